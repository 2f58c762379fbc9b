package com.solvilin.client.viewmodel

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.solvilin.client.extensions.LogEx
import kotlinx.coroutines.launch

/** Makes the app's view models, which take the application. */
class MyViewModelFactory(application: Application) : ViewModelProvider.AndroidViewModelFactory(application)

/** Runs a backend call; a failed call is logged and calls onFailure. */
fun ViewModel.request(tag: String, onFailure: () -> Unit = {}, call: suspend () -> Unit) {
    viewModelScope.launch {
        try {
            call()
        } catch (e: Exception) {
            LogEx.d(tag, e.toString())
            onFailure()
        }
    }
}
