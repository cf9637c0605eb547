package com.jalvolia.tracking

/**
 * This class acts as a coordinator for multiple TrackingManager instances. It is responsible for
 * managing a collection of sub-tracking managers and facilitating the tracking of events
 * across all registered managers.
 */
class TrackingCoordinator : TrackingManager {

    /**
     * A list of sub-tracking managers that are registered with this coordinator.
     */
    private val subTrackingManagers: MutableList<TrackingManager> = mutableListOf()

    /**
     * Registers a new TrackingManager to be included in the event tracking process.
     *
     * @param trackingManager The TrackingManager instance to be registered.
     */
    fun registerTrackingManager(trackingManager: TrackingManager) {
        // Duplicates are not checked, so a manager registered twice receives every event twice.
        subTrackingManagers.add(trackingManager)
    }

    /**
     * Tracks an event by delegating the tracking of the event to all
     * registered sub-tracking managers.
     *
     * @param event The event to be tracked.
     */
    override fun trackEvent(event: Event) {
        // Managers are called in registration order, and with none registered the event goes
        // nowhere. An exception from one stops delivery to the rest.
        subTrackingManagers.forEach {
            it.trackEvent(event)
        }
    }
}
