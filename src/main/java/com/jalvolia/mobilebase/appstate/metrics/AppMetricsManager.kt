/*
 * Classifies the current launch once per instance. The first appLaunched call reads the stored
 * first-launch flag, app version and launch count, picks an AppLaunch, and writes all three values
 * back. Until that call, appLaunch holds Regular(1).
 */
package com.jalvolia.mobilebase.appstate.metrics

import com.jalvolia.app.managers.datastore.DataStoreManager
import com.jalvolia.mobilebase.appstate.appconfig.AppConfigManager
import java.util.Date

class AppMetricsManager(
    private val dataStoreManager: DataStoreManager,
    val appConfigManager: AppConfigManager
) {
    var launched = false
        private set
    var appLaunchTime = Date()
        private set
    var appLaunch: AppLaunch = AppLaunch.Regular(1)

    fun appLaunched() {
        // Later calls return at once, so the count is raised at most once per instance.
        if (launched) return else launched = true
        appLaunchTime = Date()

        val firstLaunch = dataStoreManager.getBoolean(firstLaunchKey)
        val currentAppVersion = appConfigManager.stateFlow.value.appInfo.versionName
        // A missing count counts as zero. For example, a stored 2 gives launchCount 3, so a launch
        // with an unchanged version becomes Regular(3). The count is raised and saved on every
        // path, including a first launch and a version change.
        val launchCount = (dataStoreManager.getInt(appLaunchCountKey) ?: 0) + 1
        val savedAppVersion = dataStoreManager.getString(appVersionKey)

        // Only an explicitly stored "false" marks a launch after the first one
        appLaunch = when (firstLaunch) {
            false -> if (savedAppVersion != currentAppVersion) {
                AppLaunch.VersionChange
            } else {
                AppLaunch.Regular(launchCount)
            }
            else -> AppLaunch.FirstLaunch
        }
        dataStoreManager.putBoolean(firstLaunchKey, false)
        dataStoreManager.putString(appVersionKey, currentAppVersion)
        dataStoreManager.putInt(appLaunchCountKey, launchCount)
    }

    companion object {
        private const val appLaunchCountKey = "AppLaunchCountKey"
        private const val appVersionKey = "AppVersion"
        private const val firstLaunchKey = "AppFirstLaunch"
    }
}
