/*
 * Specializes the shared min-app manager for this app. It supplies the data fetcher, builds the
 * prompt UI and wraps each response in a MinAppProcessor. Responses pass through
 * createResponseProcessor, which exposes the casino-specific maps to the base class.
 * createMinAppUI pairs a download URI with the localized message and the app logo.
 */
package com.jalvolia.casino.minapp.managers

import android.content.Context
import android.net.Uri
import com.jalvolia.casino.R
import com.jalvolia.casino.minapp.MinAppProcessor
import com.jalvolia.casino.minapp.worker.MinAppFetcher
import com.jalvolia.gaming.common.minapp.DKMinAppFetcher
import com.jalvolia.gaming.common.minapp.DKMinAppManager
import com.jalvolia.gaming.common.minapp.DKMinAppProcessor
import com.jalvolia.gaming.common.minapp.api.contract.MinAppResponse
import com.jalvolia.mobilebase.appstate.appconfig.AppConfigManager
import com.jalvolia.mobilebase.common.minapp.providers.MinAppDataProvider
import com.jalvolia.mobilebase.common.minapp.ui.MinAppUI
import com.jalvolia.mobilebase.common.utils.ForegroundExecutor
import com.jalvolia.mobilebase.featuremanagement.FeatureConfigurationCoordinator
import com.jalvolia.mobilebase.geo.manager.GeoAppManager
import com.jalvolia.tracking.TrackingCoordinator
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 * trackingCoordinator is not passed to the base class; it reaches only the fetcher.
 */
class MinAppManager(
    geoAppManager: GeoAppManager,
    context: Context,
    gson: Gson,
    appConfigManager: AppConfigManager,
    coroutineScope: CoroutineScope,
    minAppDataProvider: MinAppDataProvider,
    foregroundExecutor: ForegroundExecutor,
    trackingCoordinator: TrackingCoordinator,
    featureConfigurationCoordinator: FeatureConfigurationCoordinator
) : DKMinAppManager(
    geoAppManager = geoAppManager,
    context = context,
    gson = gson,
    appConfigManager = appConfigManager,
    coroutineScope = coroutineScope,
    minAppDataProvider = minAppDataProvider,
    foregroundExecutor = foregroundExecutor,
    featureConfigurationCoordinator = featureConfigurationCoordinator
) {

    /**
     * Created once per manager at construction, with Dispatchers.IO as its dispatcher and the same
     * context and gson that the base class receives.
     */
    override val dataFetcher: DKMinAppFetcher = MinAppFetcher(
        context = context,
        trackingCoordinator = trackingCoordinator,
        gson = gson,
        dispatcher = Dispatchers.IO
    )

    override fun createMinAppUI(downloadUri: Uri): MinAppUI {
        // The message is resolved from resources on each call rather than cached.
        val unlockMessage = context.getString(R.string.gnog_minapp_message)
        return MinAppUI(unlockMessage, downloadUri, R.drawable.logo)
    }

    /**
     * A new processor is made for each response and holds nothing beyond that response.
     */
    override fun createResponseProcessor(response: MinAppResponse): DKMinAppProcessor {
        return MinAppProcessor(response)
    }
}
