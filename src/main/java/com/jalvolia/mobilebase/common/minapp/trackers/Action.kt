/*
 * Names the tracked min-app actions; MinAppTracker also puts the string into its error messages.
 */
package com.jalvolia.mobilebase.common.minapp.trackers

internal enum class Action(val action: String) {
    Error("Error"),
    PrimerShown("PrimerShown"),
    UpdateNowTapped("UpdateNowTapped")
}
