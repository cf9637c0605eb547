/*
 * Supplies a BetVisionService from AppStateModule.providesBetVisionService, which takes no
 * dependencies. get() delegates to the static method, which null-checks the module's result.
 */
package com.jalvolia.mobilebase.appstate.di;

import dagger.internal.Preconditions;

import com.jalvolia.mobilebase.appstate.betvision.BetVisionService;

import javax.inject.Provider;

public final class AppStateModule_ProvidesBetVisionServiceFactory implements Provider<BetVisionService> {
  private final AppStateModule module;

  public AppStateModule_ProvidesBetVisionServiceFactory(AppStateModule module) {
    this.module = module;
  }

  @Override
  public BetVisionService get() {
    // Calls the module afresh on every request. This class holds no instance.
    return providesBetVisionService(module);
  }

  public static AppStateModule_ProvidesBetVisionServiceFactory create(AppStateModule module) {
    return new AppStateModule_ProvidesBetVisionServiceFactory(module);
  }

  /**
   * The result is checked by Preconditions.checkNotNullFromProvides. Any caching is left to the module method.
   */
  public static BetVisionService providesBetVisionService(AppStateModule instance) {
    BetVisionService service = instance.providesBetVisionService();
    // Throws a NullPointerException if the module returns null.
    Preconditions.checkNotNullFromProvides(service);
    return service;
  }
}
