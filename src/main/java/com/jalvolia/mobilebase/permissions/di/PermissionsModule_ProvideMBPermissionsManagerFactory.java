/*
 * Supplies an MBPermissionsManager built by a PermissionsModule instance held by the factory, not
 * a singleton: get resolves a PermissionsManager from its provider at call time and passes it with
 * the module to the static method. The static method calls the module and rejects a null result.
 */
package com.jalvolia.mobilebase.permissions.di;

import dagger.internal.Preconditions;

import com.jalvolia.accountplatformpermissionssdk.PermissionsManager;
import com.jalvolia.mobilebase.permissions.manager.MBPermissionsManager;

import javax.inject.Provider;

public final class PermissionsModule_ProvideMBPermissionsManagerFactory implements Provider {
  /**
   * Supplied at construction; every call to get uses this same module object.
   */
  private final PermissionsModule module;

  private final Provider<PermissionsManager> permissionsManagerProvider;

  public PermissionsModule_ProvideMBPermissionsManagerFactory(PermissionsModule module,
      Provider<PermissionsManager> permissionsManagerProvider) {
    this.module = module;
    this.permissionsManagerProvider = permissionsManagerProvider;
  }

  @Override
  public MBPermissionsManager get() {
    return provideMBPermissionsManager(module, permissionsManagerProvider.get());
  }

  public static PermissionsModule_ProvideMBPermissionsManagerFactory create(PermissionsModule module,
      Provider<PermissionsManager> permissionsManagerProvider) {
    return new PermissionsModule_ProvideMBPermissionsManagerFactory(module, permissionsManagerProvider);
  }

  public static MBPermissionsManager provideMBPermissionsManager(PermissionsModule instance,
      PermissionsManager permissionsManager) {
    MBPermissionsManager mbPermissionsManager = instance.provideMBPermissionsManager(permissionsManager);
    // Throws NullPointerException if the module returned null.
    Preconditions.checkNotNullFromProvides(mbPermissionsManager);
    return mbPermissionsManager;
  }
}
