/*
 * Kinds of app launch: the first ever, the first after a version change, or a regular launch
 * carrying its running count.
 */
package com.jalvolia.mobilebase.appstate.metrics

sealed class AppLaunch {
    object FirstLaunch : AppLaunch()
    object VersionChange : AppLaunch()
    data class Regular(val launchCount: Int) : AppLaunch()
}
