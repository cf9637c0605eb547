/*
 * Builds a networking-backed service of type T for the account page UI and hands it to suspending
 * callers. createService builds the base domain through APUIDomain, a user agent, the environment
 * picked from the current environment flow value, and an interceptor list. It combines them into a
 * DefaultDkNetworkingEnvironment, then stores the created service in a state flow. getService
 * waits on that flow, so callers may ask before createService runs, and a later createService
 * replaces the stored service.
 */
package com.jalvolia.accountplatform.core.api

import com.jalvolia.accountplatform.accountpage.domain.model.APUIEnvironment
import com.jalvolia.accountplatform.accountpage.domain.model.AccountPageAppInfo
import com.jalvolia.app.DeviceInfo
import com.jalvolia.networking.DkNetworking

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

import okhttp3.Interceptor

internal open class APUIApiClient<T : Any>(
    private val appInfo: AccountPageAppInfo,
    private val deviceInfo: DeviceInfo,
    private val environmentStateFlow: StateFlow<APUIEnvironment>,
    private val klass: Class<T>
) {
    /**
     * Null until createService first runs; each later call overwrites it.
     */
    private val service = MutableStateFlow<T?>(null)

    fun createService(ntwEnvironment: APUINetworkEnvironmentPair, baseUrl: String?) {
        val baseDomain = APUIDomain(
            appInfo = appInfo,
            deviceInfo = deviceInfo,
            networkEnvironment = ntwEnvironment,
            baseUrl = baseUrl
        ).invoke()

        val userAgent = appInfo?.userAgent ?: "${appInfo.name}/${appInfo.version}" +
                " (${deviceInfo.systemName}; ${deviceInfo.deviceModel}; Android ${deviceInfo.systemVersion})"
        // Matched case-insensitively against the enum's value strings; a name that matches none
        // gives PROD.
        val env = APUiEnvironment.get(environmentStateFlow.value.name)
        val ntwInterceptorList = getNtwInterceptors()
        val networkingEnvironment = DefaultDkNetworkingEnvironment(userAgent, env, baseDomain, ntwEnvironment, ntwInterceptorList)
        val networking = DkNetworking(environment = networkingEnvironment)
        service.value = networking.createService(baseDomain, klass)
    }

    @Suppress("MaxLineLength")
    private fun getNtwInterceptors(): List<Interceptor> {
        return listOf()
    }

    // Suspends until a service has been created
    suspend fun getService(): T {
        return service.filterNotNull().first()
    }
}
