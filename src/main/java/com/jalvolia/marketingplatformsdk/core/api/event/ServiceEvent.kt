package com.jalvolia.marketingplatformsdk.core.api.event

/**
 * An event emitted by a service.
 */
sealed interface ServiceEvent {

    /**
     * Indicates any state relating to the service has been updated.
     *
     * @property timestamp The timestamp at which the event occurred. Defaults to now.
     */
    data class OnUpdate(
        val timestamp: Long = System.currentTimeMillis()
    ) : ServiceEvent
}
