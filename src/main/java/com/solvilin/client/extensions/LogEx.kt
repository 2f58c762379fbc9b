/*
 * Sends debug messages to Android's log through one shared entry point.
 */
package com.solvilin.client.extensions

import android.util.Log

object LogEx {
    fun d(tag: String, msg: String) {
        Log.d(tag, msg)
    }
}
