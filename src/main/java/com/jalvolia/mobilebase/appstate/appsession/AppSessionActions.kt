/*
 * The two actions the session store accepts, one per time field, each carrying a plain string.
 */
package com.jalvolia.mobilebase.appstate.appsession

import com.jalvolia.redux.Action

sealed interface AppSessionActions: Action {
    data class UpdateLastLoginDateTime(val dateTime: String) : AppSessionActions

    data class UpdateSessionTime(val time: String) : AppSessionActions
}
