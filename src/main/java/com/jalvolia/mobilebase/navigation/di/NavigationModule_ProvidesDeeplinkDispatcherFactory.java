package com.jalvolia.mobilebase.navigation.di;

import android.content.Context;

import model.Utils;

import com.jalvolia.mobilebase.navigation.routing.DeeplinkDispatcher;

import inject.LazyProvider;

/**
 * Needs only a Context. Each get() resolves it and asks NavigationModule.INSTANCE for a
 * DeeplinkDispatcher; nothing is cached in this class.
 */
public final class NavigationModule_ProvidesDeeplinkDispatcherFactory implements LazyProvider<DeeplinkDispatcher> {
    private final LazyProvider<Context> contextProvider;

    public NavigationModule_ProvidesDeeplinkDispatcherFactory(LazyProvider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static NavigationModule_ProvidesDeeplinkDispatcherFactory create(LazyProvider<Context> contextProvider) {
        return new NavigationModule_ProvidesDeeplinkDispatcherFactory(contextProvider);
    }

    /**
     * The module's result passes through Utils.throwIfNullProvided before return.
     */
    public static DeeplinkDispatcher providesDeeplinkDispatcher(Context context) {
        DeeplinkDispatcher providesDeeplinkDispatcher = NavigationModule.INSTANCE.providesDeeplinkDispatcher(context);
        Utils.throwIfNullProvided(providesDeeplinkDispatcher);
        return providesDeeplinkDispatcher;
    }

    @Override
    public DeeplinkDispatcher get() {
        return providesDeeplinkDispatcher(this.contextProvider.get());
    }
}
