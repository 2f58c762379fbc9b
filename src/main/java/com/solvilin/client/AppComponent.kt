/*
 * Builds the app-wide Bluetooth adapter, BLE coordinator and Retrofit API client from one context.
 * The adapter and coordinator are made with the component. The API client is built on the first
 * read of apiService, so the lazy block keeps the context until then to read the base URL.
 */
package com.solvilin.client

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import com.solvilin.client.data.network.ApiService
import com.solvilin.client.infinitecycle.infrastructure.sdk.ble.BleCoordinator
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The objects that the whole app shares, made once by OFSApplication.
 */
class AppComponent(context: Context) {
    /**
     * Null when the device gives no BluetoothManager or it has no adapter, and the coordinator
     * receives that null as it is.
     */
    val bluetoothAdapter: BluetoothAdapter? =
        (context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager?)?.adapter

    private val bleCoordinator = BleCoordinator(context, bluetoothAdapter)

    /**
     * Gson parses the JSON bodies into the response data classes.
     */
    val apiService: ApiService by lazy {
        Retrofit.Builder()
            .baseUrl(context.getString(R.string.base_url))
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiService::class.java)
    }

    fun getBleCoordinator(): BleCoordinator = bleCoordinator
}
