package com.jalvolia.accountplatform.geolocation.sdk;

import provider.LazyProvider;

/**
 * Each get() builds a new EnvironmentManagerImpl from a freshly resolved environment provider.
 * newInstance lets callers supply the EnvironmentProvider directly.
 */
public final class EnvironmentManagerImpl_Factory implements LazyProvider {
    private final LazyProvider<EnvironmentProvider> environmentProvider;

    public EnvironmentManagerImpl_Factory(LazyProvider<EnvironmentProvider> environmentProvider) {
        this.environmentProvider = environmentProvider;
    }

    public static EnvironmentManagerImpl_Factory create(LazyProvider<EnvironmentProvider> environmentProvider) {
        return new EnvironmentManagerImpl_Factory(environmentProvider);
    }

    public static EnvironmentManagerImpl newInstance(EnvironmentProvider environmentProvider) {
        return new EnvironmentManagerImpl(environmentProvider);
    }

    @Override
    public EnvironmentManagerImpl get() {
        return newInstance(environmentProvider.get());
    }
}
