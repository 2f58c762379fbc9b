/*
 * Holds the app-wide AppComponent, built on first access, and publishes itself as context in
 * onCreate, so reading context before onCreate throws.
 */
package com.solvilin.client

import android.app.Application
import android.content.Context

class OFSApplication : Application() {
    val appComponent: AppComponent by lazy { AppComponent(this) }

    override fun onCreate() {
        super.onCreate()
        context = this
    }

    companion object {
        lateinit var context: Context
            private set
    }
}
