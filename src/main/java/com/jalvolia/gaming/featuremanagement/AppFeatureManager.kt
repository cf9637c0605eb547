/*
 * Registers one experiment manager and one feature-flag manager with the shared feature
 * configuration coordinator, building both from the injected dependencies. Nothing is registered
 * until init runs. The experiment manager gets the repository, cookie jar, app config, brand
 * config and experiment coordinator, and the flag manager gets Gson, app config and the
 * coordinator's override loader.
 */
package com.jalvolia.gaming.featuremanagement

import com.jalvolia.gaming.featuremanagement.managers.experiments.HiggsExperimentManager
import com.jalvolia.gaming.featuremanagement.managers.featureflags.FRCFeatureFlagManager
import com.jalvolia.gaming.featuremanagement.repository.ExperimentsRepository
import com.jalvolia.gamingobjects.IBrandConfig
import com.jalvolia.mobilebase.appstate.appconfig.AppConfigManager
import com.jalvolia.mobilebase.cookie.DkMobileBaseCookieJar
import com.jalvolia.mobilebase.featuremanagement.FeatureConfigurationCoordinator
import com.google.gson.Gson

class AppFeatureManager(
    private val featureConfigurationCoordinator: FeatureConfigurationCoordinator,
    private val gson: Gson,
    private val appConfigManager: AppConfigManager,
    private val experimentsRepository: ExperimentsRepository,
    private val cookieJar: DkMobileBaseCookieJar,
    private val brandConfig: IBrandConfig,
    private val experimentCoordinator: ExperimentCoordinator,
) : FeatureManager {

    override fun init() {
        // The experiment coordinator passed here is the one whose saves go to the experiments data
        // store.
        featureConfigurationCoordinator.addExperimentManager(
            HiggsExperimentManager(
                experimentsRepository = experimentsRepository,
                cookieJar = cookieJar,
                appConfigManager = appConfigManager,
                brandConfig = brandConfig,
                appExperimentCoordinator = experimentCoordinator
            )
        )
        // The override loader is a bound method reference, so the flag manager reads overrides
        // through this same coordinator instance.
        featureConfigurationCoordinator.addFeatureFlagManager(
            FRCFeatureFlagManager(
                gson = gson,
                appConfigManager = appConfigManager,
                loadOverrides = featureConfigurationCoordinator::loadOverrides
            )
        )
    }
}
