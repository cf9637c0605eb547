/*
 * Runs the refresh scheduler against an in-memory data store and checks when it emits. Each test
 * stores a first recheck date and collects refreshScheduler on Dispatchers.Default into an
 * unlimited channel. It then receives from that channel with timeouts. The scheduler is expected
 * to wait for the stored recheck date and then emit the config it reads at that moment. Changing
 * the date replaces the pending wait, and a null date makes the scheduler emit null.
 */
package com.jalvolia.accountplatform.geolocation.sdk.domain.usecase

import com.jalvolia.accountplatform.geolocation.sdk.data.repository.APGeolocationDataStoreRepository
import com.jalvolia.accountplatform.geolocation.sdk.domain.model.GeoConfig
import com.jalvolia.accountplatform.geolocation.sdk.domain.model.HardGeolocationSiteExperience
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.withTimeoutOrNull
import okhttp3.Cookie
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import java.util.Date
import kotlin.time.Duration.Companion.seconds

class ScheduleGeoRefreshUseCaseTest {

    /** The data store's next recheck date and config as the scheduler reads them. */
    private class Stored : APGeolocationDataStoreRepository {
        /**
         * Exposed as a flow so that the scheduler reacts when a test changes the date.
         */
        val nextRecheck = MutableStateFlow<Date?>(null)
        /**
         * Volatile because the test thread writes it while the scheduler reads it on Default.
         */
        @Volatile var config = GeoConfig.mock()
        override fun getLocation() = ""
        override fun getVisitorId() = ""
        override fun getSiteExperience() = ""
        override suspend fun getNextRecheck() = nextRecheck.value
        override suspend fun getNextRecheckFlow() = nextRecheck
        override fun getCachedGCH(cookieName: String): Cookie? = null
        override suspend fun getCachedHardCheck(cookieName: String): HardGeolocationSiteExperience? = null
        override suspend fun getGeoConfig() = config
        override suspend fun setSiteExperience(newSiteExperience: String, isAuthoritative: Boolean) {}
        override suspend fun setLocation(newLocation: String) {}
        override suspend fun clearNextRecheck() { nextRecheck.value = null }
        override suspend fun setNextRecheck(nextRecheck: Date?) { this.nextRecheck.value = nextRecheck }
        override suspend fun setGeoConfig(geoConfig: GeoConfig) { config = geoConfig }
        override suspend fun resetGeoConfigToSDKConfig() {}
    }

    private val stored = Stored()
    /**
     * Unlimited so that send never suspends the collector.
     */
    private val refreshes = Channel<GeoConfig?>(Channel.UNLIMITED)

    private fun inMillis(millis: Long) = Date(System.currentTimeMillis() + millis)

    /**
     * The first date is stored before collection starts, so the scheduler's first read sees it;
     * the body is bounded at 10 seconds, and the collector job is cancelled even when an assertion
     * fails.
     */
    private fun <T> scheduling(firstRecheck: Date, body: suspend () -> T) = runBlocking {
        stored.nextRecheck.value = firstRecheck
        val job = launch(Dispatchers.Default) {
            ScheduleGeoRefreshUseCase(stored, Dispatchers.Default).refreshScheduler().collect { refreshes.send(it) }
        }
        try { withTimeout(10_000) { body() } } finally { job.cancel() }
    }

    @Test
    fun theConfigStoredWhenTheRecheckFallsDueIsReloadedThenAndNotBefore() = scheduling(inMillis(1_500)) {
        // Within 300 ms of a date 1.5 seconds away, nothing has been emitted yet.
        assertNull(withTimeoutOrNull(300) { refreshes.receive() })

        val current = GeoConfig.mock(geolocateIn = 42.seconds)
        // Written after the scheduler started waiting, so receiving this value shows that the
        // config is read when the date falls due, not when scheduling began.
        stored.config = current
        assertEquals(current, refreshes.receive())
    }

    @Test
    fun aNewRecheckDateReplacesThePendingOneAndNoDateStopsIt() = scheduling(inMillis(3_600_000)) {
        stored.nextRecheck.value = null
        // The null date produces a null emission without waiting out the hour-long date set
        // earlier.
        assertNull(refreshes.receive())

        stored.nextRecheck.value = inMillis(3_600_000)
        // Two writes in a row: the one-hour date is replaced by the 100 ms date before it can
        // fire, so the next emission comes from the short one.
        stored.nextRecheck.value = inMillis(100)
        assertEquals(stored.config, refreshes.receive())
    }
}
