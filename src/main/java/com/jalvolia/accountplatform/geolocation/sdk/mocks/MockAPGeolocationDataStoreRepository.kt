/*
 * Keeps all geolocation state in private in-memory fields, so nothing survives a new instance. The
 * geo config lives in a StateFlow that starts as the SDK configuration consolidated with no verify
 * config, and resetGeoConfigToSDKConfig rebuilds that value. The next recheck date is also a
 * StateFlow, so observers of getNextRecheckFlow see each set and clear. Site experience has two
 * slots: authoritative writes fill lastKnownGoodSiteExperience, which from then on hides the other
 * slot on reads.
 */
package com.jalvolia.accountplatform.geolocation.sdk.mocks

import com.jalvolia.accountplatform.geolocation.sdk.APGeolocationConfiguration
import com.jalvolia.accountplatform.geolocation.sdk.APGeolocationSDKConfiguration
import com.jalvolia.accountplatform.geolocation.sdk.data.repository.APGeolocationDataStoreRepository
import com.jalvolia.accountplatform.geolocation.sdk.domain.model.GeoConfig
import com.jalvolia.accountplatform.geolocation.sdk.domain.model.HardGeolocationSiteExperience
import com.jalvolia.accountplatform.geolocation.sdk.domain.usecase.ConsolidateConfigsUseCase
import java.util.Date
import okhttp3.Cookie
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class MockAPGeolocationDataStoreRepository(
    private val sdkConfiguration: APGeolocationSDKConfiguration = APGeolocationConfiguration.configuration,
    private val consolidateConfigsUseCase: ConsolidateConfigsUseCase = ConsolidateConfigsUseCase()
) : APGeolocationDataStoreRepository {

    /**
     * Computed once at construction from the given sdkConfiguration; the default argument reads
     * APGeolocationConfiguration.configuration at that moment.
     */
    private var geoConfigFlow = MutableStateFlow(
        consolidateConfigsUseCase(sdkConfiguration = sdkConfiguration, geoVerifyConfig = null)
    )
    private var mockVisitorId : String = "mockVisitorId"

    /**
     * Starts null; setNextRecheck and clearNextRecheck are its only writers.
     */
    private var nextRecheck : MutableStateFlow<Date?> = MutableStateFlow(null)
    private var location = ""
    private var siteExperience = sdkConfiguration.initialSiteExperienceString
    private var lastKnownGoodSiteExperience : String? = null
    /**
     * No method here assigns it, so getCachedHardCheck returns null for any cookie name.
     */
    private var cachedHardCheck : HardGeolocationSiteExperience? = null

    override suspend fun clearNextRecheck() {
        nextRecheck.value = null
    }

    /**
     * Ignores cookieName and returns the gch of a newly built HardGeolocationSiteExperience.mock()
     * on each call.
     */
    override fun getCachedGCH(cookieName: String): Cookie  = HardGeolocationSiteExperience.mock().gch

    override suspend fun getCachedHardCheck(cookieName: String): HardGeolocationSiteExperience? = cachedHardCheck

    override suspend fun getGeoConfig(): GeoConfig = geoConfigFlow.value

    override fun getLocation(): String = location

    override suspend fun getNextRecheck(): Date? = nextRecheck.value

    /**
     * A read-only view of the same flow; a StateFlow skips a value equal to the current one, so
     * setting the same Date twice emits once.
     */
    override suspend fun getNextRecheckFlow(): Flow<Date?> = nextRecheck.asStateFlow()

    /**
     * After setSiteExperience("a", false) then ("b", true) then ("c", false), this returns "b",
     * because nothing here clears lastKnownGoodSiteExperience.
     */
    override fun getSiteExperience(): String = lastKnownGoodSiteExperience ?: siteExperience

    override fun getVisitorId(): String = mockVisitorId

    override suspend fun resetGeoConfigToSDKConfig() {
        // Discards any config stored by setGeoConfig.
        geoConfigFlow.value = consolidateConfigsUseCase(sdkConfiguration,null)
    }

    override suspend fun setGeoConfig(geoConfig: GeoConfig) {
        geoConfigFlow.value = geoConfig
    }

    override suspend fun setLocation(newLocation: String) {
        location = newLocation
    }

    override suspend fun setNextRecheck(nextRecheck: Date?) {
        this.nextRecheck.value = nextRecheck
    }

    override suspend fun setSiteExperience(newSiteExperience: String,isAuthoritative: Boolean) {
        // The flag decides which slot is written, and the other slot keeps its value.
        if(isAuthoritative) lastKnownGoodSiteExperience = newSiteExperience else siteExperience = newSiteExperience
    }
}
