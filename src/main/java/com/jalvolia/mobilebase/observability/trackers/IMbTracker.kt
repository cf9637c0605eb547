/*
 * Declares a general tracking call that takes an event name, plus one call per event category.
 * Every call takes a map of serializable properties and an optional context message, which
 * defaults to null.
 */
package com.jalvolia.mobilebase.observability.trackers

import com.jalvolia.tracking.manager.omnom.event.ContextMessage

import java.io.Serializable

interface IMbTracker {
    fun track(name: String, props: Map<String, Serializable>, message: ContextMessage? = null)
    fun trackAuthenticationEvent(props: Map<String, Serializable>, message: ContextMessage? = null)
    fun trackGeoErrorScreenEvent(props: Map<String, Serializable>, message: ContextMessage? = null)
    fun trackGeoEvent(props: Map<String, Serializable>, message: ContextMessage? = null)
    fun trackNavigationEvent(props: Map<String, Serializable>, message: ContextMessage? = null)
    fun trackOneDKEvent(props: Map<String, Serializable>, message: ContextMessage? = null)
    fun trackPermissionEvent(props: Map<String, Serializable>, message: ContextMessage? = null)
}
