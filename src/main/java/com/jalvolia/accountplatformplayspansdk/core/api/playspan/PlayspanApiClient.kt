package com.jalvolia.accountplatformplayspansdk.core.api.playspan

import com.jalvolia.accountplatformplayspansdk.core.api.ApiClient
import com.jalvolia.accountplatformplayspansdk.core.api.ApiConfigurationManager
import com.jalvolia.accountplatformplayspansdk.core.api.playspan.service.PlayspanApiService
import com.jalvolia.accountplatformplayspansdk.core.model.PlayspanAppInfo
import com.jalvolia.accountplatformplayspansdk.core.model.PlayspanDeviceInfo
import com.jalvolia.tracking.TrackingManager
import qh.c0_2
import sh.h_2

/**
 * Adds no behaviour of its own. It forwards every dependency to ApiClient and pins the service
 * type to PlayspanApiService, whose class token must match the type argument.
 */
class PlayspanApiClient(
    appInfo: PlayspanAppInfo,
    deviceInfo: PlayspanDeviceInfo,
    apiConfigurationManager: ApiConfigurationManager,
    trackingManager: TrackingManager,
    actorChannel: h_2<String>,
    dispatcher: c0_2
) : ApiClient<PlayspanApiService>(
    appInfo,
    deviceInfo,
    apiConfigurationManager,
    trackingManager,
    PlayspanApiService::class.java,
    actorChannel,
    dispatcher
)
