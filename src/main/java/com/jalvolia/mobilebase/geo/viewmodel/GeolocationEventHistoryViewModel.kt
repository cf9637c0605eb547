package com.jalvolia.mobilebase.geo.viewmodel

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.jalvolia.accountplatform.geolocation.sdk.APGeolocationCoordinator
import com.jalvolia.accountplatform.geolocation.sdk.logging.LogItem
import com.jalvolia.libraries.logging.DkLogLevel

import kotlinx.coroutines.launch

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Singleton [ViewModel] for the geolocation history screen
 * Contains the logic for filtering and displaying the logged geolocation events
 * A single instance is shared through [getInstance]
 */
class GeolocationEventHistoryViewModel : ViewModel() {

    private val geolocationCoordinator =
        APGeolocationCoordinator.getInstance()
    private val diagnosticEvents = geolocationCoordinator.diagnosticEvents
    private val filter = MutableStateFlow(FilterTerms())
    internal val allEvents = SnapshotStateList<LogItem>()
    val filteredEvents = SnapshotStateList<LogItem>()

    /**
     * Collects the flow which contains all logged events.
     * This data is stored locally in [allEvents], limited to the latest 100 events, and refreshed in
     * [filteredEvents] every time allEvents is updated
     */
    init {
        // Fills filteredEvents once before the first event arrives, so the screen reflects the
        // current filter straight away.
        viewModelScope.launch {
            getEvents()
            diagnosticEvents.collect {
                allEvents.add(it)
                // Keeps only the newest 100 events: adding a 101st drops the oldest, so the size
                // returns to 100.
                if (allEvents.size > 100) {
                    allEvents.removeAt(0)
                }
                getEvents()
            }
        }
    }

    /**
     * A data class used to control the filtering behavior for the View in UI
     * @param eventName - the string to perform a "contains" on the event name
     * @param logLevel - the minimum level a log must have to be shown (VERBOSE by default)
     * @param isAsyncEventsOnly - flag toggled by [toggleAsyncEventsOnlyFilter]
     */
    data class FilterTerms(
        val eventName: String? = null,
        val logLevel: DkLogLevel = DkLogLevel.VERBOSE,
        val isAsyncEventsOnly: Boolean = false
    )

    private fun doesLogPassFilter(logItem: LogItem, filter: FilterTerms): Boolean {
        /**
         * A null name becomes "", which every event name contains, so no name filtering applies.
         */
        val filterEventName = filter.eventName.orEmpty()
        /**
         * Both sides are lowercased, so matching ignores case.
         */
        val containsEventName =
            logItem.event.lowercase().contains(filterEventName.lowercase())

        /**
         * Inclusive: a log at exactly the filter level passes.
         */
        val meetsLogLevel = logItem.logLevel >= filter.logLevel

        /**
         * With the flag set, only async time-tracking events pass.
         */
        val meetsAsyncOnly =
            !filter.isAsyncEventsOnly || logItem.properties["isAsyncTimeTrackingEvent"] == true

        return containsEventName && meetsLogLevel && meetsAsyncOnly
    }

    private fun filterEvents(): List<LogItem> {
        return with(filter.value) {
            allEvents.filter {
                doesLogPassFilter(it, this)
            }
        }
    }

    /**
     * Get the result of the current filter request
     */
    internal fun getEvents() {
        viewModelScope.launch {
            // Clear and refill run in one coroutine with no suspension between them, so the list
            // is never seen half rebuilt.
            filteredEvents.clear()
            filteredEvents.addAll(filterEvents())
        }
    }

    /**
     * Inverse the [FilterTerms.isAsyncEventsOnly].
     */
    fun toggleAsyncEventsOnlyFilter() {
        filter.value = filter.value.copy(isAsyncEventsOnly = !filter.value.isAsyncEventsOnly)
        getEvents()
    }

    /**
     * Change the [FilterTerms.eventName] used in the filtering process
     */
    fun updateEventNameFilter(eventName: String) {
        filter.value = filter.value.copy(eventName = eventName)
        getEvents()
    }

    /**
     * Change the [FilterTerms.logLevel] used in the filtering process
     */
    fun updateLogLevelFilter(minLogLevel: DkLogLevel) {
        filter.value = filter.value.copy(logLevel = minLogLevel)
        getEvents()
    }

    companion object {
        @Volatile
        private var instance: GeolocationEventHistoryViewModel? = null

        fun getInstance() = instance ?: synchronized(this) {
            instance ?: GeolocationEventHistoryViewModel().also { instance = it }
        }
    }
}
