/*
 * Supplies a DeeplinkDispatcher built from a Context. get() takes the context from the stored
 * provider and hands it to the static providesDeeplinkDispatcher, which calls
 * NavigationModule.INSTANCE and checks the result for null. Each get() calls the module again, so
 * whether dispatchers are shared is up to the module method.
 */
package com.jalvolia.mobilebase.navigation.di;

import android.content.Context;

import dagger.internal.Preconditions;

import com.jalvolia.mobilebase.navigation.routing.DeeplinkDispatcher;

import javax.inject.Provider;

public final class NavigationModule_ProvidesDeeplinkDispatcherFactory implements Provider<DeeplinkDispatcher> {
    private final Provider<Context> contextProvider;

    public NavigationModule_ProvidesDeeplinkDispatcherFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static NavigationModule_ProvidesDeeplinkDispatcherFactory create(Provider<Context> contextProvider) {
        return new NavigationModule_ProvidesDeeplinkDispatcherFactory(contextProvider);
    }

    /**
     * The module's result passes through Preconditions.checkNotNullFromProvides before return.
     */
    public static DeeplinkDispatcher providesDeeplinkDispatcher(Context context) {
        DeeplinkDispatcher providesDeeplinkDispatcher = NavigationModule.INSTANCE.providesDeeplinkDispatcher(context);
        Preconditions.checkNotNullFromProvides(providesDeeplinkDispatcher);
        return providesDeeplinkDispatcher;
    }

    @Override
    public DeeplinkDispatcher get() {
        // Any exception from the context provider escapes before the module is called.
        return providesDeeplinkDispatcher(this.contextProvider.get());
    }
}
