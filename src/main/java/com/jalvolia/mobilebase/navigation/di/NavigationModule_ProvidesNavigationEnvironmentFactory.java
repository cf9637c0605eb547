/*
 * Assembles a NavigationEnvironment from five collaborators: a deeplink dispatcher, a link handler
 * system, an MbTracker, an auth state provider and an external opt-in handler. get() pulls each
 * one from its own provider and passes all five to the static providesNavigationEnvironment, which
 * calls NavigationModule.INSTANCE and rejects a null result. The dispatcher is the type the
 * deeplink factory in this package returns, and the environment is what the navigation manager
 * factory takes in, so the types line up as a chain from Context to NavigationManager.
 */
package com.jalvolia.mobilebase.navigation.di;

import dagger.internal.Preconditions;

import com.jalvolia.mobilebase.navigation.NavigationAuthStateProvider;
import com.jalvolia.mobilebase.navigation.NavigationEnvironment;
import com.jalvolia.mobilebase.navigation.linkHandling.ExternalOptInHandler;
import com.jalvolia.mobilebase.navigation.linkHandling.LinkHandlerSystem;
import com.jalvolia.mobilebase.navigation.routing.DeeplinkDispatcher;
import com.jalvolia.mobilebase.observability.trackers.MbTracker;

import javax.inject.Provider;

public final class NavigationModule_ProvidesNavigationEnvironmentFactory implements Provider<NavigationEnvironment> {
    private final Provider<DeeplinkDispatcher> deeplinkDispatcherProvider;
    private final Provider<ExternalOptInHandler> externalOptInHandlerProvider;
    private final Provider<LinkHandlerSystem> linkHandlerSystemProvider;
    private final Provider<MbTracker> mbTrackerProvider;
    private final Provider<NavigationAuthStateProvider> navigationAuthStateProvider;

    /**
     * All five parameters have distinct Provider types, so passing them to create() in the wrong
     * order fails to compile rather than wiring the wrong provider.
     */
    public NavigationModule_ProvidesNavigationEnvironmentFactory(Provider<DeeplinkDispatcher> deeplinkDispatcherProvider, Provider<LinkHandlerSystem> linkHandlerSystemProvider, Provider<MbTracker> mbTrackerProvider, Provider<NavigationAuthStateProvider> navigationAuthStateProvider, Provider<ExternalOptInHandler> externalOptInHandlerProvider) {
        this.deeplinkDispatcherProvider = deeplinkDispatcherProvider;
        this.linkHandlerSystemProvider = linkHandlerSystemProvider;
        this.mbTrackerProvider = mbTrackerProvider;
        this.navigationAuthStateProvider = navigationAuthStateProvider;
        this.externalOptInHandlerProvider = externalOptInHandlerProvider;
    }

    public static NavigationModule_ProvidesNavigationEnvironmentFactory create(Provider<DeeplinkDispatcher> deeplinkDispatcherProvider, Provider<LinkHandlerSystem> linkHandlerSystemProvider, Provider<MbTracker> mbTrackerProvider, Provider<NavigationAuthStateProvider> navigationAuthStateProvider, Provider<ExternalOptInHandler> externalOptInHandlerProvider) {
        return new NavigationModule_ProvidesNavigationEnvironmentFactory(deeplinkDispatcherProvider, linkHandlerSystemProvider, mbTrackerProvider, navigationAuthStateProvider, externalOptInHandlerProvider);
    }

    public static NavigationEnvironment providesNavigationEnvironment(DeeplinkDispatcher deeplinkDispatcher, LinkHandlerSystem linkHandlerSystem, MbTracker mbTracker, NavigationAuthStateProvider navigationAuthStateProvider, ExternalOptInHandler externalOptInHandler) {
        // The arguments reach the module in the same order they arrive.
        NavigationEnvironment providesNavigationEnvironment = NavigationModule.INSTANCE.providesNavigationEnvironment(deeplinkDispatcher, linkHandlerSystem, mbTracker, navigationAuthStateProvider, externalOptInHandler);
        Preconditions.checkNotNullFromProvides(providesNavigationEnvironment);
        return providesNavigationEnvironment;
    }

    @Override
    public NavigationEnvironment get() {
        // Providers are called left to right, dispatcher first and opt-in handler last, and if one
        // throws, neither the later providers nor the module are called. For example, a failing
        // tracker provider leaves the auth state and opt-in providers untouched.
        return providesNavigationEnvironment(this.deeplinkDispatcherProvider.get(), this.linkHandlerSystemProvider.get(), this.mbTrackerProvider.get(), this.navigationAuthStateProvider.get(), this.externalOptInHandlerProvider.get());
    }
}
