package com.jalvolia.tracking

/**
 * This interface defines the contract for tracking events within the system.
 * Implementations of this interface are responsible for tracking and managing
 * events of various types.
 */
interface TrackingManager {

    /**
     * Tracks a specific event.
     *
     * @param event The event to be tracked. This should be an instance of
     *              a class implementing the [Event] interface.
     */
    fun trackEvent(event: Event)
}
