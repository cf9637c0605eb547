/*
 * Checks what APLocalCacheMiddleware stores when a SuccessfulGeolocation passes through it. It
 * stores the RecheckConfig combined with the SDK defaults as a GeoConfig, the next recheck date,
 * the location, and the site experience marked authoritative. Stored keeps every write in its
 * fields so the tests can read them back, and Dispatchers.Unconfined lets the writes run before
 * dispatch returns. A second test shows that missing location fields, and actions other than a
 * success, leave the store as it was.
 */
package com.jalvolia.accountplatform.geolocation.sdk.internal.geolocationstatemachine.middleware

import com.jalvolia.accountplatform.geolocation.sdk.APGeolocationSDKConfiguration
import com.jalvolia.accountplatform.geolocation.sdk.data.repository.APGeolocationDataStoreRepository
import com.jalvolia.accountplatform.geolocation.sdk.domain.model.GeoConfig
import com.jalvolia.accountplatform.geolocation.sdk.domain.model.HardGeolocationSiteExperience
import com.jalvolia.accountplatform.geolocation.sdk.domain.usecase.CalculateNextRecheckDateUseCase
import com.jalvolia.accountplatform.geolocation.sdk.domain.usecase.ConsolidateConfigsUseCase
import com.jalvolia.accountplatform.geolocation.sdk.internal.geolocationstatemachine.APGeoAction
import com.jalvolia.accountplatform.geolocation.sdk.internal.geolocationstatemachine.APGeoState
import com.jalvolia.accountplatform.geolocation.sdk.networking.api.contract.GeoComplianceLicense
import com.jalvolia.accountplatform.geolocation.sdk.networking.api.contract.RecheckConfig
import com.jalvolia.redux.Action
import com.jalvolia.redux.applyMiddleware
import com.jalvolia.redux.createStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import okhttp3.Cookie
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.Date
import kotlin.time.Duration.Companion.seconds

class APLocalCacheMiddlewareTest {

    /** The data store as the middleware writes it. */
    private class Stored : APGeolocationDataStoreRepository {
        var config: GeoConfig? = null
        var nextRecheck: Date? = null
        var storedLocation: String? = null
        /**
         * Every setSiteExperience call with its authoritative flag, in order, so the tests count
         * the writes and not only the last one.
         */
        val siteExperiences = mutableListOf<Pair<String, Boolean>>()
        override fun getLocation() = storedLocation.orEmpty()
        override fun getVisitorId() = "visitor"
        override fun getSiteExperience() = siteExperiences.lastOrNull()?.first.orEmpty()
        override suspend fun getNextRecheck() = nextRecheck
        /**
         * Emits the value held when the flow is made, and nothing after that.
         */
        override suspend fun getNextRecheckFlow(): Flow<Date?> = flowOf(nextRecheck)
        override fun getCachedGCH(cookieName: String): Cookie? = null
        override suspend fun getCachedHardCheck(cookieName: String): HardGeolocationSiteExperience? = null
        override suspend fun getGeoConfig() = config!!
        override suspend fun setSiteExperience(newSiteExperience: String, isAuthoritative: Boolean) { siteExperiences += newSiteExperience to isAuthoritative }
        override suspend fun setLocation(newLocation: String) { storedLocation = newLocation }
        override suspend fun clearNextRecheck() { nextRecheck = null }
        override suspend fun setNextRecheck(nextRecheck: Date?) { this.nextRecheck = nextRecheck }
        override suspend fun setGeoConfig(geoConfig: GeoConfig) { config = geoConfig }
        override suspend fun resetGeoConfigToSDKConfig() {}
    }

    private val sdkConfig = APGeolocationSDKConfiguration.default()
    private val stored = Stored()
    private val reduced = mutableListOf<Action>()
    /**
     * The reducer records each action that gets past the middleware and keeps the state as it is.
     */
    private val store = createStore({ state: APGeoState, action: Action -> reduced += action; state }, APGeoState(), applyMiddleware(
        APLocalCacheMiddleware(sdkConfig, stored, ConsolidateConfigsUseCase(), CalculateNextRecheckDateUseCase(), Dispatchers.Unconfined)()))

    private val gch = Cookie.Builder().name("gch").value("v").domain("example.com").build()
    private val licence = GeoComplianceLicense("server-key", Date(1893553445000L))
    /**
     * A 600 s interval, a 30 s buffer, a 20 s request timeout and one retry, each checked in the
     * stored GeoConfig.
     */
    private val recheck = RecheckConfig(retryImmediately = true, geolocateInSeconds = 600, bufferTimeSeconds = 30,
        externalRequestTimeoutSeconds = 20, externalRequestTimeoutRetries = 1, shouldGeolocateAgain = true, licenseToUse = licence)

    /**
     * The argument order differs from the action's: success("US-NJ", "US-NJ-SB") gives location
     * US-NJ and site experience US-NJ-SB.
     */
    private fun success(location: String?, siteExperience: String?) =
        APGeoAction.SuccessfulGeolocation("login", "r-1", siteExperience, location, gch, emptyList(), recheck)

    @Test
    fun aSuccessfulGeolocationCachesTheServersConfigTheNextRecheckAndTheAuthoritativeLocation() {
        // Clock readings taken around the dispatch bound the recheck date, which is computed from
        // the time of the dispatch.
        val before = System.currentTimeMillis()
        store.dispatch(success("US-NJ", "US-NJ-SB"))
        val after = System.currentTimeMillis()

        val config = stored.config!!
        assertEquals(20.seconds, config.timeoutAfter)
        assertEquals(1, config.maxTimeoutRetries)
        // The recheck given here sets no UI delay, so the SDK configuration's notifyUiAfter is the
        // one stored.
        assertEquals(sdkConfig.notifyUiAfter, config.notifyUiAfter)
        assertEquals(licence, config.licenseToUse)
        // 600 s less the 30 s buffer puts the recheck 570 s, or 570_000 ms, after the dispatch.
        assertEquals(600.seconds, config.geolocateIn)
        assertTrue(config.retryImmediately && config.shouldGeolocateAgain)
        // Due after the interval less the buffer.
        assertTrue(stored.nextRecheck!!.time in before + 570_000..after + 570_000)
        assertEquals("US-NJ", stored.storedLocation)
        // A single write of the site experience, marked authoritative.
        assertEquals(listOf("US-NJ-SB" to true), stored.siteExperiences)
        // The middleware passes the action on to the reducer exactly once.
        assertEquals(1, reduced.size)
    }

    @Test
    fun aSuccessWithoutLocationKeepsTheStoredOneAndOtherActionsWriteNothing() {
        store.dispatch(success("US-NJ", "US-NJ-SB"))
        // A null location and null site experience write neither value, so the first success's
        // values stay.
        store.dispatch(success(null, null))
        assertEquals("US-NJ", stored.storedLocation)
        assertEquals(1, stored.siteExperiences.size)

        // A fresh Stored and store, so nothing from the success above is in it.
        val other = Stored()
        val plain = createStore({ state: APGeoState, _: Action -> state }, APGeoState(), applyMiddleware(
            APLocalCacheMiddleware(sdkConfig, other, ConsolidateConfigsUseCase(), CalculateNextRecheckDateUseCase(), Dispatchers.Unconfined)()))
        // An action other than a success; no config or recheck date may be written.
        plain.dispatch(APGeoAction.SetAppState(false))
        assertNull(other.config)
        assertNull(other.nextRecheck)
    }
}
