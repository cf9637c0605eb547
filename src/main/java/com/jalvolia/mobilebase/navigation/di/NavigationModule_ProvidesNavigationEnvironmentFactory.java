package com.jalvolia.mobilebase.navigation.di;

import model.Utils;

import com.jalvolia.mobilebase.navigation.NavigationAuthStateProvider;
import com.jalvolia.mobilebase.navigation.NavigationEnvironment;
import com.jalvolia.mobilebase.navigation.linkHandling.ExternalOptInHandler;
import com.jalvolia.mobilebase.navigation.linkHandling.LinkHandlerSystem;
import com.jalvolia.mobilebase.navigation.routing.DeeplinkDispatcher;
import com.jalvolia.mobilebase.observability.trackers.MbTracker;

import inject.LazyProvider;

/**
 * Assembles a NavigationEnvironment from five providers, all resolved on every get(). This class
 * caches nothing, so any reuse lies in the providers or the module.
 */
public final class NavigationModule_ProvidesNavigationEnvironmentFactory implements LazyProvider<NavigationEnvironment> {
    private final LazyProvider<DeeplinkDispatcher> deeplinkDispatcherProvider;
    private final LazyProvider<ExternalOptInHandler> externalOptInHandlerProvider;
    private final LazyProvider<LinkHandlerSystem> linkHandlerSystemProvider;
    private final LazyProvider<MbTracker> mbTrackerProvider;
    private final LazyProvider<NavigationAuthStateProvider> navigationAuthStateProvider;

    /**
     * The parameter order is dispatcher, link handler system, tracker, auth state provider, opt-in
     * handler, which differs from the field order. create() and providesNavigationEnvironment use
     * the same order. Every type differs, so two swapped arguments fail to compile rather than
     * wiring the wrong object.
     */
    public NavigationModule_ProvidesNavigationEnvironmentFactory(LazyProvider<DeeplinkDispatcher> deeplinkDispatcherProvider, LazyProvider<LinkHandlerSystem> linkHandlerSystemProvider, LazyProvider<MbTracker> mbTrackerProvider, LazyProvider<NavigationAuthStateProvider> navigationAuthStateProvider, LazyProvider<ExternalOptInHandler> externalOptInHandlerProvider) {
        this.deeplinkDispatcherProvider = deeplinkDispatcherProvider;
        this.linkHandlerSystemProvider = linkHandlerSystemProvider;
        this.mbTrackerProvider = mbTrackerProvider;
        this.navigationAuthStateProvider = navigationAuthStateProvider;
        this.externalOptInHandlerProvider = externalOptInHandlerProvider;
    }

    public static NavigationModule_ProvidesNavigationEnvironmentFactory create(LazyProvider<DeeplinkDispatcher> deeplinkDispatcherProvider, LazyProvider<LinkHandlerSystem> linkHandlerSystemProvider, LazyProvider<MbTracker> mbTrackerProvider, LazyProvider<NavigationAuthStateProvider> navigationAuthStateProvider, LazyProvider<ExternalOptInHandler> externalOptInHandlerProvider) {
        return new NavigationModule_ProvidesNavigationEnvironmentFactory(deeplinkDispatcherProvider, linkHandlerSystemProvider, mbTrackerProvider, navigationAuthStateProvider, externalOptInHandlerProvider);
    }

    public static NavigationEnvironment providesNavigationEnvironment(DeeplinkDispatcher deeplinkDispatcher, LinkHandlerSystem linkHandlerSystem, MbTracker mbTracker, NavigationAuthStateProvider navigationAuthStateProvider, ExternalOptInHandler externalOptInHandler) {
        NavigationEnvironment providesNavigationEnvironment = NavigationModule.INSTANCE.providesNavigationEnvironment(deeplinkDispatcher, linkHandlerSystem, mbTracker, navigationAuthStateProvider, externalOptInHandler);
        Utils.throwIfNullProvided(providesNavigationEnvironment);
        return providesNavigationEnvironment;
    }

    @Override
    public NavigationEnvironment get() {
        // Arguments are evaluated left to right. The dispatcher is resolved first, then the link
        // handler system, tracker, auth state provider and opt-in handler.
        return providesNavigationEnvironment(this.deeplinkDispatcherProvider.get(), this.linkHandlerSystemProvider.get(), this.mbTrackerProvider.get(), this.navigationAuthStateProvider.get(), this.externalOptInHandlerProvider.get());
    }
}
