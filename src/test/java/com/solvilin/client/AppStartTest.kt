/*
 * One Robolectric test of the app's start. Besides the printout and the screenshot, it pins the
 * launcher to BlockTabsActivity, fixes the order of its four bottom tabs and requires Training as
 * the checked first tab.
 */
package com.solvilin.client

import android.app.Activity
import android.graphics.Bitmap
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.solvilin.client.view.activity.block.BlockTabsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The README's start: runs the manifest's launcher activity, prints the texts that its screen shows
 * and saves a screenshot to target/screenshot.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {
    @Test
    fun startsOnTheTrainingTabWithItsSessionsAndArticles() {
        startBackend()
        val app = RuntimeEnvironment.getApplication()
        // Resolving the launcher from the package, rather than naming a class, makes the test
        // follow the manifest.
        val launchIntent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val launcher = Class.forName(launchIntent.component!!.className) as Class<Activity>
        // setup drives the activity through create, start and resume up to a visible layout.
        val activity = Robolectric.buildActivity(launcher, launchIntent).setup().get()
        val root = activity.window.decorView
        val training = listOf("Morning Strength Class", "LIVE NOW", "Training Library", "Full Body Basics")
        // The session, its LIVE NOW label and the library article must all appear, so both backend
        // requests must have answered.
        waitFor("the live sessions and articles") { shownTexts(root).containsAll(training) }

        println(shownTexts(root).joinToString("\n", "Screen texts:\n"))
        // Native graphics mode makes the drawn pixels real rather than blank.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(android.graphics.Canvas(bitmap))
        // PNG is lossless, so the quality 100 has no effect.
        File("target/screenshot.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }

        assertTrue(activity is BlockTabsActivity)
        val menu = activity.findViewById<BottomNavigationView>(R.id.bottomNavigation)!!.menu
        assertEquals(listOf("Training", "Recovery", "Game", "Technique"), (0 until menu.size()).map { menu.getItem(it).title })
        assertTrue(menu.getItem(0).isChecked)
    }
}
