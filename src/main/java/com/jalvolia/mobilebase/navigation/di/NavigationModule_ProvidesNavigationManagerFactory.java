/*
 * Supplies a NavigationManager by passing a NavigationEnvironment, taken from the stored provider,
 * to the static providesNavigationManager. That method calls NavigationModule.INSTANCE and rejects
 * a null result with an exception. Each get() asks for the environment again and calls the module
 * again, since nothing is cached in this class.
 */
package com.jalvolia.mobilebase.navigation.di;

import dagger.internal.Preconditions;

import com.jalvolia.mobilebase.navigation.NavigationEnvironment;
import com.jalvolia.mobilebase.navigation.manager.NavigationManager;

import javax.inject.Provider;

public final class NavigationModule_ProvidesNavigationManagerFactory implements Provider<NavigationManager> {
    private final Provider<NavigationEnvironment> navigationEnvironmentProvider;

    public NavigationModule_ProvidesNavigationManagerFactory(Provider<NavigationEnvironment> navigationEnvironmentProvider) {
        this.navigationEnvironmentProvider = navigationEnvironmentProvider;
    }

    public static NavigationModule_ProvidesNavigationManagerFactory create(Provider<NavigationEnvironment> navigationEnvironmentProvider) {
        return new NavigationModule_ProvidesNavigationManagerFactory(navigationEnvironmentProvider);
    }

    public static NavigationManager providesNavigationManager(NavigationEnvironment navigationEnvironment) {
        NavigationManager providesNavigationManager = NavigationModule.INSTANCE.providesNavigationManager(navigationEnvironment);
        // A null manager from the module is stopped here rather than handed to the caller.
        Preconditions.checkNotNullFromProvides(providesNavigationManager);
        return providesNavigationManager;
    }

    @Override
    public NavigationManager get() {
        // The environment is resolved first, so any failure while building it surfaces from this
        // get().
        return providesNavigationManager(this.navigationEnvironmentProvider.get());
    }
}
