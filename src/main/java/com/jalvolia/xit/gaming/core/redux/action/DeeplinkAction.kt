/*
 * Marks a redux action that carries a link string as its payload.
 */
package com.jalvolia.xit.gaming.core.redux.action

import com.jalvolia.redux.Action

interface DeeplinkAction : Action {
    val link: String
}
