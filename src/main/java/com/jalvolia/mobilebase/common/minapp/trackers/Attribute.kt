/*
 * Keys for tracking attributes; MinAppTracker swaps each key for its attr string before sending.
 */
package com.jalvolia.mobilebase.common.minapp.trackers

internal enum class Attribute(val attr: String) {
    Action("Action"),
    StackTrace("StackTrace"),
    MinRequiredBuildNumber("MinRequiredBuildNumber"),
    Message("Message"),
    Source("Source"),
    Origin("Origin"),
}
