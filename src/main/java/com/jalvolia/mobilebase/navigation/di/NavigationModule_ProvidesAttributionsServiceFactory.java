/*
 * Supplies an AttributionsService by passing a DkNetworking instance and a BaseDomain to the
 * singleton NavigationModule.INSTANCE. get() fetches both values from their providers, then the
 * static providesAttributionsService calls the module and rejects a null result. Unlike the
 * feature module factories, no module instance is stored, since the module is reached through its
 * static INSTANCE field.
 */
package com.jalvolia.mobilebase.navigation.di;

import dagger.internal.Preconditions;

import com.jalvolia.mobilebase.navigation.network.service.AttributionsService;
import com.jalvolia.networking.BaseDomain;
import com.jalvolia.networking.DkNetworking;

import javax.inject.Provider;

public final class NavigationModule_ProvidesAttributionsServiceFactory implements Provider<AttributionsService> {
    private final Provider<BaseDomain> apiBaseDomainProvider;
    private final Provider<DkNetworking> networkingProvider;

    public NavigationModule_ProvidesAttributionsServiceFactory(Provider<DkNetworking> networkingProvider, Provider<BaseDomain> apiBaseDomainProvider) {
        this.networkingProvider = networkingProvider;
        this.apiBaseDomainProvider = apiBaseDomainProvider;
    }

    public static NavigationModule_ProvidesAttributionsServiceFactory create(Provider<DkNetworking> networkingProvider, Provider<BaseDomain> apiBaseDomainProvider) {
        return new NavigationModule_ProvidesAttributionsServiceFactory(networkingProvider, apiBaseDomainProvider);
    }

    public static AttributionsService providesAttributionsService(DkNetworking dkNetworking, BaseDomain baseDomain) {
        // Going through the shared INSTANCE is why this static method needs no module argument.
        AttributionsService providesAttributionsService = NavigationModule.INSTANCE.providesAttributionsService(dkNetworking, baseDomain);
        Preconditions.checkNotNullFromProvides(providesAttributionsService);
        return providesAttributionsService;
    }

    @Override
    public AttributionsService get() {
        // Networking is fetched before the base domain, and an exception from either provider
        // leaves the module uncalled.
        return providesAttributionsService(this.networkingProvider.get(), this.apiBaseDomainProvider.get());
    }
}
