/*
 * Keeps a service of type T rebuilt whenever the environment, site experience or app operator
 * changes. start, called from init, launches a coroutine that combines environmentFlow and
 * siteExperience and calls updateService for each pair. updateService takes the base domain and
 * network environment from accountPlatformNetworking. It uses the configuration from the
 * overridable networking hook, or else a DefaultDKNetworkingConfiguration, and publishes the
 * created service. service() rebuilds on the calling coroutine when appInfo.operator differs from
 * the last build, then waits for a non-null service.
 */
package com.jalvolia.accountplatform.core.api

import com.jalvolia.accountplatform.core.cookie.data.repository.CookieRepository
import com.jalvolia.accountplatform.core.model.APAppInfo
import com.jalvolia.accountplatform.core.model.APDeviceInfo
import com.jalvolia.accountplatform.core.model.APEnvironment
import com.jalvolia.accountplatform.core.model.APOperator
import com.jalvolia.accountplatform.core.networking.AccountPlatformNetworking
import com.jalvolia.accountplatform.core.networking.DefaultAccountPlatformNetworking
import com.jalvolia.accountplatform.core.networking.DefaultDKNetworkingConfiguration
import com.jalvolia.networking.DkNetworking
import com.jalvolia.networking.DkNetworkingEnvironment

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

open class ApiClient<T : Any>(
    internal val appInfo: APAppInfo,
    private val deviceInfo: APDeviceInfo,
    private val environmentFlow: StateFlow<APEnvironment>,
    private val siteExperience: StateFlow<String>,
    private val cookieRepository: CookieRepository,
    dispatcher: CoroutineDispatcher,
    private val klass: Class<T>,
    private val accountPlatformNetworking: AccountPlatformNetworking = DefaultAccountPlatformNetworking(appInfo, deviceInfo),
) {
    /**
     * Collector launched by start; cancel stops it, and start cancels any earlier one before
     * launching a new one.
     */
    private var job: Job? = null
    private val service = MutableStateFlow<T?>(null)
    private val scope = CoroutineScope(dispatcher)
    internal var currentOperator: APOperator

    init {
        start()
        currentOperator = appInfo.operator
    }

    internal fun updateService(environment: APEnvironment, siteExperience: String, operator: APOperator) {
        val ntwEnvironment = accountPlatformNetworking.environment
        val baseDomain = accountPlatformNetworking.getBaseDomain(operator, siteExperience)

        // A non-null result from networking replaces the default configuration, but the base
        // domain given to createService is still the one from accountPlatformNetworking.
        val config = networking(environment, siteExperience, operator) ?: DefaultDKNetworkingConfiguration(
            operator,
            environment,
            baseDomain = baseDomain,
            ntwEnvironment,
            this.cookieRepository,
            appInfo.userAgent
                ?: (
                    "${appInfo.name}/${appInfo.version}" +
                        " (${deviceInfo.systemName}; ${deviceInfo.deviceModel}; Android ${deviceInfo.systemVersion})"
                    )
        )
        val networking = DkNetworking(environment = config)
        service.value = networking.createService(baseDomain, klass)
    }

    fun cancel() {
        job?.cancel()
    }

    open fun networking(
        environment: APEnvironment,
        siteExperience: String,
        operator: APOperator
    ): DkNetworkingEnvironment? = null

    suspend fun service(): T {
        // appInfo.operator can change without any flow emitting, so this check is what rebuilds
        // the service for a new operator before returning.
        if (currentOperator != appInfo.operator) {
            updateService(environmentFlow.value, siteExperience.value, appInfo.operator)
            currentOperator = appInfo.operator
        }
        return service.filterNotNull().first()
    }

    fun start() {
        cancel()
        job = scope.launch {
            // Both inputs are StateFlows and always hold a value, so the first build runs as soon
            // as the coroutine starts, then again on every change of either.
            environmentFlow.combine(siteExperience) { environment, siteExperience ->
                updateService(environment, siteExperience, appInfo.operator)
                currentOperator = appInfo.operator
            }.collect()
        }
    }
}
