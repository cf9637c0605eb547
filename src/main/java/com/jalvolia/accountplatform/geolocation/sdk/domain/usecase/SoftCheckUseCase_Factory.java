/*
 * Builds a SoftCheckUseCase from four dependencies: an APGeolocationTrumpRepository, an
 * APGeolocationDataStoreRepository, an APLocationServiceProviderClient and a GeoLogger. The
 * factory keeps one provider per dependency. get() asks them in declaration order and passes the
 * results to newInstance, which calls the SoftCheckUseCase constructor. Nothing is cached, so each
 * get() produces a new use case and repeats all four provider lookups.
 */
package com.jalvolia.accountplatform.geolocation.sdk.domain.usecase;

import com.jalvolia.accountplatform.geolocation.sdk.data.repository.APGeolocationDataStoreRepository;
import com.jalvolia.accountplatform.geolocation.sdk.domain.repository.APGeolocationTrumpRepository;
import com.jalvolia.accountplatform.geolocation.sdk.location.APLocationServiceProviderClient;
import com.jalvolia.accountplatform.geolocation.sdk.logging.GeoLogger;

import javax.inject.Provider;

public final class SoftCheckUseCase_Factory implements Provider<SoftCheckUseCase> {
    private final Provider<APGeolocationTrumpRepository> trumpRepositoryProvider;

    private final Provider<APGeolocationDataStoreRepository> dataStoreRepositoryProvider;

    private final Provider<APLocationServiceProviderClient> locationClientProvider;

    private final Provider<GeoLogger> geoLoggerProvider;

    public SoftCheckUseCase_Factory(Provider<APGeolocationTrumpRepository> trumpRepositoryProvider,
            Provider<APGeolocationDataStoreRepository> dataStoreRepositoryProvider,
            Provider<APLocationServiceProviderClient> locationClientProvider,
            Provider<GeoLogger> geoLoggerProvider) {
        this.trumpRepositoryProvider = trumpRepositoryProvider;
        this.dataStoreRepositoryProvider = dataStoreRepositoryProvider;
        this.locationClientProvider = locationClientProvider;
        this.geoLoggerProvider = geoLoggerProvider;
    }

    public static SoftCheckUseCase_Factory create(
            Provider<APGeolocationTrumpRepository> trumpRepositoryProvider,
            Provider<APGeolocationDataStoreRepository> dataStoreRepositoryProvider,
            Provider<APLocationServiceProviderClient> locationClientProvider,
            Provider<GeoLogger> geoLoggerProvider) {
        // The providers must be given in this order: trump repository, data store repository,
        // location client, logger.
        return new SoftCheckUseCase_Factory(trumpRepositoryProvider, dataStoreRepositoryProvider, locationClientProvider, geoLoggerProvider);
    }

    public static SoftCheckUseCase newInstance(APGeolocationTrumpRepository trumpRepository,
            APGeolocationDataStoreRepository dataStoreRepository,
            APLocationServiceProviderClient locationClient, GeoLogger geoLogger) {
        // Lets callers that already hold the dependencies build the use case without providers; no
        // argument is checked for null before the constructor runs.
        return new SoftCheckUseCase(trumpRepository, dataStoreRepository, locationClient, geoLogger);
    }

    @Override
    public SoftCheckUseCase get() {
        // If any provider throws, the providers after it are not called and no use case is built.
        return newInstance(trumpRepositoryProvider.get(), dataStoreRepositoryProvider.get(), locationClientProvider.get(), geoLoggerProvider.get());
    }
}
