/*
 * Builds HiggsExperimentManager objects for injection from six dependency providers: an
 * experiments repository, a cookie jar, an app config manager, a brand config, an experiment
 * coordinator and a coroutine scope. The providers are stored when the factory is built, and none
 * is resolved until get() runs. get() asks each provider in turn and passes the results to
 * newInstance. newInstance is the one place that calls the manager's constructor, so code that
 * already holds resolved dependencies can build a manager without the providers.
 */
package com.jalvolia.gaming.featuremanagement.managers.experiments;

import com.jalvolia.gaming.featuremanagement.ExperimentCoordinator;
import com.jalvolia.gaming.featuremanagement.repository.ExperimentsRepository;
import com.jalvolia.gamingobjects.IBrandConfig;
import com.jalvolia.mobilebase.appstate.appconfig.AppConfigManager;
import com.jalvolia.mobilebase.cookie.DkMobileBaseCookieJar;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class HiggsExperimentManager_Factory implements Provider<HiggsExperimentManager> {
  private final Provider<ExperimentsRepository> experimentsRepositoryProvider;

  private final Provider<DkMobileBaseCookieJar> cookieJarProvider;

  private final Provider<AppConfigManager> appConfigManagerProvider;

  private final Provider<IBrandConfig> brandConfigProvider;

  private final Provider<ExperimentCoordinator> appExperimentCoordinatorProvider;

  private final Provider<CoroutineScope> coroutineScopeProvider;

  public HiggsExperimentManager_Factory(
      Provider<ExperimentsRepository> experimentsRepositoryProvider,
      Provider<DkMobileBaseCookieJar> cookieJarProvider,
      Provider<AppConfigManager> appConfigManagerProvider,
      Provider<IBrandConfig> brandConfigProvider,
      Provider<ExperimentCoordinator> appExperimentCoordinatorProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    // Only stores the providers and calls none of them, so building the factory never creates a
    // dependency.
    this.experimentsRepositoryProvider = experimentsRepositoryProvider;
    this.cookieJarProvider = cookieJarProvider;
    this.appConfigManagerProvider = appConfigManagerProvider;
    this.brandConfigProvider = brandConfigProvider;
    this.appExperimentCoordinatorProvider = appExperimentCoordinatorProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
  }

  /**
   * Static equivalent of the constructor, taking the same six providers in the same order.
   */
  public static HiggsExperimentManager_Factory create(
      Provider<ExperimentsRepository> experimentsRepositoryProvider,
      Provider<DkMobileBaseCookieJar> cookieJarProvider,
      Provider<AppConfigManager> appConfigManagerProvider,
      Provider<IBrandConfig> brandConfigProvider,
      Provider<ExperimentCoordinator> appExperimentCoordinatorProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    return new HiggsExperimentManager_Factory(experimentsRepositoryProvider, cookieJarProvider, appConfigManagerProvider, brandConfigProvider, appExperimentCoordinatorProvider, coroutineScopeProvider);
  }

  /**
   * The argument order mirrors the HiggsExperimentManager constructor, so a change to that
   * constructor's parameter list needs the same change here and in get().
   */
  public static HiggsExperimentManager newInstance(ExperimentsRepository experimentsRepository,
      DkMobileBaseCookieJar cookieJar, AppConfigManager appConfigManager, IBrandConfig brandConfig,
      ExperimentCoordinator appExperimentCoordinator, CoroutineScope coroutineScope) {
    return new HiggsExperimentManager(experimentsRepository, cookieJar, appConfigManager, brandConfig, appExperimentCoordinator, coroutineScope);
  }

  @Override
  public HiggsExperimentManager get() {
    // Java evaluates these arguments left to right, so the repository provider is called first and
    // the coroutine scope provider last. Each call returns a new manager, since newInstance always
    // uses new.
    return newInstance(experimentsRepositoryProvider.get(), cookieJarProvider.get(), appConfigManagerProvider.get(), brandConfigProvider.get(), appExperimentCoordinatorProvider.get(), coroutineScopeProvider.get());
  }
}
