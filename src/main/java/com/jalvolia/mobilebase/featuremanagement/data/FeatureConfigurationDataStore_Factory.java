/*
 * Builds a FeatureConfigurationDataStore on demand. get() pulls a Context and then a
 * CoroutineScope from the two stored providers and hands them to newInstance, which calls the
 * store's constructor, so each get() returns a new store.
 */
package com.jalvolia.mobilebase.featuremanagement.data;

import android.content.Context;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class FeatureConfigurationDataStore_Factory implements Provider<FeatureConfigurationDataStore> {
    private final Provider<CoroutineScope> coroutineScopeProvider;
    private final Provider<Context> contextProvider;

    /**
     * Context comes first, then scope, matching the order used by create() and newInstance; the
     * fields are declared in the reverse order, which has no effect.
     */
    public FeatureConfigurationDataStore_Factory(Provider<Context> contextProvider, Provider<CoroutineScope> coroutineScopeProvider) {
        this.contextProvider = contextProvider;
        this.coroutineScopeProvider = coroutineScopeProvider;
    }

    public static FeatureConfigurationDataStore_Factory create(Provider<Context> contextProvider, Provider<CoroutineScope> coroutineScopeProvider) {
        return new FeatureConfigurationDataStore_Factory(contextProvider, coroutineScopeProvider);
    }

    public static FeatureConfigurationDataStore newInstance(Context context, CoroutineScope coroutineScope) {
        return new FeatureConfigurationDataStore(context, coroutineScope);
    }

    @Override
    public FeatureConfigurationDataStore get() {
        // The context provider is asked before the scope provider; if either throws, no store is
        // built.
        return newInstance(this.contextProvider.get(), this.coroutineScopeProvider.get());
    }
}
