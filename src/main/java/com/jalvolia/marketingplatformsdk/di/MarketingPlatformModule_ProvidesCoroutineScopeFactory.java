/*
 * Supplies a CoroutineScope taken from the module's providesCoroutineScope and needs no other
 * dependencies. get calls the module on every request, and a null scope is rejected with a
 * NullPointerException.
 */
package com.jalvolia.marketingplatformsdk.di;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class MarketingPlatformModule_ProvidesCoroutineScopeFactory implements Provider<CoroutineScope> {
    private final MarketingPlatformModule module;

    public MarketingPlatformModule_ProvidesCoroutineScopeFactory(MarketingPlatformModule module) {
        this.module = module;
    }

    public static MarketingPlatformModule_ProvidesCoroutineScopeFactory create(
            MarketingPlatformModule module) {
        return new MarketingPlatformModule_ProvidesCoroutineScopeFactory(module);
    }

    public static CoroutineScope providesCoroutineScope(MarketingPlatformModule instance) {
        CoroutineScope coroutineScope = instance.providesCoroutineScope();
        Preconditions.checkNotNullFromProvides(coroutineScope);
        return coroutineScope;
    }

    @Override
    public CoroutineScope get() {
        // Nothing is cached here: repeated calls return whatever the module hands back each time.
        return providesCoroutineScope(module);
    }
}
