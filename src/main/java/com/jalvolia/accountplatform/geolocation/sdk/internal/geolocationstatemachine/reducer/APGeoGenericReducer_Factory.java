/*
 * Produces APGeoGenericReducer objects from a strategy repository provider and a logger provider,
 * resolving both in get() and passing them to the constructor through newInstance.
 */
package com.jalvolia.accountplatform.geolocation.sdk.internal.geolocationstatemachine.reducer;

import com.jalvolia.accountplatform.geolocation.sdk.internal.strategies.GeoStrategyRepository;
import com.jalvolia.accountplatform.geolocation.sdk.logging.GeoLogger;

import javax.inject.Provider;

public final class APGeoGenericReducer_Factory implements Provider<APGeoGenericReducer> {
  private final Provider<GeoStrategyRepository> strategyRepositoryProvider;

  private final Provider<GeoLogger> geoLoggerProvider;

  public APGeoGenericReducer_Factory(Provider<GeoStrategyRepository> strategyRepositoryProvider,
      Provider<GeoLogger> geoLoggerProvider) {
    this.strategyRepositoryProvider = strategyRepositoryProvider;
    this.geoLoggerProvider = geoLoggerProvider;
  }

  /**
   * The strategy repository is resolved before the logger, and each call returns a new reducer
   * instead of reusing an earlier one.
   */
  @Override
  public APGeoGenericReducer get() {
    return newInstance(strategyRepositoryProvider.get(), geoLoggerProvider.get());
  }

  public static APGeoGenericReducer_Factory create(
      Provider<GeoStrategyRepository> strategyRepositoryProvider,
      Provider<GeoLogger> geoLoggerProvider) {
    return new APGeoGenericReducer_Factory(strategyRepositoryProvider, geoLoggerProvider);
  }

  /**
   * Lets callers that already hold both values build a reducer without providers.
   */
  public static APGeoGenericReducer newInstance(GeoStrategyRepository strategyRepository,
      GeoLogger geoLogger) {
    return new APGeoGenericReducer(strategyRepository, geoLogger);
  }
}
