/*
 * Holds the app code and version name. Only the first initialize call takes effect, and later
 * calls are ignored.
 */
package com.jalvolia.mobilebase.provider

object AppInfoProvider {
    private var initialized = false

    /**
     * The code is lowercased on initialize, so "ABC" gives the appId "abcandroid".
     */
    val appId: String
        get() = appCode + "android"

    var appCode = ""
        private set

    var versionName = "0.0.0"
        private set

    fun initialize(appCode: String, versionName: String) {
        if (initialized) return

        this.appCode = appCode.lowercase()
        this.versionName = versionName
        this.initialized = true
    }
}
