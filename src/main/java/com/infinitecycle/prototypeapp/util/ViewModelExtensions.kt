/*
 * Builds an activity's view model from a plain lambda by wrapping it in the factory that
 * viewModels needs. The lambda runs only when the activity's store holds no instance yet.
 */
package com.infinitecycle.prototypeapp.util

import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** The activity's view model, made on first use by factory. */
inline fun <reified VM : ViewModel> ComponentActivity.lazyViewModel(noinline factory: () -> VM): Lazy<VM> =
    viewModels {
        object : ViewModelProvider.Factory {
            /**
             * modelClass is ignored, and the cast holds because viewModels asks for VM.
             */
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = factory() as T
        }
    }
