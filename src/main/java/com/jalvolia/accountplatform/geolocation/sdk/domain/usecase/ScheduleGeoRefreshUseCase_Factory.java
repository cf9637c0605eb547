/*
 * Builds a ScheduleGeoRefreshUseCase from an APGeolocationDataStoreRepository and a
 * CoroutineDispatcher. The two providers are stored by the constructor or by create(). get() reads
 * one value from each and hands both to newInstance, which calls the constructor, so every get()
 * yields a new use case.
 */
package com.jalvolia.accountplatform.geolocation.sdk.domain.usecase;

import com.jalvolia.accountplatform.geolocation.sdk.data.repository.APGeolocationDataStoreRepository;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class ScheduleGeoRefreshUseCase_Factory implements Provider<ScheduleGeoRefreshUseCase> {
    private final Provider<APGeolocationDataStoreRepository> dataStoreRepositoryProvider;

    private final Provider<CoroutineDispatcher> dispatcherProvider;

    public ScheduleGeoRefreshUseCase_Factory(
            Provider<APGeolocationDataStoreRepository> dataStoreRepositoryProvider,
            Provider<CoroutineDispatcher> dispatcherProvider) {
        this.dataStoreRepositoryProvider = dataStoreRepositoryProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    public static ScheduleGeoRefreshUseCase_Factory create(
            Provider<APGeolocationDataStoreRepository> dataStoreRepositoryProvider,
            Provider<CoroutineDispatcher> dispatcherProvider) {
        return new ScheduleGeoRefreshUseCase_Factory(dataStoreRepositoryProvider, dispatcherProvider);
    }

    public static ScheduleGeoRefreshUseCase newInstance(
            APGeolocationDataStoreRepository dataStoreRepository, CoroutineDispatcher dispatcher) {
        // The repository goes first and the dispatcher second, matching the constructor.
        return new ScheduleGeoRefreshUseCase(dataStoreRepository, dispatcher);
    }

    @Override
    public ScheduleGeoRefreshUseCase get() {
        // This factory names no particular dispatcher, so which one the use case runs on depends
        // on the provider that was passed to create().
        return newInstance(dataStoreRepositoryProvider.get(), dispatcherProvider.get());
    }
}
