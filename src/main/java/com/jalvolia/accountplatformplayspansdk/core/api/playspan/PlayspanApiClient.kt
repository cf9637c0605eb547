/*
 * Specializes the generic ApiClient for PlayspanApiService and adds no members or behavior of its
 * own.
 */
package com.jalvolia.accountplatformplayspansdk.core.api.playspan

import com.jalvolia.accountplatformplayspansdk.core.api.ApiClient
import com.jalvolia.accountplatformplayspansdk.core.api.ApiConfigurationManager
import com.jalvolia.accountplatformplayspansdk.core.api.playspan.service.PlayspanApiService
import com.jalvolia.accountplatformplayspansdk.core.model.PlayspanAppInfo
import com.jalvolia.accountplatformplayspansdk.core.model.PlayspanDeviceInfo
import com.jalvolia.tracking.TrackingManager
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.channels.Channel

/**
 * Forwards all six constructor arguments to ApiClient unchanged and inserts
 * PlayspanApiService::class.java after trackingManager. The base constructor is positional, so
 * reordering either list would pass arguments to the wrong parameters.
 */
internal class PlayspanApiClient(
    appInfo: PlayspanAppInfo,
    deviceInfo: PlayspanDeviceInfo,
    apiConfigurationManager: ApiConfigurationManager,
    trackingManager: TrackingManager,
    actorChannel: Channel<String>,
    dispatcher: CoroutineDispatcher
) : ApiClient<PlayspanApiService>(
    appInfo,
    deviceInfo,
    apiConfigurationManager,
    trackingManager,
    PlayspanApiService::class.java,
    actorChannel,
    dispatcher
)
