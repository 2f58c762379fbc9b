package com.solvilin.client.infinitecycle.infrastructure.sdk.video

import android.os.SystemClock
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import com.solvilin.client.infinitecycle.infrastructure.sdk.ble.BleCoordinator
import com.solvilin.client.infinitecycle.infrastructure.sdk.ble.CyclingPowerMeasurement

/** The video class's measurements, from the connected sensors' data. */
class VideoClassViewModel(bleCoordinator: BleCoordinator) : ViewModel() {
    private var lastCrank: CyclingPowerMeasurement? = null
    private var lastPower = 0
    private var lastPowerTime: Long? = null
    private var calories = 0.0

    val instantaneousPowerLiveData: LiveData<Int?> =
        bleCoordinator.cyclingPowerLiveData.map<CyclingPowerMeasurement, Int?> { it.instantaneousPower }

    val crankRpmLiveData: LiveData<Double?> = MediatorLiveData<Double?>().apply {
        addSource(bleCoordinator.cyclingPowerLiveData) { measurement -> crankRpm(measurement)?.let { value = it } }
    }

    val heartRateLiveData: LiveData<Int?> = bleCoordinator.heartRateLiveData

    val caloriesLiveData: LiveData<Double?> = MediatorLiveData<Double?>().apply {
        addSource(bleCoordinator.cyclingPowerLiveData) { measurement -> value = addCalories(measurement.instantaneousPower) }
    }

    val cyclingPowerErrorLiveData: LiveData<VideoClassDeviceError?> = bleCoordinator.cyclingPowerErrorLiveData
    val heartRateErrorLiveData: LiveData<VideoClassDeviceError?> = bleCoordinator.heartRateErrorLiveData

    /**
     * Revolutions per minute between two crank readings: the change of the cumulative revolutions
     * over the change of the last crank event time (1/1024 s), both wrapping at 65536. Null until
     * there are two readings, and while no new crank event came.
     */
    private fun crankRpm(measurement: CyclingPowerMeasurement): Double? {
        val revolutions = measurement.crankRevolutions ?: return null
        val eventTime = measurement.lastCrankEventTime ?: return null
        val last = lastCrank
        lastCrank = measurement
        if (last == null) return null
        val timeChange = (eventTime - last.lastCrankEventTime!!) and 0xFFFF
        if (timeChange == 0) return null
        val revolutionsChange = (revolutions - last.crankRevolutions!!) and 0xFFFF
        return revolutionsChange * 60.0 * 1024 / timeChange
    }

    /**
     * kcal = work (J) / 4184 J per kcal / 0.24, the body's gross efficiency on a bike (about 24 %);
     * the work sums each power reading over the time until the next one.
     */
    private fun addCalories(power: Int): Double {
        val now = SystemClock.elapsedRealtime()
        lastPowerTime?.let { calories += lastPower * (now - it) / 1000.0 / 4184 / 0.24 }
        lastPower = power
        lastPowerTime = now
        return calories
    }
}
