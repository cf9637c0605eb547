package com.jalvolia.mobilebase.featuremanagement.di

import android.content.Context
import com.jalvolia.mobilebase.featuremanagement.AppFeatureConfigurationCoordinator
import com.jalvolia.mobilebase.featuremanagement.FeatureConfigurationCoordinator
import com.jalvolia.mobilebase.featuremanagement.data.FeatureConfigurationDataStore
import kotlinx.coroutines.CoroutineScope

/**
 * Feature Module
 */
class FeatureModule {
    /**
     * Provide a Feature Configuration Coordinator object.
     *
     * @param featureConfigurationDataStore: Data Store to get feature flags info
     * @return FeatureConfigurationCoordinator object
     */
    fun providesFeatureConfigurationCoordinator(
        featureConfigurationDataStore: FeatureConfigurationDataStore
    ) : FeatureConfigurationCoordinator {
        // Each call builds a new coordinator around the given store, so callers that need one
        // shared instance must keep it themselves.
        return AppFeatureConfigurationCoordinator(featureConfigurationDataStore)
    }

    /**
     * Provide a Feature Configuration Data Store object.
     *
     * @param context: Context
     * @param coroutineScope: Scope handed to the Data Store
     * @return FeatureConfigurationDataStore object
     */
    fun providesFeatureConfigurationDataStore(
        context: Context,
        coroutineScope: CoroutineScope
    ) : FeatureConfigurationDataStore {
        // Each call builds a new store; the scope is passed through unchanged, and its owner
        // decides how long it stays active.
        return FeatureConfigurationDataStore(context, coroutineScope)
    }
}
