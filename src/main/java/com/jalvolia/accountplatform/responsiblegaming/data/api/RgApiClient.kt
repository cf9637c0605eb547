/*
 * Builds the Retrofit service for responsible-gaming content and rebuilds it whenever the account
 * page configuration changes. App, device and environment data go to the APUIApiClient base. In
 * init, a collector is launched on the client's own scope. For each config it reads the content
 * base URL and calls createService with that URL and a matching RGContentStackEnvironmentPair.
 */
package com.jalvolia.accountplatform.responsiblegaming.data.api

import com.jalvolia.accountplatform.accountpage.domain.config.AccountPageConfig
import com.jalvolia.accountplatform.accountpage.domain.model.APUIEnvironment
import com.jalvolia.accountplatform.accountpage.domain.model.AccountPageAppInfo
import com.jalvolia.accountplatform.core.api.APUIApiClient
import com.jalvolia.accountplatform.core.di.IoDispatcher
import com.jalvolia.app.DeviceInfo
import kotlinx.coroutines.SupervisorJob

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest

internal class RgApiClient(
    appInfo: AccountPageAppInfo,
    deviceInfo: DeviceInfo,
    environmentStateFlow: StateFlow<APUIEnvironment>,
    @IoDispatcher dispatcher: CoroutineDispatcher,
    val accountPageConfigFlow: StateFlow<AccountPageConfig>
) : APUIApiClient<RGContentStackApiService>(
    appInfo = appInfo,
    deviceInfo = deviceInfo,
    environmentStateFlow = environmentStateFlow,
    klass = RGContentStackApiService::class.java
) {
    /**
     * With SupervisorJob, a failing child does not cancel the scope. Nothing shown cancels this
     * scope, so the collector runs as long as the client exists.
     */
    private val scope = CoroutineScope(dispatcher + SupervisorJob())

    private var job: Job? = null

    init {
        job?.cancel()
        job = scope.launch {
            // A StateFlow replays its current value, so createService runs once at startup.
            // collectLatest abandons unfinished work for an older config when a newer one arrives.
            accountPageConfigFlow.collectLatest {
                // A missing product config gives a null base URL, which is passed on unchanged.
                val contentStackBaseUrl = it.accountPageProductConfig?.contentStackBaseurl
                createService(
                    ntwEnvironment = RGContentStackEnvironmentPair(contentStackBaseUrl),
                    baseUrl = contentStackBaseUrl
                )
            }
        }
    }
}
