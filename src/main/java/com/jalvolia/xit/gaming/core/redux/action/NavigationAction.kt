/*
 * Marks a redux action that carries navigation parameters as its payload.
 */
package com.jalvolia.xit.gaming.core.redux.action

import com.jalvolia.redux.Action

interface NavigationAction : Action {
    val navigationParams: NavigationParams
}
