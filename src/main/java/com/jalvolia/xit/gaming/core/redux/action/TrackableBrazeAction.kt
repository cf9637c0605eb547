/*
 * Redux action carrying an event name and a map of non-null properties.
 */
package com.jalvolia.xit.gaming.core.redux.action

import com.jalvolia.redux.Action

data class TrackableBrazeAction(
    val eventName: String,
    val props: Map<String, Any>,
) : Action
