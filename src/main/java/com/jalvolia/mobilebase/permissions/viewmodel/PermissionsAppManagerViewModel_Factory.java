/*
 * Builds PermissionsAppManagerViewModel instances for injection: get() pulls an
 * MBPermissionsManager from the held provider and passes it to newInstance, which calls the view
 * model's constructor.
 */
package com.jalvolia.mobilebase.permissions.viewmodel;

import com.jalvolia.mobilebase.permissions.manager.MBPermissionsManager;

import javax.inject.Provider;

public final class PermissionsAppManagerViewModel_Factory implements Provider<PermissionsAppManagerViewModel> {
  private final Provider<MBPermissionsManager> permissionsManagerProvider;

  public PermissionsAppManagerViewModel_Factory(
      Provider<MBPermissionsManager> permissionsManagerProvider) {
    this.permissionsManagerProvider = permissionsManagerProvider;
  }

  @Override
  public PermissionsAppManagerViewModel get() {
    // The provider is asked again on every call, and a new view model is returned each time, so
    // whether the manager is shared depends only on that provider's own scoping.
    return newInstance(permissionsManagerProvider.get());
  }

  public static PermissionsAppManagerViewModel_Factory create(
      Provider<MBPermissionsManager> permissionsManagerProvider) {
    return new PermissionsAppManagerViewModel_Factory(permissionsManagerProvider);
  }

  public static PermissionsAppManagerViewModel newInstance(MBPermissionsManager permissionsManager) {
    return new PermissionsAppManagerViewModel(permissionsManager);
  }
}
