/*
 * Closed set of redux actions that start and stop load tracking for a feature page.
 */
package com.jalvolia.xit.gaming.core.redux.action

import com.jalvolia.redux.Action
import java.io.Serializable

sealed interface FeatureLoadTrackingAction : Action {
    data class StartTracking(
        val featurePage: String,
        val initialProps: Map<String, Serializable>?,
        val timeout: Long?,
    ) : FeatureLoadTrackingAction

    /**
     * Ends tracking with a success flag; props may be null.
     */
    data class StopTracking(
        val success: Boolean,
        val props: Map<String, Serializable>?,
    ) : FeatureLoadTrackingAction
}
