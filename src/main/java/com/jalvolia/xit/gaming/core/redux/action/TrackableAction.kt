/*
 * Marks a redux action that carries a tracking Event as payload.
 */
package com.jalvolia.xit.gaming.core.redux.action

import com.jalvolia.redux.Action
import com.jalvolia.tracking.Event

interface TrackableAction : Action {
    val event: Event
}
