/*
 * Supplies AppFeatureManager objects. The factory keeps seven providers, and each get resolves all
 * seven and passes the plain values to newInstance, which calls the AppFeatureManager constructor.
 * Unlike the GamingGatedActionUtilityImpl factory, nothing reaches the built object as a Provider.
 * FeatureModule_ProvidesFeatureManagerFactory takes the same seven kinds of input but lists
 * AppConfigManager before Gson.
 */
package com.jalvolia.gaming.featuremanagement;

import com.jalvolia.gaming.featuremanagement.repository.ExperimentsRepository;
import com.jalvolia.gamingobjects.IBrandConfig;
import com.jalvolia.mobilebase.appstate.appconfig.AppConfigManager;
import com.jalvolia.mobilebase.cookie.DkMobileBaseCookieJar;
import com.jalvolia.mobilebase.featuremanagement.FeatureConfigurationCoordinator;
import com.google.gson.Gson;

import javax.inject.Provider;

/**
 * Builds AppFeatureManager from seven Provider sources. The argument order is the same in the
 * constructor, create, get and newInstance.
 */
public final class AppFeatureManager_Factory implements Provider<AppFeatureManager> {
  /**
   * This provider and the six below it are resolved again on every get, so any reuse of their
   * results depends on how each provider was built.
   */
  private final Provider<FeatureConfigurationCoordinator> featureConfigurationCoordinatorProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<AppConfigManager> appConfigManagerProvider;

  private final Provider<ExperimentsRepository> experimentsRepositoryProvider;

  private final Provider<DkMobileBaseCookieJar> cookieJarProvider;

  private final Provider<IBrandConfig> brandConfigProvider;

  private final Provider<ExperimentCoordinator> experimentCoordinatorProvider;

  public AppFeatureManager_Factory(
      Provider<FeatureConfigurationCoordinator> featureConfigurationCoordinatorProvider,
      Provider<Gson> gsonProvider, Provider<AppConfigManager> appConfigManagerProvider,
      Provider<ExperimentsRepository> experimentsRepositoryProvider,
      Provider<DkMobileBaseCookieJar> cookieJarProvider,
      Provider<IBrandConfig> brandConfigProvider,
      Provider<ExperimentCoordinator> experimentCoordinatorProvider) {
    // The constructor only stores the providers. No dependency is looked up until get runs.
    this.featureConfigurationCoordinatorProvider = featureConfigurationCoordinatorProvider;
    this.gsonProvider = gsonProvider;
    this.appConfigManagerProvider = appConfigManagerProvider;
    this.experimentsRepositoryProvider = experimentsRepositoryProvider;
    this.cookieJarProvider = cookieJarProvider;
    this.brandConfigProvider = brandConfigProvider;
    this.experimentCoordinatorProvider = experimentCoordinatorProvider;
  }

  @Override
  public AppFeatureManager get() {
    // Java evaluates the arguments left to right, so the providers run in field order. If one
    // throws, the later ones are skipped and no AppFeatureManager is built.
    return newInstance(featureConfigurationCoordinatorProvider.get(), gsonProvider.get(), appConfigManagerProvider.get(), experimentsRepositoryProvider.get(), cookieJarProvider.get(), brandConfigProvider.get(), experimentCoordinatorProvider.get());
  }

  /**
   * Each call makes a separate factory holding the given providers. Two calls with the same
   * providers give two factories that behave the same.
   */
  public static AppFeatureManager_Factory create(
      Provider<FeatureConfigurationCoordinator> featureConfigurationCoordinatorProvider,
      Provider<Gson> gsonProvider, Provider<AppConfigManager> appConfigManagerProvider,
      Provider<ExperimentsRepository> experimentsRepositoryProvider,
      Provider<DkMobileBaseCookieJar> cookieJarProvider,
      Provider<IBrandConfig> brandConfigProvider,
      Provider<ExperimentCoordinator> experimentCoordinatorProvider) {
    return new AppFeatureManager_Factory(featureConfigurationCoordinatorProvider, gsonProvider, appConfigManagerProvider, experimentsRepositoryProvider, cookieJarProvider, brandConfigProvider, experimentCoordinatorProvider);
  }

  public static AppFeatureManager newInstance(
      FeatureConfigurationCoordinator featureConfigurationCoordinator, Gson gson,
      AppConfigManager appConfigManager, ExperimentsRepository experimentsRepository,
      DkMobileBaseCookieJar cookieJar, IBrandConfig brandConfig,
      ExperimentCoordinator experimentCoordinator) {
    // This path is for callers that already hold resolved values. The values go straight to the
    // constructor, with no checkNotNullFromProvides step like the one the module factories apply.
    return new AppFeatureManager(featureConfigurationCoordinator, gson, appConfigManager, experimentsRepository, cookieJar, brandConfig, experimentCoordinator);
  }
}
