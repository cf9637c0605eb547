package com.jalvolia.mobilebase.featuremanagement.data;

import android.content.Context;

import inject.LazyProvider;

import coroutines.CoroutineScope;

/**
 * Builds a new FeatureConfigurationDataStore on every get(). This class keeps no instance, so any
 * sharing has to come from whatever wraps this provider.
 */
public final class FeatureConfigurationDataStore_Factory implements LazyProvider<FeatureConfigurationDataStore> {
    private final LazyProvider<CoroutineScope> coroutineScopeProvider;
    private final LazyProvider<Context> contextProvider;

    public FeatureConfigurationDataStore_Factory(LazyProvider<Context> contextProvider, LazyProvider<CoroutineScope> coroutineScopeProvider) {
        this.contextProvider = contextProvider;
        this.coroutineScopeProvider = coroutineScopeProvider;
    }

    public static FeatureConfigurationDataStore_Factory create(LazyProvider<Context> contextProvider, LazyProvider<CoroutineScope> coroutineScopeProvider) {
        return new FeatureConfigurationDataStore_Factory(contextProvider, coroutineScopeProvider);
    }

    public static FeatureConfigurationDataStore newInstance(Context context, CoroutineScope coroutineScope) {
        return new FeatureConfigurationDataStore(context, coroutineScope);
    }

    @Override
    public FeatureConfigurationDataStore get() {
        // Java evaluates arguments left to right, so the Context is resolved before the coroutine
        // scope, matching the constructor's parameter order.
        return newInstance(this.contextProvider.get(), this.coroutineScopeProvider.get());
    }
}
