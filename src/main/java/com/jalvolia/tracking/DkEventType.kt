/*
 * Defines three event types, each pairing a type key with its event-name property key.
 */
package com.jalvolia.tracking

enum class DkEventType(override val key: String, override val eventNamePropKey: String) : EventType {
    TRACK("track", "dk_etsdk_event"),
    SCREEN("screen", "dk_etsdk_screenName"),
    PAGE("page", "dk_etsdk_pageName")
}
