/*
 * Supplies a FeatureManager through a FeatureModule object. The factory holds the module and seven
 * providers. get resolves the providers left to right and hands the module and the values to the
 * static providesFeatureManager. That method calls the module's method and runs
 * Preconditions.checkNotNullFromProvides on the result, so the concrete type returned is whatever
 * the module method builds, behind the FeatureManager type.
 */
package com.jalvolia.gaming.featuremanagement.di;

import dagger.internal.Preconditions;

import com.jalvolia.gaming.featuremanagement.ExperimentCoordinator;
import com.jalvolia.gaming.featuremanagement.FeatureManager;
import com.jalvolia.gaming.featuremanagement.repository.ExperimentsRepository;
import com.jalvolia.gamingobjects.IBrandConfig;
import com.jalvolia.mobilebase.appstate.appconfig.AppConfigManager;
import com.jalvolia.mobilebase.cookie.DkMobileBaseCookieJar;
import com.jalvolia.mobilebase.featuremanagement.FeatureConfigurationCoordinator;
import com.google.gson.Gson;

import javax.inject.Provider;

public final class FeatureModule_ProvidesFeatureManagerFactory implements Provider<FeatureManager> {
  /**
   * The module is stored as a plain object, and every get calls into the same one.
   */
  private final FeatureModule module;

  private final Provider<FeatureConfigurationCoordinator> featureConfigurationCoordinatorProvider;

  private final Provider<AppConfigManager> appConfigManagerProvider;

  /**
   * Here AppConfigManager comes before Gson, the reverse of AppFeatureManager_Factory. Within this
   * file the order must match across the constructor, create, get and the static method, although
   * the distinct types make a swap fail to compile.
   */
  private final Provider<Gson> gsonProvider;

  private final Provider<ExperimentsRepository> experimentsRepositoryProvider;

  private final Provider<DkMobileBaseCookieJar> cookieJarProvider;

  private final Provider<IBrandConfig> brandConfigProvider;

  private final Provider<ExperimentCoordinator> experimentCoordinatorProvider;

  public FeatureModule_ProvidesFeatureManagerFactory(FeatureModule module,
      Provider<FeatureConfigurationCoordinator> featureConfigurationCoordinatorProvider,
      Provider<AppConfigManager> appConfigManagerProvider, Provider<Gson> gsonProvider,
      Provider<ExperimentsRepository> experimentsRepositoryProvider,
      Provider<DkMobileBaseCookieJar> cookieJarProvider,
      Provider<IBrandConfig> brandConfigProvider,
      Provider<ExperimentCoordinator> experimentCoordinatorProvider) {
    // The constructor only stores the module and providers. Nothing is resolved until get runs.
    this.module = module;
    this.featureConfigurationCoordinatorProvider = featureConfigurationCoordinatorProvider;
    this.appConfigManagerProvider = appConfigManagerProvider;
    this.gsonProvider = gsonProvider;
    this.experimentsRepositoryProvider = experimentsRepositoryProvider;
    this.cookieJarProvider = cookieJarProvider;
    this.brandConfigProvider = brandConfigProvider;
    this.experimentCoordinatorProvider = experimentCoordinatorProvider;
  }

  @Override
  public FeatureManager get() {
    // Each provider is called once per get, in parameter order. If one throws, the remaining
    // providers and the module call are skipped.
    return providesFeatureManager(module, featureConfigurationCoordinatorProvider.get(), appConfigManagerProvider.get(), gsonProvider.get(), experimentsRepositoryProvider.get(), cookieJarProvider.get(), brandConfigProvider.get(), experimentCoordinatorProvider.get());
  }

  /**
   * Each call makes a new factory. The module is kept by reference, so factories built with the
   * same module share it.
   */
  public static FeatureModule_ProvidesFeatureManagerFactory create(FeatureModule module,
      Provider<FeatureConfigurationCoordinator> featureConfigurationCoordinatorProvider,
      Provider<AppConfigManager> appConfigManagerProvider, Provider<Gson> gsonProvider,
      Provider<ExperimentsRepository> experimentsRepositoryProvider,
      Provider<DkMobileBaseCookieJar> cookieJarProvider,
      Provider<IBrandConfig> brandConfigProvider,
      Provider<ExperimentCoordinator> experimentCoordinatorProvider) {
    return new FeatureModule_ProvidesFeatureManagerFactory(module, featureConfigurationCoordinatorProvider, appConfigManagerProvider, gsonProvider, experimentsRepositoryProvider, cookieJarProvider, brandConfigProvider, experimentCoordinatorProvider);
  }

  /**
   * Static form for callers that already hold resolved values. The module's result goes through
   * Preconditions.checkNotNullFromProvides before it is returned, the same as through get.
   */
  public static FeatureManager providesFeatureManager(FeatureModule instance,
      FeatureConfigurationCoordinator featureConfigurationCoordinator,
      AppConfigManager appConfigManager, Gson gson, ExperimentsRepository experimentsRepository,
      DkMobileBaseCookieJar cookieJar, IBrandConfig brandConfig,
      ExperimentCoordinator experimentCoordinator) {
    // The module method receives the resolved values in the same order as the static parameters.
    FeatureManager featureManager = instance.providesFeatureManager(featureConfigurationCoordinator, appConfigManager, gson, experimentsRepository, cookieJar, brandConfig, experimentCoordinator);
    Preconditions.checkNotNullFromProvides(featureManager);
    return featureManager;
  }
}
