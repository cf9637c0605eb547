/*
 * Builds a networking service of type T and rebuilds it whenever the environment or site
 * experience changes. start launches a collector that chooses a base domain through the open
 * apiEnvironment and apiDomain hooks, creates the service, pushes it into the replay-one service
 * flow and then signals serviceEvent. service() suspends until that first push.
 */
package com.jalvolia.marketingplatformsdk.core.api

import com.jalvolia.app.AppInfo
import com.jalvolia.app.DeviceInfo
import com.jalvolia.app.Environment
import com.jalvolia.app.SiteExperience
import com.jalvolia.marketingplatformsdk.core.api.event.ServiceEvent
import com.jalvolia.marketingplatformsdk.core.networking.DefaultDkNetworkingEnvironment
import com.jalvolia.networking.DkNetworking
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Handles basic network calls with generics for module implementations
 * Allows for passing the service interface class
 */
open class ApiClient<T>(
    internal val appInfo: AppInfo,
    internal val deviceInfo: DeviceInfo,
    private val environmentFlow: StateFlow<Environment>,
    private val siteExperienceFlow: StateFlow<SiteExperience>,
    internal val klass: Class<T>,
    dispatcher: CoroutineDispatcher
) {
    /**
     * start cancels the previous job first, so only one collector runs at a time.
     */
    private var job: Job? = null // Keeps any running Job reference
    /**
     * With replay 1 and DROP_OLDEST, tryEmit never fails and subscribers see only the newest
     * service.
     */
    internal val service = MutableSharedFlow<T>(1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    private val domain = DefaultApiDomain()

    open suspend fun service(): T = service.first()

    private val scope = CoroutineScope(dispatcher)


    internal val _serviceEvent: MutableStateFlow<ServiceEvent?> = MutableStateFlow(null)
    val serviceEvent: StateFlow<ServiceEvent?> = _serviceEvent

    /**
     * When true, start uses the four-argument apiDomain, so the current site experience becomes
     * part of the base domain.
     */
    open fun shouldPrependSiteExperience(): Boolean = false

    open fun apiDomain(appInfo: AppInfo, deviceInfo: DeviceInfo, apiEnvironment: ApiEnvironment) = domain(appInfo, deviceInfo, apiEnvironment)

    open fun apiDomain(
        appInfo: AppInfo,
        deviceInfo: DeviceInfo,
        apiEnvironment: ApiEnvironment,
        siteExperience: SiteExperience
    ) = domain(appInfo, deviceInfo, apiEnvironment, siteExperience)

    open fun apiEnvironment(appInfo: AppInfo) : ApiEnvironment = DefaultApiEnvironment(appInfo.operator)

    /**
     * Starts collecting the environment and site experience, recreating the service on each change
     */
    fun start() {
        job?.cancel()

        job = scope.launch {
            // Both inputs are StateFlows, so combine emits at once and again on each change.
            // collectLatest cancels an unfinished rebuild when a newer pair arrives.
            combine(environmentFlow, siteExperienceFlow) { environment, siteExperience ->
                ApiConfiguration(
                    siteExperience,
                    environment
                )
            }.collectLatest { data ->
                val apiEnvironment = apiEnvironment(appInfo)
                // apiEnvironment depends only on appInfo, so the flows affect only
                // data.environment and, when prepending is on, the site experience.
                val baseDomain = if (!shouldPrependSiteExperience()) {
                    apiDomain(
                        appInfo,
                        deviceInfo,
                        apiEnvironment
                    )
                } else {
                    apiDomain(
                        appInfo,
                        deviceInfo,
                        apiEnvironment,
                        data.siteExperience
                    )
                }
                // The service is emitted before the event is set, so an observer reacting to
                // serviceEvent finds the new service already replayed. The User-Agent format
                // matches the User-Agent header in DefaultApiDomain.
                service.tryEmit(
                    DkNetworking(
                        environment = DefaultDkNetworkingEnvironment(
                            data.environment,
                            baseDomain,
                            apiEnvironment,
                            userAgent = "${appInfo.name}/${appInfo.versionName} (${deviceInfo.systemName}; ${deviceInfo.deviceModel}; Android ${deviceInfo.systemVersion})"
                        ),
                    ).createService(baseDomain, klass))
                _serviceEvent.value = ServiceEvent.OnUpdate()
            }
        }
    }

    fun stop() {
        // Leaves the last service in place, so service() still returns it. start may be called
        // again.
        job?.cancel()
    }

}
