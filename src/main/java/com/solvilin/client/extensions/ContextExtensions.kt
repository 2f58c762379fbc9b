/*
 * Context helpers that reach the shared AppComponent, read colours, drawables and the semibold
 * font through the compat libraries, and colour the status bar. Other helpers give views
 * GradientDrawable backgrounds built in code.
 */
package com.solvilin.client.extensions

import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.Window
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.solvilin.client.AppComponent
import com.solvilin.client.OFSApplication
import com.solvilin.client.R

/**
 * This casts the application context, so it throws ClassCastException unless the app's Application
 * is OFSApplication. The first call builds the component.
 */
fun Context.getAppComponent(): AppComponent = (applicationContext as OFSApplication).appComponent

fun Context.getColorCompat(@ColorRes res: Int): Int = ContextCompat.getColor(this, res)

/**
 * Without JvmName, this and the extension above would both compile to a static
 * getColorCompat(Context, int) and clash.
 */
@JvmName("getColorCompatOf")
fun getColorCompat(context: Context, @ColorRes res: Int): Int = context.getColorCompat(res)

fun Context.getDrawableCompat(@DrawableRes res: Int): Drawable? = ContextCompat.getDrawable(this, res)

/**
 * This is a getter, so each read calls getFont, and the !! throws if getFont returns null.
 */
val Context.avertaSemiBoldFont: Typeface
    get() = ResourcesCompat.getFont(this, R.font.averta_semibold)!!

/** The black status bar of the player screens. */
fun statusBarColor(activity: Activity, window: Window) {
    window.statusBarColor = activity.getColorCompat(R.color.black)
}

/** The status bar in the block screens' background colour. */
fun statusBarColored(activity: Activity, window: Window) {
    window.statusBarColor = activity.getColorCompat(R.color.blockBgColor1)
}

/** The initials of a name, such as "JD" for John Doe. */
fun getUserShortName(firstName: String, lastName: String): String =
    (firstName.take(1) + lastName.take(1)).uppercase()

/**
 * strokeWidth is in pixels and the colours are ARGB ints, not resource ids. A new drawable
 * replaces the view's background on every call.
 */
fun setRectangleOutlinedDrawable(view: View, strokeWidth: Int, strokeColor: Int, fillColor: Int, radius: Float) {
    view.background = GradientDrawable().apply {
        setStroke(strokeWidth, strokeColor)
        setColor(fillColor)
        cornerRadius = radius
    }
}

/**
 * OVAL draws a circle only on a square view; otherwise it draws an ellipse filling the bounds.
 */
fun setCircleOutlinedDrawable(view: View, strokeWidth: Int, strokeColor: Int, fillColor: Int) {
    view.background = GradientDrawable().apply {
        shape = GradientDrawable.OVAL
        setStroke(strokeWidth, strokeColor)
        setColor(fillColor)
    }
}

/**
 * This draws a fill with no stroke, and a radius of 0f gives square corners.
 */
fun setRectangleContainedDrawable(view: View, fillColor: Int, radius: Float) {
    view.background = GradientDrawable().apply {
        setColor(fillColor)
        cornerRadius = radius
    }
}
