/*
 * Reads and writes the video URL and connection status extras, so sender and receiver use one key
 * for each.
 */
package com.solvilin.client.infinitecycle.presentation.common

import android.content.Intent

private const val EXTRA_VIDEO_URL = "videoUrl"
private const val EXTRA_CONNECTION_STATUS = "connectionStatus"

/**
 * Null when the intent carries no video URL.
 */
val Intent.videoUrl: String?
    get() = getStringExtra(EXTRA_VIDEO_URL)

fun putVideoUrl(intent: Intent, videoUrl: String) {
    intent.putExtra(EXTRA_VIDEO_URL, videoUrl)
}

/** Whether a Bluetooth sensor is connected, as BleActivity returns it. */
fun getConnectionStatus(intent: Intent): Boolean = intent.getBooleanExtra(EXTRA_CONNECTION_STATUS, false)

fun putConnectionStatus(intent: Intent, isConnected: Boolean) {
    intent.putExtra(EXTRA_CONNECTION_STATUS, isConnected)
}
