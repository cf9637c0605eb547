/*
 * Tracking context message that names an app config action; for example, the name UpdateRegion
 * yields the text "UpdateRegion - App config action".
 */
package com.jalvolia.mobilebase.appstate.di

import com.jalvolia.tracking.manager.omnom.event.ContextMessage

sealed class AppStateMessage private constructor() {
    class AppConfigAction(name: String) : ContextMessage("$name - App config action")
}
