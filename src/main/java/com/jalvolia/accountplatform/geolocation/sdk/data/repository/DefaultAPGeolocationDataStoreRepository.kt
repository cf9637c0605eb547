/*
 * Implements the geolocation storage contract mostly by forwarding to APGeolocationDataStore,
 * except for the visitor id, which comes from AuthDataProvider. Two methods add behaviour. Setting
 * the site experience reads the stored value and logs the old-to-new change before writing.
 * Setting the next recheck turns a null date into a clear.
 */
package com.jalvolia.accountplatform.geolocation.sdk.data.repository

import com.jalvolia.accountplatform.geolocation.sdk.data.local.APGeolocationDataStore
import com.jalvolia.accountplatform.geolocation.sdk.domain.model.GeoConfig
import com.jalvolia.accountplatform.geolocation.sdk.domain.model.HardGeolocationSiteExperience
import com.jalvolia.accountplatform.geolocation.sdk.logging.GeoDiagnosticLogProperty
import com.jalvolia.accountplatform.geolocation.sdk.logging.GeoLogEvent
import com.jalvolia.accountplatform.geolocation.sdk.logging.GeoLogger
import com.jalvolia.libraries.logging.DkLogLevel

import java.util.Date

import okhttp3.Cookie

import kotlinx.coroutines.flow.Flow

class DefaultAPGeolocationDataStoreRepository(
    private val dataStore: APGeolocationDataStore,
    private val authDataProvider: AuthDataProvider,
    private val geoLogger: GeoLogger
) : APGeolocationDataStoreRepository {
    override fun getLocation(): String {
        // A missing stored location comes back as an empty string, so callers never see null here.
        return dataStore.getLocation().orEmpty()
    }

    override fun getVisitorId(): String {
        // Reads the StateFlow's current value without suspending or waiting for a new emission.
        return authDataProvider.getVisitorId().value
    }

    override fun getSiteExperience(): String {
        return dataStore.getSiteExperience()
    }

    override suspend fun getNextRecheck(): Date? {
        return dataStore.getNextRecheck()
    }

    override suspend fun getNextRecheckFlow(): Flow<Date?> {
        return dataStore.getNextRecheckFlow()
    }

    override fun getCachedGCH(cookieName: String): Cookie? {
        return dataStore.getCachedGCH(cookieName)
    }

    override suspend fun getCachedHardCheck(cookieName: String): HardGeolocationSiteExperience? {
        return dataStore.getCachedHardCheck(cookieName = cookieName)
    }

    override suspend fun getGeoConfig(): GeoConfig {
        return dataStore.getGeoConfig()
    }

    override suspend fun setSiteExperience(newSiteExperience: String, isAuthoritative: Boolean) {
        // The log reason is derived from the flag: true gives "hardCheck" and false gives
        // "softCheck".
        val action = if (isAuthoritative) "hardCheck" else "softCheck"
        // This value is read before the write below, so the log records the value being replaced.
        val currentSiteExperience = dataStore.getSiteExperience()
        this.geoLogger.log(
                GeoLogEvent.SiteExperienceChanged,
                DkLogLevel.INFO,
                GeoDiagnosticLogProperty.SiteExperienceChanged(
                    reason = action,
                    oldValue = currentSiteExperience,
                    newValue = newSiteExperience,
                    isAuthoritative = isAuthoritative
                ).props
            )
        // The write runs only after logging, so the change event is logged even if this write then
        // fails.
        dataStore.setSiteExperience(newSiteExperience, isAuthoritative)
    }

    override suspend fun setLocation(newLocation: String) {
        dataStore.setLocation(newLocation)
    }

    override suspend fun clearNextRecheck() {
        dataStore.clearNextRecheck()
    }

    override suspend fun setNextRecheck(nextRecheck: Date?) {
        // A non-null date is stored. A null date calls clearNextRecheck instead of storing null.
        nextRecheck?.let { dataStore.setNextRecheck(it) } ?: dataStore.clearNextRecheck()
    }

    override suspend fun setGeoConfig(geoConfig: GeoConfig) {
        dataStore.setGeoConfig(geoConfig)
    }

    override suspend fun resetGeoConfigToSDKConfig() {
        dataStore.resetGeoConfigToSDKConfig()
    }
}
