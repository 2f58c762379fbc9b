/*
 * Finds Bluetooth LE sensors that advertise the cycling-power or heart-rate service, remembers
 * which of those services each one advertised, and connects the devices passed to connect. Scan
 * and GATT callbacks update private maps and publish copies through LiveData with postValue, which
 * may be called from any thread. Once a device is connected, service discovery turns on
 * notifications for the measurement characteristic of each advertised service. Notifications are
 * parsed by the companion functions, and failures go to the matching error LiveData.
 */
package com.solvilin.client.infinitecycle.infrastructure.sdk.ble

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.solvilin.client.infinitecycle.infrastructure.sdk.video.VideoClassDeviceError
import java.util.UUID

/** A Cycling Power Measurement; the crank fields only when the sensor sends them. */
data class CyclingPowerMeasurement(
    val instantaneousPower: Int,
    val crankRevolutions: Int? = null,
    val lastCrankEventTime: Int? = null
)

/**
 * The app's Bluetooth LE sensors: finds cycling-power and heart-rate sensors, connects the ones
 * chosen, turns on their measurement notifications and reads the measurements.
 */
@SuppressLint("MissingPermission")
@Suppress("DEPRECATION")
class BleCoordinator(private val context: Context, private val bluetoothAdapter: BluetoothAdapter?) {
    /**
     * Found devices in discovery order; BleActivity maps its list positions straight onto this
     * order.
     */
    private val devices = ArrayList<BluetoothDevice>()
    private val deviceStates = HashMap<String, Int>()
    /** The sensor services that each device found advertises. */
    private val deviceServices = HashMap<String, List<UUID>>()

    /**
     * Gets a new copy of devices each time a device is added.
     */
    val devicesLiveData = MutableLiveData<List<BluetoothDevice>>(emptyList())
    /** Each device's BluetoothProfile state, by address. */
    val deviceStatesLiveData = MutableLiveData<Map<String, Int>>(emptyMap())
    val cyclingPowerLiveData = MutableLiveData<CyclingPowerMeasurement>()
    val heartRateLiveData = MutableLiveData<Int?>()
    /**
     * Set per advertised service by reportError; null means that service's last step succeeded.
     */
    val cyclingPowerErrorLiveData = MutableLiveData<VideoClassDeviceError?>()
    val heartRateErrorLiveData = MutableLiveData<VideoClassDeviceError?>()

    /**
     * True while any known device is connected; BleActivity returns this as the connection status.
     */
    val isConnected: Boolean
        get() = deviceStates.containsValue(BluetoothProfile.STATE_CONNECTED)

    private val scanCallback = object : ScanCallback() {
        override fun onScanResult(callbackType: Int, result: ScanResult) {
            // The in check on MEASUREMENTS tests the map's keys, so only the two sensor service
            // UUIDs remain.
            val services = result.scanRecord?.serviceUuids.orEmpty().map { it.uuid }.filter { it in MEASUREMENTS }
            // Scan results repeat for each device; the address check keeps one entry per device,
            // and devices with neither service are dropped.
            if (services.isEmpty() || result.device.address in deviceServices) return
            deviceServices[result.device.address] = services
            devices.add(result.device)
            devicesLiveData.postValue(devices.toList())
        }
    }

    private val gattCallback = object : BluetoothGattCallback() {
        override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
            setState(gatt.device.address, newState)
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                // getService in onServicesDiscovered finds nothing until discovery has run.
                gatt.discoverServices()
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                gatt.close()
                // Each service the device advertised now reports DEVICE_DISCONNECTED.
                reportError(gatt.device.address) { VideoClassDeviceError.DEVICE_DISCONNECTED }
            }
        }

        override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
            // For each advertised service: no service gives SERVICE_UNAVAILABLE, a missing
            // characteristic or a failed enable gives MEASUREMENT_UNAVAILABLE, and success posts
            // null, which clears an earlier error.
            reportError(gatt.device.address) { serviceUuid ->
                val service = gatt.getService(serviceUuid)
                // The UUID came from the keys of MEASUREMENTS, so this lookup always finds a
                // measurement UUID.
                val characteristic = service?.getCharacteristic(MEASUREMENTS[serviceUuid])
                when {
                    service == null -> VideoClassDeviceError.SERVICE_UNAVAILABLE
                    characteristic == null || !enableNotifications(gatt, characteristic) ->
                        VideoClassDeviceError.MEASUREMENT_UNAVAILABLE
                    else -> null
                }
            }
        }

        override fun onCharacteristicChanged(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic) {
            when (characteristic.uuid) {
                CYCLING_POWER_MEASUREMENT -> cyclingPowerLiveData.postValue(parseCyclingPower(characteristic.value))
                HEART_RATE_MEASUREMENT -> heartRateLiveData.postValue(parseHeartRate(characteristic.value))
            }
        }
    }

    /**
     * Does nothing without an adapter or an LE scanner; the scanner is null while Bluetooth is
     * off.
     */
    fun startScan() {
        bluetoothAdapter?.bluetoothLeScanner?.startScan(scanCallback)
    }

    fun stopScan() {
        bluetoothAdapter?.bluetoothLeScanner?.stopScan(scanCallback)
    }

    fun connect(device: BluetoothDevice) {
        // Marked as connecting at once, so the list shows it before the first state callback
        // arrives.
        setState(device.address, BluetoothProfile.STATE_CONNECTING)
        device.connectGatt(context, false, gattCallback)
    }

    private fun setState(address: String, state: Int) {
        deviceStates[address] = state
        // Posts a copy, so later writes don't change a map that observers already hold.
        deviceStatesLiveData.postValue(HashMap(deviceStates))
    }

    /** Sets the error of each sensor service that the device advertises. */
    private fun reportError(address: String, error: (UUID) -> VideoClassDeviceError?) {
        for (serviceUuid in deviceServices[address].orEmpty()) {
            // deviceServices holds only the two sensor UUIDs, so any service that isn't cycling
            // power is heart rate.
            val errorLiveData =
                if (serviceUuid == CYCLING_POWER_SERVICE) cyclingPowerErrorLiveData else heartRateErrorLiveData
            errorLiveData.postValue(error(serviceUuid))
        }
    }

    private fun enableNotifications(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic): Boolean {
        // This call only routes notifications to gattCallback; the sensor starts sending after the
        // descriptor write below sets its Client Characteristic Configuration.
        if (!gatt.setCharacteristicNotification(characteristic, true)) return false
        val descriptor = characteristic.getDescriptor(CLIENT_CHARACTERISTIC_CONFIG) ?: return false
        descriptor.value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
        // Returns whether the write was started; a false result at any step becomes
        // MEASUREMENT_UNAVAILABLE.
        return gatt.writeDescriptor(descriptor)
    }

    companion object {
        val CYCLING_POWER_SERVICE: UUID = uuid16(0x1818)
        val CYCLING_POWER_MEASUREMENT: UUID = uuid16(0x2A63)
        val HEART_RATE_SERVICE: UUID = uuid16(0x180D)
        val HEART_RATE_MEASUREMENT: UUID = uuid16(0x2A37)
        val CLIENT_CHARACTERISTIC_CONFIG: UUID = uuid16(0x2902)
        /** Each sensor service with its measurement characteristic. */
        private val MEASUREMENTS = mapOf(
            CYCLING_POWER_SERVICE to CYCLING_POWER_MEASUREMENT,
            HEART_RATE_SERVICE to HEART_RATE_MEASUREMENT
        )

        /**
         * The %04x pattern pads to four lowercase hex digits inside the Bluetooth base UUID, so
         * 0x1818 gives 00001818-0000-1000-8000-00805f9b34fb.
         */
        fun uuid16(shortUuid: Int): UUID = UUID.fromString(String.format("0000%04x-0000-1000-8000-00805f9b34fb", shortUuid))

        /**
         * Flags (uint16), instantaneous power (sint16, W), then the fields that the flags say are
         * present: pedal power balance (bit 0, 1 byte), accumulated torque (bit 2, 2 bytes), wheel
         * revolution data (bit 4, 6 bytes) and crank revolution data (bit 5): cumulative crank
         * revolutions (uint16) and last crank event time (uint16, 1/1024 s).
         */
        fun parseCyclingPower(value: ByteArray): CyclingPowerMeasurement {
            val flags = uint16(value, 0)
            // Only the low byte is masked, so the sign of the high byte carries over: bytes 0x2C
            // 0x01 give 300, and bytes 0xFF 0xFF give -1.
            val power = (value[2].toInt() and 0xFF) or (value[3].toInt() shl 8)
            // With bit 5 clear there is no crank data, so both crank fields stay null.
            if (flags and 0x20 == 0) return CyclingPowerMeasurement(power)
            var offset = 4
            if (flags and 0x01 != 0) offset += 1
            if (flags and 0x04 != 0) offset += 2
            if (flags and 0x10 != 0) offset += 6
            // Flags with bits 0, 2 and 5 set give offset 4 + 1 + 2 = 7, so revolutions are at
            // bytes 7-8 and the event time is at bytes 9-10.
            return CyclingPowerMeasurement(power, uint16(value, offset), uint16(value, offset + 2))
        }

        /** Flags (uint8), then the heart rate in bpm: uint16 when bit 0 is set, else uint8. */
        fun parseHeartRate(value: ByteArray): Int =
            if (value[0].toInt() and 0x01 == 0) value[1].toInt() and 0xFF else uint16(value, 1)

        /**
         * Little-endian: bytes 0x34 0x12 give 0x1234 = 4660.
         */
        private fun uint16(value: ByteArray, offset: Int) =
            (value[offset].toInt() and 0xFF) or ((value[offset + 1].toInt() and 0xFF) shl 8)
    }
}
