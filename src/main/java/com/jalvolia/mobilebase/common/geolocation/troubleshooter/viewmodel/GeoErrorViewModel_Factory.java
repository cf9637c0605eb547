/*
 * Supplies GeoErrorViewModel instances by passing the IGeoErrorManager from its provider to the
 * view model constructor. newInstance() does the same for a caller that already has a manager.
 */
package com.jalvolia.mobilebase.common.geolocation.troubleshooter.viewmodel;

import com.jalvolia.mobilebase.common.geolocation.troubleshooter.manager.IGeoErrorManager;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class GeoErrorViewModel_Factory implements Provider<GeoErrorViewModel> {
  private final Provider<IGeoErrorManager> geoErrorManagerProvider;

  public GeoErrorViewModel_Factory(Provider<IGeoErrorManager> geoErrorManagerProvider) {
    this.geoErrorManagerProvider = geoErrorManagerProvider;
  }

  @Override
  public GeoErrorViewModel get() {
    // The provider is queried on every call, and each call returns a new view model; this factory
    // keeps no instance.
    return newInstance(geoErrorManagerProvider.get());
  }

  public static GeoErrorViewModel_Factory create(
      Provider<IGeoErrorManager> geoErrorManagerProvider) {
    return new GeoErrorViewModel_Factory(geoErrorManagerProvider);
  }

  public static GeoErrorViewModel newInstance(IGeoErrorManager geoErrorManager) {
    return new GeoErrorViewModel(geoErrorManager);
  }
}
