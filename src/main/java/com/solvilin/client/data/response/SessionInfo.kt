package com.solvilin.client.data.response

/**
 * A live session; startTime and endTime are epoch milliseconds.
 */
data class SessionInfo(
    val sessionID: Int = 0,
    val sessionName: String = "",
    val image: String = "",
    val startTime: Long = 0,
    val endTime: Long = 0,
    val playerUrl: String = "",
    val bookingStatus: String = "",
    val bookingID: Int = 0
)

data class BookingInfo(val bookingID: Int = 0)

data class CheckInInfo(val message: String = "")
