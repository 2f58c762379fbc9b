/*
 * The reasons a Bluetooth sensor's measurements are not coming in.
 */
package com.solvilin.client.infinitecycle.infrastructure.sdk.video

enum class VideoClassDeviceError {
    DEVICE_DISCONNECTED,
    SERVICE_UNAVAILABLE,
    MEASUREMENT_UNAVAILABLE
}
