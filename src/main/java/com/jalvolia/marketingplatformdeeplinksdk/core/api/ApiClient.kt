/*
 * Builds a networking service of type T and publishes a fresh one each time the environment flow
 * emits. start launches a collector on the dispatcher's scope. For each environment the collector
 * gets the API environment and domain through the two open hooks, formats a user agent, and emits
 * a service built by DkNetworking into a one-slot replayed flow. Callers of service() wait for the
 * first emission, then always get the latest service.
 */
package com.jalvolia.marketingplatformdeeplinksdk.core.api

import com.jalvolia.app.AppInfo
import com.jalvolia.app.DeviceInfo
import com.jalvolia.app.Environment
import com.jalvolia.marketingplatformdeeplinksdk.networking.DefaultDkNetworkingEnvironment
import com.jalvolia.networking.BaseDomain
import com.jalvolia.networking.DkNetworking

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

internal open class ApiClient<T>(
    private val appInfo: AppInfo,
    private val deviceInfo: DeviceInfo,
    private val environmentFlow: StateFlow<Environment>,
    private val klass: Class<T>,
    dispatcher: CoroutineDispatcher
) {
    /**
     * Replays only the newest service, and with DROP_OLDEST tryEmit never fails, so each new
     * service overwrites the previous one.
     */
    private val service: MutableSharedFlow<T> =
        MutableSharedFlow(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    private val domain = DefaultApiDomain()
    private val scope = CoroutineScope(dispatcher)
    private var job: Job? = null

    /**
     * Suspends until start has emitted a service; after stop the last emitted service is still
     * returned.
     */
    open suspend fun service(): T = service.first()

    open fun apiDomain(appInfo: AppInfo, deviceInfo: DeviceInfo, apiEnvironment: ApiEnvironment): BaseDomain {
        return domain(apiEnvironment = apiEnvironment)
    }

    open fun apiEnvironment(appInfo: AppInfo): ApiEnvironment = DefaultApiEnvironment(appInfo.operator)

    fun start() {
        // Cancelling any earlier collector keeps a single job emitting services.
        job?.cancel()
        job = scope.launch {
            environmentFlow.collectLatest { environment ->
                val apiEnvironment = apiEnvironment(appInfo)
                val apiDomain = apiDomain(appInfo, deviceInfo, apiEnvironment)
                val name = appInfo.name
                val versionName = appInfo.versionName
                val systemName = deviceInfo.systemName
                val deviceModel = deviceInfo.deviceModel
                val systemVersion = deviceInfo.systemVersion
                // For example name App, versionName 1.2, systemName Linux, model M1 and version 14
                // give App/1.2 (Linux; M1; Android 14).
                val apiEnvironmentUserAgent =
                    "$name/$versionName ($systemName; $deviceModel; Android $systemVersion)"
                val dkNetworkingEnvironment =
                    DefaultDkNetworkingEnvironment(environment, apiDomain, apiEnvironment, apiEnvironmentUserAgent)
                service.tryEmit(DkNetworking(environment = dkNetworkingEnvironment).createService(apiDomain, klass))
            }
        }
    }

    fun stop() {
        job?.cancel()
    }
}
