/*
 * Event kinds; each pairs the type value with the property key that will hold the event's name.
 */
package com.jalvolia.tracking.manager.omnom.event

import com.jalvolia.tracking.EventType

enum class OmnomEventType(
    override val key: String,
    override val eventNamePropKey: String
) : EventType {
    TRACK(
        "track",
        OmnomRequiredProps.PROP_EVENT
    ),
    SCREEN(
        "screen",
        OmnomRequiredProps.PROP_SCREEN
    ),
    PAGE(
        "page",
        OmnomRequiredProps.PROP_PAGE
    );
}
