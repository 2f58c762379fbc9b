/*
 * Robolectric tests of the Bluetooth sensor path: a faked scan result and GATT server let
 * BleActivity list and connect a power and heart-rate sensor, and the notifications are then
 * checked as text in VideoActivity. connectAndStartVideo fixes the order: scan, tap, add services,
 * connect, start the video. The last two tests run the parsers and the crank rate directly on
 * known byte layouts.
 */
package com.solvilin.client

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.content.Intent
import android.os.Looper
import android.widget.ListView
import android.widget.TextView
import com.solvilin.client.extensions.getAppComponent
import com.solvilin.client.infinitecycle.infrastructure.sdk.ble.BleCoordinator
import com.solvilin.client.infinitecycle.infrastructure.sdk.ble.BleCoordinator.Companion.uuid16
import com.solvilin.client.infinitecycle.infrastructure.sdk.ble.CyclingPowerMeasurement
import com.solvilin.client.infinitecycle.infrastructure.sdk.video.VideoClassViewModel
import com.solvilin.client.infinitecycle.presentation.common.putVideoUrl
import com.solvilin.client.infinitecycle.presentation.main.BleActivity
import com.solvilin.client.infinitecycle.presentation.video.VideoActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class BleTest {
    /**
     * These are getters, so each read reaches the current test's application and its adapter.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val adapter get() = app.getAppComponent().bluetoothAdapter!!
    private val address = "00:11:22:33:44:55"
    private lateinit var gatt: BluetoothGatt
    private lateinit var ble: BleActivity

    /**
     * Each Int keeps only its low 8 bits, so 0xF4 (244) becomes the Byte -12.
     */
    private fun bytes(vararg values: Int) = ByteArray(values.size) { values[it].toByte() }

    /** A sensor that the scan finds, advertising these 16-bit services. */
    private fun sensor(vararg services: Int): BluetoothDevice {
        // The scan needs the adapter on and the scan and connect permissions granted.
        shadowOf(adapter).setEnabled(true)
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        // One advertising structure: a length byte counting the type byte plus 2 bytes per UUID,
        // then type 0x03 for a complete list of 16-bit UUIDs, then each UUID with its low byte
        // first; (0x1818, 0x180D) gives 5, 0x03, 0x18, 0x18, 0x0D, 0x18.
        val advertising = bytes(1 + 2 * services.size, 0x03, *services.flatMap { listOf(it and 0xFF, it shr 8) }.toIntArray())
        // parseFromBytes is hidden from apps, hence the reflective call.
        val record = ReflectionHelpers.callStaticMethod<ScanRecord>(
            ScanRecord::class.java, "parseFromBytes", ClassParameter.from(ByteArray::class.java, advertising)
        )
        val device = adapter.getRemoteDevice(address)
        shadowOf(adapter.bluetoothLeScanner).addScanResult(ScanResult(device, record, -50, 0))
        return device
    }

    /**
     * Without a measurement the service has no characteristic; with one, it has one notifying
     * characteristic carrying the 0x2902 client configuration descriptor that turns notifications
     * on.
     */
    private fun service(uuid: Int, measurement: Int? = null) = BluetoothGattService(uuid16(uuid), 0).apply {
        if (measurement != null) {
            val characteristic = BluetoothGattCharacteristic(uuid16(measurement), BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0)
            characteristic.addDescriptor(BluetoothGattDescriptor(uuid16(0x2902), BluetoothGattDescriptor.PERMISSION_WRITE))
            addCharacteristic(characteristic)
        }
    }

    /** Taps the sensor in BleActivity, connects it with these services and starts the video class. */
    private fun connectAndStartVideo(bleIntent: Intent, device: BluetoothDevice, vararg services: BluetoothGattService): VideoActivity {
        // Kept in a field because the first test reads its result after the video has started.
        ble = Robolectric.buildActivity(BleActivity::class.java, bleIntent).setup().get()
        val list = ble.view(R.id.listViewDevices) as ListView
        waitFor("the sensor listed") { list.adapter.count == 1 }
        shadowOf(list).performItemClick(0)
        // single fails unless the tap opened exactly one GATT connection.
        gatt = shadowOf(device).bluetoothGatts.single()
        // Services are registered before the connection change, so that discovery after connecting
        // finds them.
        for (service in services) {
            shadowOf(gatt).addDiscoverableService(service)
            service.characteristics.forEach { shadowOf(gatt).allowCharacteristicNotification(it) }
        }
        shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED)
        waitFor("the sensor connected") { list.adapter.getItem(0) == "$address: connected" }
        ble.view(R.id.btnStartVideo).performClick()
        return Robolectric.buildActivity(VideoActivity::class.java, shadowOf(ble).nextStartedActivity).setup().get()
    }

    private fun notify(service: BluetoothGattService, value: ByteArray) {
        val characteristic = service.characteristics.single()
        // The value is also set on the characteristic, for a reader that uses its deprecated value
        // instead of the callback argument.
        @Suppress("DEPRECATION")
        characteristic.value = value
        shadowOf(gatt).gattCallback.onCharacteristicChanged(gatt, characteristic, value)
    }

    /**
     * Waits until the view is shown and holds exactly that text.
     */
    private fun VideoActivity.shows(id: Int, text: String) = waitFor(text) { (view(id) as TextView).run { isShown && this.text == text } }

    @Test
    fun aSensorFoundFromTheLiveScreenConnectsAndTheVideoClassShowsItsMeasurements() {
        val device = sensor(0x1818, 0x180D)
        val live = startLiveSession("Booked", 201).get()
        // The Bluetooth menu item opens BleActivity; that intent is reused both to build the
        // activity and to hand its result back.
        shadowOf(live).clickMenuItem(R.id.bluetooth_item)
        val bleIntent = shadowOf(live).nextStartedActivity
        val power = service(0x1818, 0x2A63)
        val heart = service(0x180D, 0x2A37)
        val video = connectAndStartVideo(bleIntent, device, power, heart)

        // Crank data present (flag bit 5): 150 W, 100 revolutions, last crank event at 1 s.
        notify(power, bytes(0x20, 0, 150, 0, 100, 0, 0x00, 0x04))
        // Heart-rate flags 0x00 mean a single 8-bit value: 128 bpm.
        notify(heart, bytes(0x00, 128))
        // Moves the main looper's clock 60 s on and runs whatever was posted in that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60))
        // 60 revolutions in 60 s (61440/1024).
        notify(power, bytes(0x20, 0, 150, 0, 160, 0, 0x00, 0xF4))
        video.shows(R.id.textViewCyclingPower, "150 W")
        video.shows(R.id.textViewCrankRpm, "60 rpm")
        video.shows(R.id.textViewHeartRate, "128 bpm")
        video.shows(R.id.textViewCalories, "9 cal")

        // Finishing BleActivity and passing its result to the live screen switches the menu icon
        // to the connected one.
        ble.finish()
        shadowOf(live).receiveResult(bleIntent, shadowOf(ble).resultCode, shadowOf(ble).resultIntent)
        val icon = live.builtMenu().findItem(R.id.bluetooth_item).icon!!
        assertEquals(R.drawable.ic_baseline_bluetooth_connected_24, shadowOf(icon).createdFromResId)
    }

    @Test
    fun aMissingServiceOrMeasurementAndADisconnectAreShown() {
        val device = sensor(0x1818, 0x180D)
        val bleIntent = Intent().also { putVideoUrl(it, "http://localhost:8089/videos/training-1.mp4") }
        // Only a power service without a measurement characteristic, and no heart-rate service, so
        // both error texts show.
        val video = connectAndStartVideo(bleIntent, device, service(0x1818))
        video.shows(R.id.textViewCpError, "Cycling power measurement unavailable")
        video.shows(R.id.textViewHrError, "Heart rate service unavailable")
        shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_DISCONNECTED)
        video.shows(R.id.textViewCpError, "Cycling power sensor disconnected")
        video.view(R.id.jwplayer).performClick()
        assertFalse(video.view(R.id.linearLayoutMeasurements).isShown)
    }

    @Test
    fun refusingToTurnBluetoothOnClosesTheLiveScreen() {
        // sensor() is not called, so the adapter stays off and the menu item first asks to turn
        // Bluetooth on.
        val live = startLiveSession("Booked", 202).get()
        shadowOf(live).clickMenuItem(R.id.bluetooth_item)
        val ask = shadowOf(live).nextStartedActivity
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, ask.action)
        shadowOf(live).receiveResult(ask, Activity.RESULT_CANCELED, null)
        assertTrue(live.isFinishing)
    }

    @Test
    fun measurementsAreReadAsTheGattSpecificationsLayThemOut() {
        // Pedal power balance, accumulated torque and wheel data come before the crank data.
        val withAllFields = bytes(0x35, 0, 0x38, 0xFF, 9, 1, 2, 1, 2, 3, 4, 5, 6, 0x10, 0x00, 0x00, 0x10)
        // Flags 0x35 set bits 0, 2, 4 and 5: the power 0xFF38 reads as -200, then come balance 9,
        // torque 1, 2, wheel revolutions and time 1 to 6, crank revolutions 0x0010 = 16 and crank
        // time 0x1000 = 4096.
        assertEquals(CyclingPowerMeasurement(-200, 16, 4096), BleCoordinator.parseCyclingPower(withAllFields))
        // With no flags, only the 16-bit power follows: 100 W.
        assertEquals(CyclingPowerMeasurement(100), BleCoordinator.parseCyclingPower(bytes(0x00, 0, 100, 0)))
        // Flag bit 0 makes the heart rate 16 bits, little-endian: 0x012C is 300.
        assertEquals(300, BleCoordinator.parseHeartRate(bytes(0x01, 0x2C, 0x01)))
    }

    @Test
    fun crankRevolutionsAndEventTimesWrapAt65536() {
        val coordinator = BleCoordinator(app, null)
        val crankRpm = VideoClassViewModel(coordinator).crankRpmLiveData
        // An observer keeps crankRpmLiveData active, so it follows the coordinator's updates.
        crankRpm.observeForever {}
        // From 65535 to 1 is 2 revolutions and from 65024 to 512 is 1024 ticks, each taken modulo
        // 65536.
        coordinator.cyclingPowerLiveData.value = CyclingPowerMeasurement(100, 65535, 65024)
        coordinator.cyclingPowerLiveData.value = CyclingPowerMeasurement(100, 1, 512)
        // 2 revolutions in 1024/1024 s.
        assertEquals(120.0, crankRpm.value!!, 0.001)
    }
}
