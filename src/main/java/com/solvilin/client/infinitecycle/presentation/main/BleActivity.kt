/*
 * Asks for the Bluetooth permissions that the Android version needs, then scans through
 * BleCoordinator and lists each sensor found with its connection state; tapping a row connects
 * that device. The start button opens VideoActivity with the video URL this screen received, and
 * finishing returns whether any sensor is connected.
 */
package com.solvilin.client.infinitecycle.presentation.main

import android.Manifest
import android.annotation.SuppressLint
import android.bluetooth.BluetoothProfile
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.widget.ArrayAdapter
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import com.solvilin.client.R
import com.solvilin.client.databinding.ActivityBleBinding
import com.solvilin.client.infinitecycle.presentation.common.putConnectionStatus
import com.solvilin.client.infinitecycle.presentation.common.putVideoUrl
import com.solvilin.client.infinitecycle.presentation.common.videoUrl
import com.solvilin.client.infinitecycle.presentation.video.VideoActivity
import com.solvilin.client.infinitecycle.util.extensions.appComponent

/**
 * Lists the cycling-power and heart-rate sensors found, connects the ones tapped, starts the video
 * class with the video URL it was given, and returns whether a sensor is connected.
 */
@SuppressLint("MissingPermission")
class BleActivity : AppCompatActivity() {
    private lateinit var binding: ActivityBleBinding
    private lateinit var devicesAdapter: ArrayAdapter<String>
    /**
     * Fetched on first use rather than when the activity is constructed.
     */
    private val bleCoordinator by lazy { appComponent.getBleCoordinator() }

    /**
     * Registered as a field so that it exists before the activity starts, as the Activity Result
     * API requires. Scanning starts only if every permission was granted; otherwise the list stays
     * empty.
     */
    private val requestPermissions =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { granted ->
            if (granted.values.all { it }) bleCoordinator.startScan()
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBleBinding.inflate(layoutInflater)
        setContentView(binding.root)

        devicesAdapter = ArrayAdapter(this, android.R.layout.simple_list_item_1)
        binding.listViewDevices.adapter = devicesAdapter
        // Positions match because showDevices builds the adapter's entries from the
        // devicesLiveData list, in the same order.
        binding.listViewDevices.setOnItemClickListener { _, _, position, _ ->
            bleCoordinator.connect(bleCoordinator.devicesLiveData.value!![position])
        }
        // A change to either LiveData rebuilds the whole list.
        bleCoordinator.devicesLiveData.observe(this) { showDevices() }
        bleCoordinator.deviceStatesLiveData.observe(this) { showDevices() }

        binding.btnStartVideo.setOnClickListener {
            // Forwards the video URL this activity was started with; the !! requires the launching
            // intent to carry it.
            Intent(this, VideoActivity::class.java)
                .also { putVideoUrl(it, intent.videoUrl!!) }
                .run { startActivity(this) }
        }

        // Android 12 and later use the Bluetooth scan and connect permissions; older versions need
        // fine location to scan.
        val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            arrayOf(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        } else {
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
        }
        if (permissions.all { checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED }) {
            bleCoordinator.startScan()
        } else {
            requestPermissions.launch(permissions)
        }
    }

    private fun showDevices() {
        // Both LiveData start with a value, so the !! holds even before any scan result arrives.
        val states = bleCoordinator.deviceStatesLiveData.value!!
        devicesAdapter.clear()
        // Each row shows the name, or the address when the name is null, plus the state label; a
        // device with no recorded state shows as disconnected.
        devicesAdapter.addAll(bleCoordinator.devicesLiveData.value!!.map { device ->
            val state = when (states[device.address]) {
                BluetoothProfile.STATE_CONNECTED -> R.string.connected
                BluetoothProfile.STATE_CONNECTING -> R.string.connecting
                else -> R.string.disconnected
            }
            getString(R.string.device_state, device.name ?: device.address, getString(state))
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the scan started in onCreate, using the same callback.
        bleCoordinator.stopScan()
    }

    /** Leaving returns the connection status to the live session screen. */
    override fun finish() {
        // The result must be set before super.finish for the caller to receive it.
        setResult(RESULT_OK, Intent().also { putConnectionStatus(it, bleCoordinator.isConnected) })
        super.finish()
    }
}
