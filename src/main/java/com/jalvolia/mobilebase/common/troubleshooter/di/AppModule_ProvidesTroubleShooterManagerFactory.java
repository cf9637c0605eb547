/*
 * Supplies the TroubleShooterManager from an AppModule as a javax.inject Provider: get forwards
 * the stored module to the static providesTroubleShooterManager, which calls the module method on
 * every request. Whether repeated calls share one manager is up to the module.
 */
package com.jalvolia.mobilebase.common.troubleshooter.di;

import dagger.internal.Preconditions;

import com.jalvolia.mobilebase.common.troubleshooter.managers.TroubleShooterManager;

import javax.inject.Provider;

public final class AppModule_ProvidesTroubleShooterManagerFactory implements Provider<TroubleShooterManager> {
  private final AppModule module;

  public AppModule_ProvidesTroubleShooterManagerFactory(AppModule module) {
    this.module = module;
  }

  public static AppModule_ProvidesTroubleShooterManagerFactory create(AppModule module) {
    return new AppModule_ProvidesTroubleShooterManagerFactory(module);
  }

  public static TroubleShooterManager providesTroubleShooterManager(AppModule instance) {
    // The module's result goes through Preconditions.checkNotNullFromProvides before it is handed back.
    TroubleShooterManager manager = instance.providesTroubleShooterManager();
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, so
    // callers never receive a null manager.
    Preconditions.checkNotNullFromProvides(manager);
    return manager;
  }

  @Override
  public TroubleShooterManager get() {
    return providesTroubleShooterManager(module);
  }
}
