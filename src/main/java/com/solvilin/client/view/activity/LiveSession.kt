package com.solvilin.client.view.activity

enum class BookingStatus(val value: String) {
    Booked("booked")
}

/** Where a live session was opened from; passed as the ordinal in the "liveSessionFrom" extra. */
enum class LiveSessionFrom {
    IsLiveSession
}
