package com.jalvolia.accountplatform.geolocation.sdk.domain.usecase

import com.jalvolia.accountplatform.geolocation.sdk.APGeolocationSDKConfiguration
import com.jalvolia.accountplatform.geolocation.sdk.domain.model.GeoConfig
import com.jalvolia.accountplatform.geolocation.sdk.networking.api.contract.GeoComplianceLicense
import com.jalvolia.accountplatform.geolocation.sdk.networking.api.contract.RecheckConfig
import kotlin.time.Duration.Companion.seconds

/**
 * Builds the working [GeoConfig] from the SDK configuration and, when there is one, the recheck
 * config of the last verify response. The server's values win where it gives them (request
 * timeout and retries, recheck interval, buffer, licence to use); the SDK configuration supplies
 * the rest. Without a recheck config there is no licence (an already expired one with no key) and
 * no scheduled geolocation.
 */
class ConsolidateConfigsUseCase {

    operator fun invoke(
        sdkConfiguration: APGeolocationSDKConfiguration,
        geoVerifyConfig: RecheckConfig?
    ): GeoConfig = GeoConfig(
        timeoutAfter = geoVerifyConfig?.externalRequestTimeoutSeconds?.seconds
            ?: sdkConfiguration.timeoutAfter,
        maxTimeoutRetries = geoVerifyConfig?.externalRequestTimeoutRetries
            ?: sdkConfiguration.maxRetries,
        notifyUiAfter = sdkConfiguration.notifyUiAfter,
        networkThrottling = sdkConfiguration.networkThrottling,
        retryImmediately = geoVerifyConfig?.retryImmediately ?: false,
        licenseToUse = geoVerifyConfig?.licenseToUse ?: GeoComplianceLicense(),
        shouldGeolocateAgain = geoVerifyConfig?.shouldGeolocateAgain ?: false,
        geolocateIn = (geoVerifyConfig?.geolocateInSeconds ?: 0).seconds,
        bufferTime = (geoVerifyConfig?.bufferTimeSeconds ?: 0).seconds
    )
}
