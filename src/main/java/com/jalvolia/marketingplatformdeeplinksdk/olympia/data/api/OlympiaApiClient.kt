package com.jalvolia.marketingplatformdeeplinksdk.olympia.data.api

import com.jalvolia.app.AppInfo
import com.jalvolia.app.DeviceInfo
import com.jalvolia.app.Environment
import com.jalvolia.marketingplatformdeeplinksdk.core.api.ApiClient
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.StateFlow

/**
 * The API client for Olympia endpoints
 *
 * @param appInfo The information about the host application
 * @param deviceInfo The information about the device running the host app
 * @param environmentFlow The environment for this API
 * @param dispatcher The coroutine dispatcher for the api to operate under
 */
internal class OlympiaApiClient(
    appInfo: AppInfo,
    deviceInfo: DeviceInfo,
    environmentFlow: StateFlow<Environment>,
    dispatcher: CoroutineDispatcher
) : ApiClient<OlympiaApiService>(
    appInfo,
    deviceInfo,
    environmentFlow,
    OlympiaApiService::class.java,
    dispatcher
) {
    /**
     * init runs after the ApiClient constructor finishes, so the client starts as soon as it is
     * built and callers never call start themselves.
     */
    init {
        // start the client on initialization
        start()
    }
}
