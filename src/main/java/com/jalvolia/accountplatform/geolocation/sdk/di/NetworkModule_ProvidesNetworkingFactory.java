/*
 * Supplies a DkNetworking by pulling a Gson, a BaseDomain and an EnvironmentProvider from their
 * providers and handing them to NetworkModule's providesNetworking. The factory stores only the
 * three providers, so get() asks each of them again on every call and keeps no result of its own.
 */
package com.jalvolia.accountplatform.geolocation.sdk.di;

import dagger.internal.Preconditions;

import com.jalvolia.accountplatform.geolocation.sdk.EnvironmentProvider;
import com.jalvolia.networking.BaseDomain;
import com.jalvolia.networking.DkNetworking;
import com.google.gson.Gson;

import javax.inject.Provider;

public final class NetworkModule_ProvidesNetworkingFactory implements Provider<DkNetworking> {
    private final Provider<Gson> gsonProvider;

    private final Provider<BaseDomain> apiBaseDomainProvider;

    private final Provider<EnvironmentProvider> environmentProvider;

    public NetworkModule_ProvidesNetworkingFactory(Provider<Gson> gsonProvider,
            Provider<BaseDomain> apiBaseDomainProvider,
            Provider<EnvironmentProvider> environmentProvider) {
        this.gsonProvider = gsonProvider;
        this.apiBaseDomainProvider = apiBaseDomainProvider;
        this.environmentProvider = environmentProvider;
    }

    public static NetworkModule_ProvidesNetworkingFactory create(Provider<Gson> gsonProvider,
            Provider<BaseDomain> apiBaseDomainProvider,
            Provider<EnvironmentProvider> environmentProvider) {
        return new NetworkModule_ProvidesNetworkingFactory(gsonProvider, apiBaseDomainProvider, environmentProvider);
    }

    public static DkNetworking providesNetworking(Gson gson, BaseDomain baseDomain,
            EnvironmentProvider environmentProvider) {
        DkNetworking networking = NetworkModule.INSTANCE.providesNetworking(gson, baseDomain, environmentProvider);
        // Throws a NullPointerException if the module method returned null, so callers of get()
        // never receive a null DkNetworking.
        Preconditions.checkNotNullFromProvides(networking);
        return networking;
    }

    @Override
    public DkNetworking get() {
        // Java evaluates arguments left to right, so the Gson provider is asked first, then the
        // base domain provider, then the environment provider.
        return providesNetworking(gsonProvider.get(), apiBaseDomainProvider.get(), environmentProvider.get());
    }
}
