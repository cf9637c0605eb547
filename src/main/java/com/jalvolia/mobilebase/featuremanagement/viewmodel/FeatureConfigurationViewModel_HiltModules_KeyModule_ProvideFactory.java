/*
 * Exposes the key string from FeatureConfigurationViewModel_HiltModules.KeyModule as a
 * Provider<String>. create() always returns the one shared instance held in InstanceHolder, and
 * get() just calls the static provide(), which rejects a null string with an exception.
 */
package com.jalvolia.mobilebase.featuremanagement.viewmodel;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FeatureConfigurationViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {

    /**
     * INSTANCE is built only when this holder class is first initialized, on the first create()
     * call, and the JVM runs that initialization once even with concurrent callers.
     */
    public static final class InstanceHolder {
        private static final FeatureConfigurationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FeatureConfigurationViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }
    }

    public static FeatureConfigurationViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static String provide() {
        String provide = FeatureConfigurationViewModel_HiltModules.KeyModule.provide();
        Preconditions.checkNotNullFromProvides(provide);
        return provide;
    }

    @Override
    public String get() {
        return provide();
    }
}
