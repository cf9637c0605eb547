/*
 * Feeds GeolocationEventHistoryViewModel in two ways: a real hard check through GeoStart supplies
 * diagnostics, and direct appends to allEvents supply hand-built items. Each case compares
 * filteredEvents with the same filter applied to allEvents in the test.
 */
package com.jalvolia.mobilebase.geo.viewmodel

import android.app.Application
import com.jalvolia.accountplatform.geolocation.sdk.logging.LogItem
import com.jalvolia.libraries.logging.DkLogLevel
import com.jalvolia.mobilebase.geo.manager.GeoAppManager
import com.jalvolia.mobilebase.geo.manager.GeoStart
import com.jalvolia.mobilebase.geo.model.EventProgressState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** J20: the dev tools' event history records the SDK's diagnostics of a check and filters them by name and level. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GeolocationEventHistoryViewModelTest {
    /**
     * Evaluated for each test instance, so each test starts from GeoStart's reset state.
     */
    private val geo = GeoStart.reset()

    @Test
    fun theDiagnosticsOfACheckAreRecordedAndFilteredByNameCaseAndMinimumLevel() {
        val history = GeolocationEventHistoryViewModel()
        GeoAppManager.requestGeolocation(true, "login")
        // GeoStart's server refuses the licence, so the check is expected to end with an error
        // code; also waiting for Idle lets its diagnostics finish arriving.
        geo.await { GeoAppManager.locationState.value.errorCode != null && GeoAppManager.uiState.value == EventProgressState.Idle }
        val all = history.allEvents.toList()
        assertTrue(all.isNotEmpty())
        assertEquals(all, history.filteredEvents.toList())

        val name = all.last().event
        // The upper-cased last event name must still match, which shows the name filter is a
        // case-insensitive substring match.
        history.updateEventNameFilter(name.uppercase())
        assertEquals(history.allEvents.filter { name.lowercase() in it.event.lowercase() }, history.filteredEvents.toList())

        history.updateEventNameFilter("")
        // This is the highest level present, so the level filter keeps at least the entry that has
        // it.
        val level = all.maxOf { it.logLevel }
        history.updateLogLevelFilter(level)
        assertEquals(history.allEvents.filter { it.logLevel >= level }, history.filteredEvents.toList())
    }

    @Test
    fun theAsyncEventsOnlyFilterShowsOnlyTheTimedAsyncEvents() {
        val history = GeolocationEventHistoryViewModel()
        val async = LogItem("GeoCheckStopped", DkLogLevel.INFO, 120, mapOf("isAsyncTimeTrackingEvent" to true))
        // allEvents is appended to directly; only the second item sets isAsyncTimeTrackingEvent to
        // true.
        history.allEvents += listOf(LogItem("GeoCheckStarted", DkLogLevel.INFO, properties = emptyMap()), async)

        history.toggleAsyncEventsOnlyFilter()
        assertEquals(history.allEvents.filter { it.properties["isAsyncTimeTrackingEvent"] == true }, history.filteredEvents.toList())
        assertTrue(async in history.filteredEvents)
    }
}
