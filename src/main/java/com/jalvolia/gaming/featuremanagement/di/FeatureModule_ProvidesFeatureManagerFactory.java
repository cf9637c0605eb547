package com.jalvolia.gaming.featuremanagement.di;

import model.o_2;

import com.jalvolia.gaming.featuremanagement.ExperimentCoordinator;
import com.jalvolia.gaming.featuremanagement.FeatureManager;
import com.jalvolia.gaming.featuremanagement.repository.ExperimentsRepository;
import com.jalvolia.gamingobjects.IBrandConfig;
import com.jalvolia.mobilebase.appstate.appconfig.AppConfigManager;
import com.jalvolia.mobilebase.cookie.DkMobileBaseCookieJar;
import com.jalvolia.mobilebase.featuremanagement.FeatureConfigurationCoordinator;
import com.google.gson.Gson;

import fe.a_2;

/**
 * The declared type is FeatureManager, and FeatureModule.providesFeatureManager decides which
 * instance stands behind it. It receives the same seven dependencies that
 * AppFeatureManager_Factory takes.
 */
public final class FeatureModule_ProvidesFeatureManagerFactory implements a_2<FeatureManager> {
  private final FeatureModule module;

  private final a_2<FeatureConfigurationCoordinator> featureConfigurationCoordinatorProvider;

  private final a_2<AppConfigManager> appConfigManagerProvider;

  private final a_2<Gson> gsonProvider;

  private final a_2<ExperimentsRepository> experimentsRepositoryProvider;

  private final a_2<DkMobileBaseCookieJar> cookieJarProvider;

  private final a_2<IBrandConfig> brandConfigProvider;

  private final a_2<ExperimentCoordinator> experimentCoordinatorProvider;

  public FeatureModule_ProvidesFeatureManagerFactory(FeatureModule module,
      a_2<FeatureConfigurationCoordinator> featureConfigurationCoordinatorProvider,
      a_2<AppConfigManager> appConfigManagerProvider, a_2<Gson> gsonProvider,
      a_2<ExperimentsRepository> experimentsRepositoryProvider,
      a_2<DkMobileBaseCookieJar> cookieJarProvider,
      a_2<IBrandConfig> brandConfigProvider,
      a_2<ExperimentCoordinator> experimentCoordinatorProvider) {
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
    // Calls get on all seven sources on every call. The argument order follows
    // providesFeatureManager, with appConfigManager ahead of gson, which differs from
    // AppFeatureManager_Factory.
    return providesFeatureManager(module, featureConfigurationCoordinatorProvider.get(), appConfigManagerProvider.get(), gsonProvider.get(), experimentsRepositoryProvider.get(), cookieJarProvider.get(), brandConfigProvider.get(), experimentCoordinatorProvider.get());
  }

  public static FeatureModule_ProvidesFeatureManagerFactory create(FeatureModule module,
      a_2<FeatureConfigurationCoordinator> featureConfigurationCoordinatorProvider,
      a_2<AppConfigManager> appConfigManagerProvider, a_2<Gson> gsonProvider,
      a_2<ExperimentsRepository> experimentsRepositoryProvider,
      a_2<DkMobileBaseCookieJar> cookieJarProvider,
      a_2<IBrandConfig> brandConfigProvider,
      a_2<ExperimentCoordinator> experimentCoordinatorProvider) {
    return new FeatureModule_ProvidesFeatureManagerFactory(module, featureConfigurationCoordinatorProvider, appConfigManagerProvider, gsonProvider, experimentsRepositoryProvider, cookieJarProvider, brandConfigProvider, experimentCoordinatorProvider);
  }

  /**
   * Static form for callers that already hold resolved values. The module's result goes through
   * o_2.f before it is returned, the same as through get.
   */
  public static FeatureManager providesFeatureManager(FeatureModule instance,
      FeatureConfigurationCoordinator featureConfigurationCoordinator,
      AppConfigManager appConfigManager, Gson gson, ExperimentsRepository experimentsRepository,
      DkMobileBaseCookieJar cookieJar, IBrandConfig brandConfig,
      ExperimentCoordinator experimentCoordinator) {
    FeatureManager featureManager = instance.providesFeatureManager(featureConfigurationCoordinator, appConfigManager, gson, experimentsRepository, cookieJar, brandConfig, experimentCoordinator);
    o_2.f(featureManager);
    return featureManager;
  }
}
