package com.jalvolia.gaming.common.model

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Object that allows for observing configuration overrides and reacting to changes.
 */
object CasinoConfigOverride {

    const val TAG = "CasinoConfigOverride"

    /**
     * The currently active catalog id
     */
    var activeCatalogId: String? = null

    /**
     * The currently active catalog name
     */
    var activeCatalogName: String? = null

    /**
     * The currently active casino id
     */
    var activePublishedCasinoId: String? = null

    /**
     * The override for the audience id. Empty values are stored as null.
     */
    var overrideAudienceId: String? = null
        set(value) {
            // Both null and "" clear the override, so a blank text field can be passed straight
            // in.
            field = value?.ifEmpty { null }
        }

    /**
     * The override for the published casino id. Empty values are stored as null.
     */
    var overridePublishedCasinoId: String? = null
        set(value) {
            field = value?.ifEmpty { null }
        }

    /**
     * Plain property with no flow behind it; changing it does not emit on reloadFlow.
     */
    var forceLoadingErrorFlag: Boolean = false

    // region internal flows
    // Flow used to signal that the configuration should be reloaded.
    internal val internalMutableReloadFlow = MutableSharedFlow<Unit>(replay = 0)
    // endregion

    // region public flows
    val reloadFlow: SharedFlow<Unit> =
        internalMutableReloadFlow.asSharedFlow()
    // endregion
}
