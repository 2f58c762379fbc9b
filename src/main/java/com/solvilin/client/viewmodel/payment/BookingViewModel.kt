/*
 * Sends a booking's check-in through request and posts the decoded answer to checkInLiveData for
 * an observer.
 */
package com.solvilin.client.viewmodel.payment

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.solvilin.client.data.response.BookingInfo
import com.solvilin.client.data.response.CheckInInfo
import com.solvilin.client.extensions.getAppComponent
import com.solvilin.client.viewmodel.request

class BookingViewModel(application: Application) : AndroidViewModel(application) {
    private val apiService = application.getAppComponent().apiService

    val onSessionBookingSuccess = MutableLiveData<BookingInfo>()
    val checkInLiveData = MutableLiveData<CheckInInfo>()

    /** The backend's answer, a refusal included, goes to checkInLiveData. */
    fun postCheckIn(bookingID: Int) = request(TAG) {
        val response = apiService.postCheckIn(bookingID)
        // For an error status body() is null, so the error body is decoded with Gson into the same
        // CheckInInfo type; if there is no error body, !! throws, request logs it and
        // checkInLiveData keeps its old value.
        checkInLiveData.value =
            response.body() ?: Gson().fromJson(response.errorBody()!!.charStream(), CheckInInfo::class.java)
    }

    companion object {
        const val TAG = "BookingViewModel"
    }
}
