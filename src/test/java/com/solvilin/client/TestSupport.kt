package com.solvilin.client

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.StudioBackend
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The backend replacement, on the port of the app's base_url. */
fun startBackend() = StudioBackend.start(8089)

/** Runs the main looper (and the clock) until the condition holds, for at most ten seconds. */
fun waitFor(what: String, condition: () -> Boolean) {
    repeat(200) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        if (condition()) return
        Thread.sleep(50)
    }
    fail("Timed out waiting for $what")
}

/** The texts of the text views that show, in layout order. */
fun shownTexts(view: View): List<String> = when {
    !view.isShown -> emptyList()
    view is TextView -> listOf(view.text.toString()).filter { it.isNotEmpty() }
    view is ViewGroup -> (0 until view.childCount).flatMap { shownTexts(view.getChildAt(it)) }
    else -> emptyList()
}

fun Activity.view(id: Int): View = findViewById<View>(id)!!

/** The shown text view with this text. */
fun textView(view: View, text: String): TextView = when {
    view is TextView && view.isShown && view.text.toString() == text -> view
    view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { runCatching { textView(view.getChildAt(it), text) }.getOrNull() }
    else -> null
} ?: throw AssertionError("No \"$text\" shown")
