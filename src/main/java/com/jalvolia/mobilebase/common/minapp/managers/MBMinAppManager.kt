/*
 * Decides whether the installed app must be upgraded, using min-app data cached by the fetcher the
 * subclass supplies. isMinApp returns no-upgrade when the feature flag is off. Otherwise it reads
 * the cache and lets the subclass compare it with currentVersion. When an upgrade is required, it
 * stores the result in MinAppDataProvider and starts MinAppActivity through foregroundExecutor.
 * Afterwards the cache is refreshed if asked, invalid or missing, so each call decides from the
 * data cached before that refresh.
 */
package com.jalvolia.mobilebase.common.minapp.managers

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import com.jalvolia.mobilebase.common.minapp.MinAppActivity
import com.jalvolia.mobilebase.common.minapp.domain.MinAppResult
import com.jalvolia.mobilebase.common.minapp.domain.MinAppResultBuilder
import com.jalvolia.mobilebase.common.minapp.domain.datafetch.MBMinAppFetcher
import com.jalvolia.mobilebase.common.minapp.providers.MinAppDataProvider
import com.jalvolia.mobilebase.common.utils.ForegroundExecutor
import com.jalvolia.mobilebase.featuremanagement.FeatureConfigurationCoordinator
import com.jalvolia.mobilebase.featuremanagement.data.Feature
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineDispatcher

abstract class MBMinAppManager<T>(
    private val context: Context,
    private val gson: Gson,
    private val minAppDataProvider: MinAppDataProvider,
    private val foregroundExecutor: ForegroundExecutor,
    private val dispatcher: CoroutineDispatcher,
    private val featureConfigurationCoordinator: FeatureConfigurationCoordinator
) : IMinAppManager {
    abstract val dataFetcher: MBMinAppFetcher<T>
    abstract val currentVersion: Int

    abstract fun isMinApp(response: T, currentVersion: Int, builder: MinAppResultBuilder): MinAppResult

    /**
     * Reads the isPlayStoreVersion boolean from the app's manifest meta-data. Missing meta-data or
     * a missing key gives false. API 33 and above need the ApplicationInfoFlags overload, while
     * older levels use the int flag form.
     */
    fun isPlayStoreBuild(): Boolean =
        if (Build.VERSION.SDK_INT >= API_LEVEL_33) {
            context.packageManager
                .getApplicationInfo(context.packageName, PackageManager.ApplicationInfoFlags.of(PackageManager.GET_META_DATA.toLong()))
                .metaData
                ?.getBoolean(IS_PLAY_STORE_VERSION, false) == true
        } else {
            context.packageManager
                .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
                .metaData
                ?.getBoolean(IS_PLAY_STORE_VERSION, false) == true
        }

    private fun checkForMinApp(minAppData: T, builder: MinAppResultBuilder): MinAppResult {
        val result = isMinApp(minAppData, currentVersion, builder)
        // Only UpgradeRequired opens the screen. Every other result is returned without any UI.
        if (result is MinAppResult.UpgradeRequired) {
            showMinAppScreen(result)
        }
        return result
    }

    /**
     * A null flag value counts as enabled, so the check runs unless the flag is present and
     * reports disabled.
     */
    private fun isFeatureEnabled(): Boolean =
        featureConfigurationCoordinator.getFeatureFlagValue(featureFlag)?.isEnabled() ?: true

    override suspend fun isMinApp(source: String, refreshCache: Boolean): MinAppResult {
        val builder = MinAppResultBuilder(source)
        if (!isFeatureEnabled()) return builder.noUpgradeRequired()
        val jsonFromCache = dataFetcher.retrieve()
        // Stays no-upgrade when nothing is cached, so a launch with no cached data never shows the
        // upgrade screen.
        var result: MinAppResult = builder.noUpgradeRequired()
        jsonFromCache?.let {
            result = checkForMinApp(jsonFromCache, builder)
        }
        // Examples: a valid cache with refreshCache false causes no refresh. A null cache triggers
        // a refresh, but this call still returns no-upgrade, because the result is fixed before
        // refreshing.
        if (refreshCache || !dataFetcher.isCacheValid() || jsonFromCache == null) {
            refreshCache()
        }
        return result
    }

    private fun showMinAppScreen(result: MinAppResult) {
        // The result is placed in the provider before the activity is started.
        minAppDataProvider.setResult(result)
        val intent =
            Intent(
                context,
                MinAppActivity::class.java
            )
        // NEW_TASK allows starting from a non-Activity context. Combined with CLEAR_TASK, it
        // clears the existing task, so the min-app screen replaces the app's back stack.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or
            Intent.FLAG_ACTIVITY_SINGLE_TOP or
            Intent.FLAG_ACTIVITY_CLEAR_TASK
        foregroundExecutor.execute {
            context.startActivity(intent)
        }
    }

    override fun refreshCache() {
        // Delegates fully to the fetcher. isMinApp calls this, and outside callers can call it
        // directly through IMinAppManager.
        dataFetcher.fetchAndCache()
    }

    companion object {
        const val API_LEVEL_33 = 33
        const val IS_PLAY_STORE_VERSION = "isPlayStoreVersion"
        private const val featureFlag = "MinAppEnabled"
    }
}
