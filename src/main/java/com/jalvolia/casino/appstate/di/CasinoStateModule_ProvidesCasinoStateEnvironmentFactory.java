/*
 * Builds a CasinoStateEnvironment on demand by reading an AppConfigManager and a
 * TrackingCoordinator from their providers and passing both to CasinoStateModule.INSTANCE. Nothing
 * here caches the result, so each get() call asks both providers and the module again.
 */
package com.jalvolia.casino.appstate.di;

import dagger.internal.Preconditions;

import com.jalvolia.casino.appstate.CasinoStateEnvironment;
import com.jalvolia.mobilebase.appstate.appconfig.AppConfigManager;
import com.jalvolia.tracking.TrackingCoordinator;

import javax.inject.Provider;

public final class CasinoStateModule_ProvidesCasinoStateEnvironmentFactory implements Provider<CasinoStateEnvironment> {
  private final Provider<AppConfigManager> appConfigManagerProvider;

  private final Provider<TrackingCoordinator> trackingCoordinatorProvider;

  public CasinoStateModule_ProvidesCasinoStateEnvironmentFactory(
      Provider<AppConfigManager> appConfigManagerProvider,
      Provider<TrackingCoordinator> trackingCoordinatorProvider) {
    this.appConfigManagerProvider = appConfigManagerProvider;
    this.trackingCoordinatorProvider = trackingCoordinatorProvider;
  }

  @Override
  public CasinoStateEnvironment get() {
    return providesCasinoStateEnvironment(appConfigManagerProvider.get(), trackingCoordinatorProvider.get());
  }

  /**
   * Returns a new factory over the given providers on every call.
   */
  public static CasinoStateModule_ProvidesCasinoStateEnvironmentFactory create(
      Provider<AppConfigManager> appConfigManagerProvider,
      Provider<TrackingCoordinator> trackingCoordinatorProvider) {
    return new CasinoStateModule_ProvidesCasinoStateEnvironmentFactory(appConfigManagerProvider, trackingCoordinatorProvider);
  }

  /**
   * Shared by get() and by any caller that already holds the two dependencies.
   * Preconditions.checkNotNullFromProvides throws a NullPointerException when the module returns
   * null, so this method never returns null.
   */
  public static CasinoStateEnvironment providesCasinoStateEnvironment(
      AppConfigManager appConfigManager, TrackingCoordinator trackingCoordinator) {
    CasinoStateEnvironment environment = CasinoStateModule.INSTANCE.providesCasinoStateEnvironment(appConfigManager, trackingCoordinator);
    Preconditions.checkNotNullFromProvides(environment);
    return environment;
  }
}
