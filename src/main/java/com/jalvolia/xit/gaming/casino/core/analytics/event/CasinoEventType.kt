/*
 * Each type pairs its event key with the prop key under which CasinoSharedProps stores the event
 * name.
 */
package com.jalvolia.xit.gaming.casino.core.analytics.event

enum class CasinoEventType(val key: String, val eventNamePropKey: String) {
    LAUNCH(
        key = "CasinoGameLaunch",
        eventNamePropKey = "CasinoGameLaunchEvent"
    ),
}
