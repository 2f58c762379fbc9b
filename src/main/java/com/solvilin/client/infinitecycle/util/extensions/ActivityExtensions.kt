/*
 * Exposes the result of getAppComponent as an appComponent property on every Activity.
 */
package com.solvilin.client.infinitecycle.util.extensions

import android.app.Activity
import com.solvilin.client.AppComponent
import com.solvilin.client.extensions.getAppComponent

val Activity.appComponent: AppComponent
    get() = getAppComponent()
