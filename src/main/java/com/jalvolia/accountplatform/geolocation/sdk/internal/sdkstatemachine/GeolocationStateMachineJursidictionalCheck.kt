package com.jalvolia.accountplatform.geolocation.sdk.internal.sdkstatemachine

import android.annotation.SuppressLint
import com.jalvolia.accountplatform.geolocation.sdk.APGeolocationConfiguration
import com.jalvolia.accountplatform.geolocation.sdk.data.repository.GeoFeatureFlagRepository
import com.jalvolia.libraries.logging.DkLog

const val GEO_SDK_FEATURE_FLAG_JURISDICTION = "GEO_SDK_Jurisdiction_Enabled"
const val GEO_SDK_JURISDICTION_FF = "GEO_SDK_Jurisdiction_FF"
@SuppressLint("MissingPermission")
internal suspend fun GeolocationStateMachine.softCheckJurisdictionIsValid(geoFeatureFlagRepository: GeoFeatureFlagRepository): Boolean {
    // Check if we need to make the call to the Jurisdiction API
    if (!geoFeatureFlagRepository.getFeatureValue(GEO_SDK_FEATURE_FLAG_JURISDICTION)) {
        // With the flag off, jurisdiction counts as valid and the API is never called.
        return true
    }

    // Only the initial site experience triggers the soft-check request, and the response alone
    // decides the result.
    if (dataStoreRepository.getSiteExperience() == APGeolocationConfiguration.configuration.initialSiteExperienceString) {
        DkLog.i(GEO_SDK_JURISDICTION_FF, "$GEO_SDK_JURISDICTION_FF was used")
        val response = softCheckUseCase.request()
        return response.isJurisdictionSupported
    }
    // Jurisdiction is only checked while on the initial site experience
    return true
}
