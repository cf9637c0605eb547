package com.jalvolia.gaming.featuremanagement.managers.experiments;

import com.jalvolia.gaming.featuremanagement.ExperimentCoordinator;
import com.jalvolia.gaming.featuremanagement.repository.ExperimentsRepository;
import com.jalvolia.gamingobjects.IBrandConfig;
import com.jalvolia.mobilebase.appstate.appconfig.AppConfigManager;
import com.jalvolia.mobilebase.cookie.DkMobileBaseCookieJar;

import inject.LazyProvider;

import qh.g0_2;

/**
 * Builds a HiggsExperimentManager from six lazily resolved dependencies. Creating the factory
 * resolves nothing. Every get() call resolves all six and constructs a new manager.
 */
public final class HiggsExperimentManager_Factory implements LazyProvider<HiggsExperimentManager> {
  private final LazyProvider<ExperimentsRepository> experimentsRepositoryProvider;

  private final LazyProvider<DkMobileBaseCookieJar> cookieJarProvider;

  private final LazyProvider<AppConfigManager> appConfigManagerProvider;

  private final LazyProvider<IBrandConfig> brandConfigProvider;

  private final LazyProvider<ExperimentCoordinator> appExperimentCoordinatorProvider;

  private final LazyProvider<g0_2> coroutineScopeProvider;

  public HiggsExperimentManager_Factory(
      LazyProvider<ExperimentsRepository> experimentsRepositoryProvider,
      LazyProvider<DkMobileBaseCookieJar> cookieJarProvider,
      LazyProvider<AppConfigManager> appConfigManagerProvider,
      LazyProvider<IBrandConfig> brandConfigProvider,
      LazyProvider<ExperimentCoordinator> appExperimentCoordinatorProvider,
      LazyProvider<g0_2> coroutineScopeProvider) {
    this.experimentsRepositoryProvider = experimentsRepositoryProvider;
    this.cookieJarProvider = cookieJarProvider;
    this.appConfigManagerProvider = appConfigManagerProvider;
    this.brandConfigProvider = brandConfigProvider;
    this.appExperimentCoordinatorProvider = appExperimentCoordinatorProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
  }

  public static HiggsExperimentManager_Factory create(
      LazyProvider<ExperimentsRepository> experimentsRepositoryProvider,
      LazyProvider<DkMobileBaseCookieJar> cookieJarProvider,
      LazyProvider<AppConfigManager> appConfigManagerProvider,
      LazyProvider<IBrandConfig> brandConfigProvider,
      LazyProvider<ExperimentCoordinator> appExperimentCoordinatorProvider,
      LazyProvider<g0_2> coroutineScopeProvider) {
    return new HiggsExperimentManager_Factory(experimentsRepositoryProvider, cookieJarProvider, appConfigManagerProvider, brandConfigProvider, appExperimentCoordinatorProvider, coroutineScopeProvider);
  }

  /**
   * Takes values that are already resolved, so no provider is consulted. The arguments go to the
   * constructor unchanged and in the same order.
   */
  public static HiggsExperimentManager newInstance(ExperimentsRepository experimentsRepository,
      DkMobileBaseCookieJar cookieJar, AppConfigManager appConfigManager, IBrandConfig brandConfig,
      ExperimentCoordinator appExperimentCoordinator, g0_2 coroutineScope) {
    return new HiggsExperimentManager(experimentsRepository, cookieJar, appConfigManager, brandConfig, appExperimentCoordinator, coroutineScope);
  }

  @Override
  public HiggsExperimentManager get() {
    // Providers are resolved left to right in parameter order. If one throws, the later ones are
    // never resolved and no manager is built.
    return newInstance(experimentsRepositoryProvider.get(), cookieJarProvider.get(), appConfigManagerProvider.get(), brandConfigProvider.get(), appExperimentCoordinatorProvider.get(), coroutineScopeProvider.get());
  }
}
