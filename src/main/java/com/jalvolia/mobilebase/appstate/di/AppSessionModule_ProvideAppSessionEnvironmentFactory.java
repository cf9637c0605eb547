package com.jalvolia.mobilebase.appstate.di;

import dagger.internal.Preconditions;

import com.jalvolia.mobilebase.appstate.appsession.AppSessionEnvironment;

import javax.inject.Provider;

public final class AppSessionModule_ProvideAppSessionEnvironmentFactory implements Provider<AppSessionEnvironment> {
  private final AppSessionModule module;

  public AppSessionModule_ProvideAppSessionEnvironmentFactory(AppSessionModule module) {
    this.module = module;
  }

  /**
   * Nothing is cached here, so each get() calls the module method again.
   */
  @Override
  public AppSessionEnvironment get() {
    return provideAppSessionEnvironment(module);
  }

  public static AppSessionModule_ProvideAppSessionEnvironmentFactory create(AppSessionModule module) {
    return new AppSessionModule_ProvideAppSessionEnvironmentFactory(module);
  }

  /**
   * This static form lets callers that already hold the module skip the factory. The module's
   * result goes through Preconditions.checkNotNullFromProvides before it is returned.
   */
  public static AppSessionEnvironment provideAppSessionEnvironment(AppSessionModule instance) {
    AppSessionEnvironment environment = instance.provideAppSessionEnvironment();
    Preconditions.checkNotNullFromProvides(environment);
    return environment;
  }
}
