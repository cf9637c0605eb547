/*
 * Decides whether the running build is below a required minimum and returns either an
 * upgrade-required or a no-upgrade result. A processor from the subclass gives the build-number
 * map for the current site experience and geo code. The Play Store or plain Android entry in that
 * map is compared with the version passed in. When an upgrade is needed, the download URI is
 * resolved and wrapped in UI through a subclass hook.
 */
package com.jalvolia.gaming.common.minapp

import android.content.Context
import android.net.Uri
import com.jalvolia.gaming.common.minapp.api.contract.MinAppResponse
import com.jalvolia.mobilebase.appstate.appconfig.AppConfigManager
import com.jalvolia.mobilebase.common.minapp.domain.MinAppResult
import com.jalvolia.mobilebase.common.minapp.domain.MinAppResultBuilder
import com.jalvolia.mobilebase.common.minapp.managers.MBMinAppManager
import com.jalvolia.mobilebase.common.minapp.providers.MinAppDataProvider
import com.jalvolia.mobilebase.common.minapp.ui.MinAppUI
import com.jalvolia.mobilebase.common.utils.ForegroundExecutor
import com.jalvolia.mobilebase.featuremanagement.FeatureConfigurationCoordinator
import com.jalvolia.mobilebase.geo.manager.GeoAppManager
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

abstract class DKMinAppManager(
    private val geoAppManager: GeoAppManager,
    val context: Context,
    gson: Gson,
    private val appConfigManager: AppConfigManager,
    private val coroutineScope: CoroutineScope,
    private val minAppDataProvider: MinAppDataProvider,
    foregroundExecutor: ForegroundExecutor,
    featureConfigurationCoordinator: FeatureConfigurationCoordinator,
    dispatcher: CoroutineDispatcher = Dispatchers.IO
) : MBMinAppManager<MinAppResponse>(
    context = context,
    gson = gson,
    minAppDataProvider = minAppDataProvider,
    foregroundExecutor = foregroundExecutor,
    dispatcher = dispatcher,
    featureConfigurationCoordinator = featureConfigurationCoordinator,
) {
    companion object {
        private const val origin = "DKMinAppManager"
        const val ANDROID_CONFIG_KEY = "Android"
        const val PLAY_STORE_CONFIG_KEY = "AndroidPlayStore"
    }

    /**
     * Final, so subclasses change behaviour only through the processor, UI, fetcher and geoCode
     * hooks.
     */
    final override fun isMinApp(response: MinAppResponse, currentVersion: Int, builder: MinAppResultBuilder): MinAppResult {
        // The launched request does not block. This check still runs with geoCode null, so the
        // geo-code override is skipped, and only later checks can use a location.
        if (geoCode == null) {
            coroutineScope.launch {
                geoAppManager.requestSoftGeolocation()
            }
        }
        val processor = createResponseProcessor(response = response)
        val buildMappings = processor.getMapping(
            geoCode = geoCode,
            siteExperience = appConfigManager.stateFlow.value.siteExperience
        )
        val mappingKey = if (isPlayStoreBuild()) PLAY_STORE_CONFIG_KEY else ANDROID_CONFIG_KEY
        // A missing build version for the mapping key counts as 0, so no upgrade is required
        val upgradeVersion = buildMappings[mappingKey] ?: 0
        // Strictly greater: with the mapping {"Android": 120}, version 118 needs an upgrade with
        // expectedVersion 120, while version 120 does not.
        return if (upgradeVersion > currentVersion) {
            val dl = try {
                processor.getDownloadURI(mappingKey)
            } catch (exception: Throwable) {
                // getDownloadURI throws when the key has no URI. The error is tracked, and the
                // upgrade prompt is still built with Uri.EMPTY instead of failing the check.
                minAppDataProvider.tracker.trackError(exception, origin)
                Uri.EMPTY
            }
            builder.upgradeRequired(createMinAppUI(dl), currentVersion = currentVersion, expectedVersion = upgradeVersion)
        } else {
            builder.noUpgradeRequired()
        }
    }

    /**
     * Read again from the app config state on every access.
     */
    override val currentVersion: Int get() {
        return appConfigManager.stateFlow.value.appInfo.versionCode
    }

    abstract override val dataFetcher: DKMinAppFetcher
    abstract fun createResponseProcessor(response: MinAppResponse): DKMinAppProcessor
    abstract fun createMinAppUI(downloadUri: Uri): MinAppUI

    /**
     * Null means no known location, which triggers the soft location request in isMinApp and
     * leaves the state-level mapping in force.
     */
    open val geoCode: String?
        get() = geoAppManager.getLastKnownLocation()
}
