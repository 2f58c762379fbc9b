/*
 * Turns lifecycle events into the matching JWPlayerView calls and ignores ON_CREATE and ON_ANY.
 * Each read of the property builds a new observer, so keep the one you add if you need to remove
 * it later.
 */
package com.solvilin.client.infinitecycle.infrastructure.sdk.extensions

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleObserver
import com.longtailvideo.jwplayer.JWPlayerView

/** Passes the lifecycle of the observed owner on to the player. */
val JWPlayerView.lifecycleObserver: LifecycleObserver
    get() = LifecycleEventObserver { _, event ->
        when (event) {
            Lifecycle.Event.ON_START -> onStart()
            Lifecycle.Event.ON_RESUME -> onResume()
            Lifecycle.Event.ON_PAUSE -> onPause()
            Lifecycle.Event.ON_STOP -> onStop()
            Lifecycle.Event.ON_DESTROY -> onDestroy()
            else -> Unit
        }
    }
