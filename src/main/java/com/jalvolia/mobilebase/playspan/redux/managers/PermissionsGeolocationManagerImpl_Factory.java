/*
 * Creates PermissionsGeolocationManagerImpl objects whose only dependency is an IGeoErrorManager,
 * fetched from its provider on each get() and passed through newInstance() to the constructor.
 */
package com.jalvolia.mobilebase.playspan.redux.managers;

import com.jalvolia.mobilebase.common.geolocation.troubleshooter.manager.IGeoErrorManager;

import javax.inject.Provider;

public final class PermissionsGeolocationManagerImpl_Factory implements Provider<PermissionsGeolocationManagerImpl> {
  private final Provider<IGeoErrorManager> geoErrorManagerProvider;

  public PermissionsGeolocationManagerImpl_Factory(
      Provider<IGeoErrorManager> geoErrorManagerProvider) {
    this.geoErrorManagerProvider = geoErrorManagerProvider;
  }

  public static PermissionsGeolocationManagerImpl_Factory create(
      Provider<IGeoErrorManager> geoErrorManagerProvider) {
    return new PermissionsGeolocationManagerImpl_Factory(geoErrorManagerProvider);
  }

  public static PermissionsGeolocationManagerImpl newInstance(IGeoErrorManager geoErrorManager) {
    return new PermissionsGeolocationManagerImpl(geoErrorManager);
  }

  @Override
  public PermissionsGeolocationManagerImpl get() {
    // Nothing is cached: each call requests an error manager and builds a fresh geolocation
    // manager around it.
    return newInstance(geoErrorManagerProvider.get());
  }
}
