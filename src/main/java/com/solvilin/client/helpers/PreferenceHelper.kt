/*
 * Gives the app's default SharedPreferences and writes single values into them.
 */
package com.solvilin.client.helpers

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

object PreferenceHelper {
    @Suppress("DEPRECATION")
    fun defaultPrefs(context: Context): SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    fun set(prefs: SharedPreferences, key: String, value: Any) {
        val editor = prefs.edit()
        // Only String and Boolean are written; any other type leaves the edit empty, and apply
        // still saves it asynchronously.
        when (value) {
            is String -> editor.putString(key, value)
            is Boolean -> editor.putBoolean(key, value)
        }
        editor.apply()
    }
}
