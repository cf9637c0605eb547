package com.jalvolia.accountplatform.geolocation.sdk.domain.usecase;

import com.jalvolia.accountplatform.geolocation.sdk.data.repository.APGeolocationDataStoreRepository;

import inject.LazyProvider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Each get() returns a new ScheduleGeoRefreshUseCase, resolving the data store repository before
 * the dispatcher.
 */
public final class ScheduleGeoRefreshUseCase_Factory implements LazyProvider<ScheduleGeoRefreshUseCase> {
    private final LazyProvider<APGeolocationDataStoreRepository> dataStoreRepositoryProvider;

    private final LazyProvider<CoroutineDispatcher> dispatcherProvider;

    public ScheduleGeoRefreshUseCase_Factory(
            LazyProvider<APGeolocationDataStoreRepository> dataStoreRepositoryProvider,
            LazyProvider<CoroutineDispatcher> dispatcherProvider) {
        this.dataStoreRepositoryProvider = dataStoreRepositoryProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    public static ScheduleGeoRefreshUseCase_Factory create(
            LazyProvider<APGeolocationDataStoreRepository> dataStoreRepositoryProvider,
            LazyProvider<CoroutineDispatcher> dispatcherProvider) {
        return new ScheduleGeoRefreshUseCase_Factory(dataStoreRepositoryProvider, dispatcherProvider);
    }

    /**
     * Bypasses the providers for callers that already hold both dependencies.
     */
    public static ScheduleGeoRefreshUseCase newInstance(
            APGeolocationDataStoreRepository dataStoreRepository, CoroutineDispatcher dispatcher) {
        return new ScheduleGeoRefreshUseCase(dataStoreRepository, dispatcher);
    }

    @Override
    public ScheduleGeoRefreshUseCase get() {
        // Argument order must match the use case constructor, with the repository first and the
        // dispatcher second.
        return newInstance(dataStoreRepositoryProvider.get(), dispatcherProvider.get());
    }
}
