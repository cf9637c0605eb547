/*
 * Supplies the feature-management singletons. An ExperimentsDataStore is built from the
 * application context and an injected coroutine scope. An AppExperimentCoordinator wraps that
 * store. An AppFeatureManager combines the coordinator with configuration, JSON, repository,
 * cookie and brand dependencies. Hilt resolves this chain itself, so the data store exists before
 * the coordinator and the coordinator before the feature manager, each created once per singleton
 * component.
 */
package com.jalvolia.gaming.featuremanagement.di

import android.content.Context
import com.jalvolia.gaming.featuremanagement.AppExperimentCoordinator
import com.jalvolia.gaming.featuremanagement.AppFeatureManager
import com.jalvolia.gaming.featuremanagement.ExperimentCoordinator
import com.jalvolia.gaming.featuremanagement.FeatureManager
import com.jalvolia.gaming.featuremanagement.data.ExperimentsDataStore
import com.jalvolia.gaming.featuremanagement.repository.ExperimentsRepository
import com.jalvolia.gamingobjects.IBrandConfig
import com.jalvolia.mobilebase.appstate.appconfig.AppConfigManager
import com.jalvolia.mobilebase.cookie.DkMobileBaseCookieJar
import com.jalvolia.mobilebase.featuremanagement.FeatureConfigurationCoordinator
import com.google.gson.Gson
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope

@Module
@InstallIn(SingletonComponent::class)
class FeatureModule {

    /**
     * The AppFeatureManager constructor takes Gson second and AppConfigManager third, which
     * differs from this method's parameter order, so keep the arguments aligned with the
     * constructor when editing either side.
     */
    @Singleton
    @Provides
    fun providesFeatureManager(
        featureConfigurationCoordinator: FeatureConfigurationCoordinator,
        appConfigManager: AppConfigManager,
        gson: Gson,
        experimentsRepository: ExperimentsRepository,
        cookieJar: DkMobileBaseCookieJar,
        brandConfig: IBrandConfig,
        experimentCoordinator: ExperimentCoordinator
    ): FeatureManager =
        AppFeatureManager(
            featureConfigurationCoordinator,
            gson,
            appConfigManager,
            experimentsRepository,
            cookieJar,
            brandConfig,
            experimentCoordinator
        )


    @Singleton
    @Provides
    fun providesExperimentCoordinator(
        experimentsDataStore: ExperimentsDataStore
    ): ExperimentCoordinator =
        AppExperimentCoordinator(
            experimentsDataStore
        )

    /**
     * The CoroutineScope must be bound elsewhere in the graph, because this module provides none.
     */
    @Singleton
    @Provides
    fun providesExperimentDataStore(
        @ApplicationContext context: Context,
        coroutineScope: CoroutineScope,
    ): ExperimentsDataStore =
        ExperimentsDataStore(
            context,
            coroutineScope
        )
}
