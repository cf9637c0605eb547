/*
 * Builds a NotifyUIAfterDelayUseCase around a CoroutineDispatcher taken from the provider given to
 * create().
 */
package com.jalvolia.accountplatform.geolocation.sdk.domain.usecase;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class NotifyUIAfterDelayUseCase_Factory implements Provider<NotifyUIAfterDelayUseCase> {
    private final Provider<CoroutineDispatcher> dispatcherProvider;

    public NotifyUIAfterDelayUseCase_Factory(Provider<CoroutineDispatcher> dispatcherProvider) {
        this.dispatcherProvider = dispatcherProvider;
    }

    public static NotifyUIAfterDelayUseCase_Factory create(
            Provider<CoroutineDispatcher> dispatcherProvider) {
        return new NotifyUIAfterDelayUseCase_Factory(dispatcherProvider);
    }

    /**
     * Calls the constructor directly, so a caller that already holds a dispatcher needs no
     * provider.
     */
    public static NotifyUIAfterDelayUseCase newInstance(CoroutineDispatcher dispatcher) {
        return new NotifyUIAfterDelayUseCase(dispatcher);
    }

    @Override
    public NotifyUIAfterDelayUseCase get() {
        // Asks the provider on every call and returns a new use case each time.
        return newInstance(dispatcherProvider.get());
    }
}
