/*
 * Keeps a PermissionsApiService current with the latest API configuration. Construction runs
 * start, which collects the configuration flow. For each non-null value it builds a networking
 * environment and domain and publishes a new service into permissionsApiService. Callers get the
 * service through permissionService, which suspends until the first service exists.
 */
package com.jalvolia.accountplatformpermissionssdk.core.api

import android.content.Context
import com.jalvolia.accountplatformpermissionssdk.core.api.networking.PermissionsDkNetworkingEnvironment
import com.jalvolia.accountplatformpermissionssdk.core.api.networking.PermissionsDomain
import com.jalvolia.accountplatformpermissionssdk.core.api.networking.PermissionsNetworkEnvironment
import com.jalvolia.accountplatformpermissionssdk.core.model.PermissionsAppInfo
import com.jalvolia.accountplatformpermissionssdk.core.model.PermissionsDeviceInfo
import com.jalvolia.accountplatformpermissionssdk.data.api.PermissionsApiService
import com.jalvolia.networking.DkNetworking
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

internal class PermissionsApiClient(
    internal val context: Context,
    internal val appInfo: PermissionsAppInfo,
    private val deviceInfo: PermissionsDeviceInfo,
    private val apiConfigurationManager: ApiConfigurationManager,
    dispatcher: CoroutineDispatcher,
) {
    private val scope = CoroutineScope(dispatcher)
    private var job: Job? = null
    internal val permissionsApiService = MutableStateFlow<PermissionsApiService?>(null)

    /**
     * Must stay below the scope, job and permissionsApiService declarations, because Kotlin runs
     * initializers in order and start uses all three.
     */
    init {
        start()
    }

    /**
     * Only stops collection; the last service stays in permissionsApiService, so permissionService
     * keeps returning it, and start can resume collection later.
     */
    fun close() {
        job?.cancel()
    }

    suspend fun permissionService(): PermissionsApiService {
        return permissionsApiService.filterNotNull().first()
    }

    fun start() {
        job?.cancel() // Emulate "replace latest" functionality.
        job = scope.launch {
            // collectLatest cancels an unfinished build when a newer configuration arrives, so
            // only the service for the latest configuration is published.
            apiConfigurationManager.apiConfigurationAsFlow.filterNotNull().collectLatest { apiConfig ->
                val networkEnvironment = PermissionsNetworkEnvironment(appInfo.operator)
                val networkDomain =
                    PermissionsDomain(networkEnvironment, apiConfig.siteExperience)()
                val networkRequestComponent =
                    PermissionsDkNetworkingEnvironment(
                        context = context,
                        permissionsDomain = networkDomain,
                        _environment = apiConfig.environment,
                        permissionsNetworkEnvironment = networkEnvironment,
                        permissionsUserAgent = appInfo.userAgent,
                    )
                val dkNetworking = DkNetworking(environment = networkRequestComponent)
                permissionsApiService.value =
                    dkNetworking.createService(networkDomain, PermissionsApiService::class.java)
            }
        }
    }
}
