/*
 * Supplies EnvironmentManagerImpl instances, each built with an EnvironmentProvider pulled from
 * its provider. get delegates to newInstance, which callers that already hold an
 * EnvironmentProvider can call directly.
 */
package com.jalvolia.accountplatform.geolocation.sdk;

import javax.inject.Provider;

public final class EnvironmentManagerImpl_Factory implements Provider {
    private final Provider<EnvironmentProvider> environmentProvider;

    public EnvironmentManagerImpl_Factory(Provider<EnvironmentProvider> environmentProvider) {
        this.environmentProvider = environmentProvider;
    }

    public static EnvironmentManagerImpl_Factory create(Provider<EnvironmentProvider> environmentProvider) {
        return new EnvironmentManagerImpl_Factory(environmentProvider);
    }

    public static EnvironmentManagerImpl newInstance(EnvironmentProvider environmentProvider) {
        return new EnvironmentManagerImpl(environmentProvider);
    }

    @Override
    public EnvironmentManagerImpl get() {
        // A new EnvironmentManagerImpl is constructed on every call, and this factory keeps no
        // instance.
        return newInstance(environmentProvider.get());
    }
}
