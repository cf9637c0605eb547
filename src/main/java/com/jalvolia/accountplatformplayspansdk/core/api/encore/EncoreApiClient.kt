/*
 * Specializes the generic ApiClient for EncoreApiService by passing app, device, configuration,
 * tracking and dispatcher to the base class. It also supplies how each Playspan environment maps
 * to a networking Environment name and a URL provider.
 */
package com.jalvolia.accountplatformplayspansdk.core.api.encore

import com.jalvolia.accountplatformplayspansdk.core.api.ApiClient
import com.jalvolia.accountplatformplayspansdk.core.api.ApiConfigurationManager
import com.jalvolia.accountplatformplayspansdk.core.api.encore.service.EncoreApiService
import com.jalvolia.accountplatformplayspansdk.core.model.PlayspanAppInfo
import com.jalvolia.accountplatformplayspansdk.core.model.PlayspanDeviceInfo
import com.jalvolia.accountplatformplayspansdk.core.model.PlayspanEnvironment
import com.jalvolia.accountplatformplayspansdk.core.networking.PlayspanNetworkEnvironment
import com.jalvolia.networking.Environment
import com.jalvolia.tracking.TrackingManager
import kotlinx.coroutines.CoroutineDispatcher
import java.net.URL

internal class EncoreApiClient(
    appInfo: PlayspanAppInfo,
    deviceInfo: PlayspanDeviceInfo,
    apiConfigurationManager: ApiConfigurationManager,
    trackingManager: TrackingManager,
    dispatcher: CoroutineDispatcher
) : ApiClient<EncoreApiService>(
    appInfo,
    deviceInfo,
    apiConfigurationManager,
    trackingManager,
    EncoreApiService::class.java,
    dispatcher = dispatcher
) {
    /**
     * The returned object keeps url, so every environment gets the same URL and differs only in
     * its name; a null url makes the provider return the text "null".
     */
    override fun networkEnvironment(url: URL?): PlayspanNetworkEnvironment =
        object : PlayspanNetworkEnvironment {
            // The when covers each enum constant without an else, so adding a PlayspanEnvironment
            // value stops compilation until it is mapped here.
            override fun invoke(environment: PlayspanEnvironment): Pair<Environment, () -> String> =
                when (environment) {
                    PlayspanEnvironment.PROD -> Pair(Environment("Prod")) { url.toString() }
                    PlayspanEnvironment.PREPROD -> Pair(Environment("PreProd")) { url.toString() }
                    PlayspanEnvironment.TEST -> Pair(Environment("Test")) { url.toString() }
                }
        }
}
