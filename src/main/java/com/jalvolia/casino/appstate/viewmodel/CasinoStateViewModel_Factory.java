/*
 * Builds a CasinoStateViewModel from a CasinoStateManager taken from a stored Provider. Each get()
 * fetches a manager and hands it to the constructor, so nothing is cached here.
 */
package com.jalvolia.casino.appstate.viewmodel;

import com.jalvolia.casino.appstate.manager.CasinoStateManager;

import javax.inject.Provider;

public final class CasinoStateViewModel_Factory implements Provider<CasinoStateViewModel> {
    private final Provider<CasinoStateManager> casinoStateManagerProvider;

    public CasinoStateViewModel_Factory(
            Provider<CasinoStateManager> casinoStateManagerProvider) {
        this.casinoStateManagerProvider = casinoStateManagerProvider;
    }

    @Override
    public CasinoStateViewModel get() {
        // The manager comes from the provider on each call, so how many view models share one
        // manager depends on how that provider is scoped.
        return newInstance(casinoStateManagerProvider.get());
    }

    public static CasinoStateViewModel_Factory create(
            Provider<CasinoStateManager> casinoStateManagerProvider) {
        return new CasinoStateViewModel_Factory(casinoStateManagerProvider);
    }

    /**
     * Lets callers that already hold a manager build the view model directly, without going
     * through a provider.
     */
    public static CasinoStateViewModel newInstance(CasinoStateManager casinoStateManager) {
        return new CasinoStateViewModel(casinoStateManager);
    }
}
