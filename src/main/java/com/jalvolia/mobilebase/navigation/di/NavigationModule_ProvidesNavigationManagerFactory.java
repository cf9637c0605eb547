package com.jalvolia.mobilebase.navigation.di;

import model.Utils;

import com.jalvolia.mobilebase.navigation.NavigationEnvironment;
import com.jalvolia.mobilebase.navigation.manager.NavigationManager;

import inject.LazyProvider;

/**
 * Sits downstream of the environment factory. Each get() pulls a NavigationEnvironment from its
 * provider and hands it to NavigationModule.INSTANCE; no result is kept, so every call reaches the
 * module again.
 */
public final class NavigationModule_ProvidesNavigationManagerFactory implements LazyProvider<NavigationManager> {
    private final LazyProvider<NavigationEnvironment> navigationEnvironmentProvider;

    public NavigationModule_ProvidesNavigationManagerFactory(LazyProvider<NavigationEnvironment> navigationEnvironmentProvider) {
        this.navigationEnvironmentProvider = navigationEnvironmentProvider;
    }

    public static NavigationModule_ProvidesNavigationManagerFactory create(LazyProvider<NavigationEnvironment> navigationEnvironmentProvider) {
        return new NavigationModule_ProvidesNavigationManagerFactory(navigationEnvironmentProvider);
    }

    public static NavigationManager providesNavigationManager(NavigationEnvironment navigationEnvironment) {
        NavigationManager providesNavigationManager = NavigationModule.INSTANCE.providesNavigationManager(navigationEnvironment);
        Utils.throwIfNullProvided(providesNavigationManager);
        return providesNavigationManager;
    }

    @Override
    public NavigationManager get() {
        return providesNavigationManager(this.navigationEnvironmentProvider.get());
    }
}
