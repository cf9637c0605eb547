package com.jalvolia.accountplatform.geolocation.sdk.internal.geolocationstatemachine.reducer;

import com.jalvolia.accountplatform.geolocation.sdk.internal.strategies.GeoStrategyRepository;
import com.jalvolia.accountplatform.geolocation.sdk.logging.GeoLogger;

import inject.LazyProvider;

/**
 * Builds APGeoGenericReducer from a strategy repository provider and a logger provider. Both are
 * resolved only when get() runs.
 */
public final class APGeoGenericReducer_Factory implements LazyProvider<APGeoGenericReducer> {
  private final LazyProvider<GeoStrategyRepository> strategyRepositoryProvider;

  private final LazyProvider<GeoLogger> geoLoggerProvider;

  public APGeoGenericReducer_Factory(LazyProvider<GeoStrategyRepository> strategyRepositoryProvider,
      LazyProvider<GeoLogger> geoLoggerProvider) {
    this.strategyRepositoryProvider = strategyRepositoryProvider;
    this.geoLoggerProvider = geoLoggerProvider;
  }

  @Override
  public APGeoGenericReducer get() {
    // The strategy repository is resolved before the logger, and every call returns a new reducer.
    return newInstance(strategyRepositoryProvider.get(), geoLoggerProvider.get());
  }

  public static APGeoGenericReducer_Factory create(
      LazyProvider<GeoStrategyRepository> strategyRepositoryProvider,
      LazyProvider<GeoLogger> geoLoggerProvider) {
    return new APGeoGenericReducer_Factory(strategyRepositoryProvider, geoLoggerProvider);
  }

  public static APGeoGenericReducer newInstance(GeoStrategyRepository strategyRepository,
      GeoLogger geoLogger) {
    return new APGeoGenericReducer(strategyRepository, geoLogger);
  }
}
