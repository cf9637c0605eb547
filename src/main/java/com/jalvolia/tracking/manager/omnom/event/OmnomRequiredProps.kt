/*
 * Builds the two properties every Omnom event needs: its type and its name.
 */
package com.jalvolia.tracking.manager.omnom.event

import com.jalvolia.tracking.EventType

import java.util.Date

internal class OmnomRequiredProps @JvmOverloads internal constructor(
    eventType: EventType,
    eventName: String,
    eventDateTime: Date = Date()
) : EventProps {

    /**
     * The name key depends on the type, so SCREEN with name Home gives dk_etsdk_type=screen and
     * dk_etsdk_screenName=Home, with no other name key present.
     */
    override val props: Map<String, Any> = mapOf(
        PROP_TYPE to eventType.key,
        eventType.eventNamePropKey to eventName,
    )

    internal companion object {
        private const val PROP_TYPE = "dk_etsdk_type"
        internal const val PROP_EVENT = "dk_etsdk_event"
        internal const val PROP_PAGE = "dk_etsdk_pageName"
        internal const val PROP_SCREEN = "dk_etsdk_screenName"
    }
}
