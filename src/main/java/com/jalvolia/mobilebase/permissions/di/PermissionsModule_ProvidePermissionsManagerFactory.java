/*
 * Supplies a PermissionsManager from a held PermissionsModule instance: get passes that module to
 * the static method, which calls it and rejects a null result. No other inputs are involved, so
 * each get depends only on the module's behavior.
 */
package com.jalvolia.mobilebase.permissions.di;

import dagger.internal.Preconditions;

import com.jalvolia.accountplatformpermissionssdk.PermissionsManager;

import javax.inject.Provider;

public final class PermissionsModule_ProvidePermissionsManagerFactory implements Provider {
  private final PermissionsModule module;

  public PermissionsModule_ProvidePermissionsManagerFactory(PermissionsModule module) {
    this.module = module;
  }

  @Override
  public PermissionsManager get() {
    return providePermissionsManager(module);
  }

  public static PermissionsModule_ProvidePermissionsManagerFactory create(PermissionsModule module) {
    return new PermissionsModule_ProvidePermissionsManagerFactory(module);
  }

  public static PermissionsManager providePermissionsManager(PermissionsModule instance) {
    PermissionsManager permissionsManager = instance.providePermissionsManager();
    // A null manager from the module raises NullPointerException here.
    Preconditions.checkNotNullFromProvides(permissionsManager);
    return permissionsManager;
  }
}
