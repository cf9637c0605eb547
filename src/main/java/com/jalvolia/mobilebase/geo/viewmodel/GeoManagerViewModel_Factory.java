/*
 * Builds a GeoManagerViewModel from a GeoAppManager. get() asks the stored provider for the
 * manager and hands it to newInstance, which calls the constructor, so each get() yields a new
 * view model.
 */
package com.jalvolia.mobilebase.geo.viewmodel;

import com.jalvolia.mobilebase.geo.manager.GeoAppManager;

import javax.inject.Provider;

public final class GeoManagerViewModel_Factory implements Provider<GeoManagerViewModel> {
    private final Provider<GeoAppManager> geoAppManagerProvider;

    public GeoManagerViewModel_Factory(Provider<GeoAppManager> geoAppManagerProvider) {
        this.geoAppManagerProvider = geoAppManagerProvider;
    }

    public static GeoManagerViewModel_Factory create(Provider<GeoAppManager> geoAppManagerProvider) {
        return new GeoManagerViewModel_Factory(geoAppManagerProvider);
    }

    /**
     * Static entry point for callers that already hold a GeoAppManager and need no provider.
     */
    public static GeoManagerViewModel newInstance(GeoAppManager geoAppManager) {
        return new GeoManagerViewModel(geoAppManager);
    }

    @Override
    public GeoManagerViewModel get() {
        return newInstance(this.geoAppManagerProvider.get());
    }
}
