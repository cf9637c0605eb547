/*
 * Closed set of three singleton states, so an exhaustive when needs no else branch.
 */
package com.jalvolia.mobilebase.geo.model

sealed class EventProgressState {
    object UIUpdate : EventProgressState()
    object Busy : EventProgressState()
    object Idle : EventProgressState()
}
