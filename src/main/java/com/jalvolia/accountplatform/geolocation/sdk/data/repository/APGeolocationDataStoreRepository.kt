/*
 * Declares the storage contract the geolocation SDK reads and writes: location, visitor id, site
 * experience, next recheck time, cached cookies and hard-check results, and geo config. The reads
 * of location, visitor id, site experience and the GCH cookie are plain calls, while the other
 * reads and every write suspend.
 */
package com.jalvolia.accountplatform.geolocation.sdk.data.repository

import com.jalvolia.accountplatform.geolocation.sdk.domain.model.GeoConfig
import com.jalvolia.accountplatform.geolocation.sdk.domain.model.HardGeolocationSiteExperience

import java.util.Date

import okhttp3.Cookie

import kotlinx.coroutines.flow.Flow

interface APGeolocationDataStoreRepository {
    fun getLocation(): String
    fun getVisitorId(): String
    fun getSiteExperience(): String
    suspend fun getNextRecheck(): Date?
    suspend fun getNextRecheckFlow(): Flow<Date?>
    fun getCachedGCH(cookieName: String): Cookie?
    suspend fun getCachedHardCheck(cookieName: String): HardGeolocationSiteExperience?
    suspend fun getGeoConfig(): GeoConfig
    suspend fun setSiteExperience(newSiteExperience: String, isAuthoritative: Boolean)
    suspend fun setLocation(newLocation: String)
    suspend fun clearNextRecheck()
    /**
     * The default implementation treats a null date as a request to clear the stored recheck.
     */
    suspend fun setNextRecheck(nextRecheck: Date?)
    suspend fun setGeoConfig(geoConfig: GeoConfig)
    suspend fun resetGeoConfigToSDKConfig()
}
