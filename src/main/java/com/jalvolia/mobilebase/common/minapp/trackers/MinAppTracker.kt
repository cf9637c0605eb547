/*
 * Turns min-app events into tracking events named MinApp and hands them to the coordinator. The
 * two public action methods record the event only when the result is UpgradeRequired. Any other
 * result, null included, is reported through trackError with an IllegalStateException that names
 * the action and the result. Every event carries an Origin attribute supplied by the caller.
 */
package com.jalvolia.mobilebase.common.minapp.trackers

import com.jalvolia.mobilebase.common.minapp.domain.MinAppResult
import com.jalvolia.tracking.DkEventType
import com.jalvolia.tracking.TrackingCoordinator
import com.jalvolia.tracking.manager.omnom.event.OmnomEvent
import com.jalvolia.tracking.manager.omnom.event.OmnomRequiredProps
import java.io.Serializable

class MinAppTracker(val trackingCoordinator: TrackingCoordinator) {
    companion object {
        private const val EVENT_NAME = "MinApp"
    }

    /**
     * Converts the enum keys to their attr strings (for example, Attribute.Origin becomes
     * "Origin") and wraps the map with the TRACK event type.
     */
    private fun track(attributes: Map<Attribute, Serializable>) {
        trackingCoordinator.trackEvent(OmnomEvent(OmnomRequiredProps(DkEventType.TRACK, EVENT_NAME),
                attributes.mapKeys{ it.key.attr }))
    }

    private fun trackIfUpdateRequired(result: MinAppResult?, action: Action, origin: String) {
        when (result) {
            is MinAppResult.UpgradeRequired -> track(mapOf(
                    Attribute.Action to action,
                    Attribute.MinRequiredBuildNumber to result.expectedVersion,
                    Attribute.Source to result.source,
                    Attribute.Origin to origin
            ))

            else -> trackError(IllegalStateException("${action.action} triggered" +
                            " when min app check result is ${result?.name}"), origin
            )
        }
    }

    fun trackPrimerShown(result: MinAppResult?, origin: String) {
        trackIfUpdateRequired(result, Action.PrimerShown, origin)
    }

    fun trackUpdateNowTapped(result: MinAppResult?, origin: String) {
        trackIfUpdateRequired(result, Action.UpdateNowTapped, origin)
    }

    /**
     * Message uses toString, so a null message is sent as the text "null"; the stack trace array
     * is sent unchanged.
     */
    fun trackError(ex: Throwable, origin: String) {
        track(mapOf(
                Attribute.Action to Action.Error,
                Attribute.Message to ex.message.toString(),
                Attribute.StackTrace to ex.stackTrace,
                Attribute.Origin to origin
        ))
    }
}
