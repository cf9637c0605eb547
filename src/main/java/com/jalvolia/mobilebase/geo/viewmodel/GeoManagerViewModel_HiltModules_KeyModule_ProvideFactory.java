/*
 * Wraps the key string from GeoManagerViewModel_HiltModules.KeyModule as a Provider<String>.
 * create() hands out the single instance in InstanceHolder, and get() delegates to the static
 * provide(), which rejects null.
 */
package com.jalvolia.mobilebase.geo.viewmodel;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GeoManagerViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {

    /**
     * INSTANCE is created when this holder class is first initialized, which happens on the first
     * create() call.
     */
    public static final class InstanceHolder {
        private static final GeoManagerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new GeoManagerViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }
    }

    public static GeoManagerViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static String provide() {
        String provide = GeoManagerViewModel_HiltModules.KeyModule.provide();
        Preconditions.checkNotNullFromProvides(provide);
        return provide;
    }

    @Override
    public String get() {
        return provide();
    }
}
