/*
 * Builds a CasinoConfigRepository from five inputs: a CasinoConfigService, a CasinoConfigProvider,
 * a CasinoLobbyProvider, a FeatureFlagProvider and a TrackingCoordinator. The factory keeps one
 * javax.inject Provider for each input. get() resolves all five left to right in field order and
 * passes them to the static providesCasinoConfigRepository, which delegates to SdkModule.INSTANCE.
 * Nothing is cached, so each get() resolves all five inputs and calls the module again.
 */
package com.jalvolia.casino.di;

import dagger.internal.Preconditions;

import com.jalvolia.tracking.TrackingCoordinator;
import com.jalvolia.xit.gaming.casino.init.CasinoConfigProvider;
import com.jalvolia.xit.gaming.casino.init.CasinoLobbyProvider;
import com.jalvolia.xit.gaming.casino.networking.api.service.CasinoConfigService;
import com.jalvolia.xit.gaming.casino.repository.casinoconfig.CasinoConfigRepository;
import com.jalvolia.xit.gaming.core.featureflag.FeatureFlagProvider;

import javax.inject.Provider;

public final class SdkModule_ProvidesCasinoConfigRepositoryFactory implements Provider {
  /**
   * Resolved first in get(). If the service fails to resolve, the call stops before any of the
   * other four providers is touched.
   */
  private final Provider<CasinoConfigService> casinoConfigServiceProvider;

  /**
   * This field is a Provider of CasinoConfigProvider. Calling get() on it yields the
   * CasinoConfigProvider object itself, not a config value.
   */
  private final Provider<CasinoConfigProvider> casinoConfigProvider;

  private final Provider<CasinoLobbyProvider> casinoLobbyProvider;

  /**
   * Holds a provider of FeatureFlagProvider. As with the config field, get() on it yields the
   * FeatureFlagProvider object itself, which is handed to the module as is.
   */
  private final Provider<FeatureFlagProvider> featureFlagProvider;

  /**
   * Resolved last, so by the time it is asked, the other four providers have already been called.
   */
  private final Provider<TrackingCoordinator> trackingCoordinatorProvider;

  public SdkModule_ProvidesCasinoConfigRepositoryFactory(
      final Provider<CasinoConfigService> casinoConfigServiceProvider,
      final Provider<CasinoConfigProvider> casinoConfigProvider,
      final Provider<CasinoLobbyProvider> casinoLobbyProvider,
      final Provider<FeatureFlagProvider> featureFlagProvider,
      final Provider<TrackingCoordinator> trackingCoordinatorProvider) {
    this.casinoConfigServiceProvider = casinoConfigServiceProvider;
    this.casinoConfigProvider = casinoConfigProvider;
    this.casinoLobbyProvider = casinoLobbyProvider;
    this.featureFlagProvider = featureFlagProvider;
    this.trackingCoordinatorProvider = trackingCoordinatorProvider;
  }

  public static SdkModule_ProvidesCasinoConfigRepositoryFactory create(
      final Provider<CasinoConfigService> casinoConfigServiceProvider,
      final Provider<CasinoConfigProvider> casinoConfigProvider,
      final Provider<CasinoLobbyProvider> casinoLobbyProvider,
      final Provider<FeatureFlagProvider> featureFlagProvider,
      final Provider<TrackingCoordinator> trackingCoordinatorProvider) {
    return new SdkModule_ProvidesCasinoConfigRepositoryFactory(casinoConfigServiceProvider, casinoConfigProvider, casinoLobbyProvider, featureFlagProvider, trackingCoordinatorProvider);
  }

  /**
   * Static form for already-resolved arguments. The repository returned by SdkModule is checked by
   * Preconditions.checkNotNullFromProvides before it is returned.
   */
  public static CasinoConfigRepository providesCasinoConfigRepository(
      final CasinoConfigService casinoConfigService,
      final CasinoConfigProvider casinoConfigProvider,
      final CasinoLobbyProvider casinoLobbyProvider,
      final FeatureFlagProvider featureFlagProvider,
      final TrackingCoordinator trackingCoordinator) {
    CasinoConfigRepository repository = SdkModule.INSTANCE.providesCasinoConfigRepository(casinoConfigService, casinoConfigProvider, casinoLobbyProvider, featureFlagProvider, trackingCoordinator);
    Preconditions.checkNotNullFromProvides(repository);
    return repository;
  }

  @Override
  public CasinoConfigRepository get() {
    // Each call resolves all five providers. If any of them creates a new object per get(), the
    // repository built here receives fresh instances every time.
    return providesCasinoConfigRepository(casinoConfigServiceProvider.get(), casinoConfigProvider.get(), casinoLobbyProvider.get(), featureFlagProvider.get(), trackingCoordinatorProvider.get());
  }
}
