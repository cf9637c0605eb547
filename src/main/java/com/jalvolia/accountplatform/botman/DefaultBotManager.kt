package com.jalvolia.accountplatform.botman

import android.app.Application
import com.akamai.botman.CYFMonitor

internal class DefaultBotManager(private val application: Application) : BotManager {
    private var _isInitialized = false

    /**
     * The flag is set only after the SDK call returns, so a call that throws leaves it false.
     */
    override fun initializeSDK(baseUrl: String) {
        // Calls into the BotMan SDK are guarded by its class-level locks.
        CYFMonitor.initialize(application, baseUrl)
        _isInitialized = true
    }

    override val isInitialized: Boolean
        get() = _isInitialized

    override val sensorData: String
        get() = CYFMonitor.getSensorData()
}
