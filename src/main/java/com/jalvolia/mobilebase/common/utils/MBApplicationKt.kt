/*
 * Works out the current MBApplication from a ConfigManager, either as a one-off value or as a
 * cached StateFlow that follows the config's state flow.
 */
@file:JvmName("MBApplicationKt")

package com.jalvolia.mobilebase.common.utils

import com.jalvolia.app.Operator
import com.jalvolia.mobilebase.appstate.appconfig.AppConfigState
import com.jalvolia.mobilebase.appstate.appconfig.ConfigManager

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import java.util.WeakHashMap

/**
 * Caches one flow per ConfigManager, and the getter below synchronizes every read and insert.
 */
private val applicationFlows = WeakHashMap<ConfigManager, StateFlow<MBApplication>>()

val ConfigManager.applicationFlow: StateFlow<MBApplication>
    get() = synchronized(applicationFlows) {
        applicationFlows.getOrPut(this) {
            // Maps each new config state to an application. Eagerly starts collecting at once on
            // an IO scope, and the initial value is computed synchronously here.
            stateFlow.map { getApplicationName(this) }
                .stateIn(CoroutineScope(Dispatchers.IO), SharingStarted.Eagerly, getApplicationName(this))
        }
    }

fun getApplicationName(configManager: ConfigManager): MBApplication {
    // The operator check comes before the app name, so GoldenNugget gives GNOG whatever the name
    // is.
    if (configManager.getOperator() == Operator.GoldenNugget) return MBApplication.GNOG
    val appInfo = (configManager.stateFlow.value as AppConfigState).appInfo
    // A name that matches no constant falls back to SPORTSBOOK.
    return MBApplication.fromString(appInfo.name) ?: MBApplication.SPORTSBOOK
}
