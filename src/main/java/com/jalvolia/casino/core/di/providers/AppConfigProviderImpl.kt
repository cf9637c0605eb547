/*
 * Adapts the app config manager to the casino AppConfigProvider contract, reading the host and
 * version name from the current state snapshot each time they are accessed.
 */
package com.jalvolia.casino.core.di.providers

import com.jalvolia.mobilebase.DKMobileBaseAppHost
import com.jalvolia.mobilebase.appstate.appconfig.AppConfigManager
import com.jalvolia.mobilebase.appstate.appconfig.AppConfigState
import com.jalvolia.xit.gaming.casino.core.init.AppConfigProvider

class AppConfigProviderImpl(
    private val appConfigManager: AppConfigManager,
    ) : AppConfigProvider
{
    // The cast to AppConfigState runs on every read, so a state of another type throws
    // ClassCastException instead of giving null.
    override val appHost: DKMobileBaseAppHost get() =
        (appConfigManager.stateFlow.value as AppConfigState).appHost

    override val appVersion: String get() =
        (appConfigManager.stateFlow.value as AppConfigState).versionName
}
