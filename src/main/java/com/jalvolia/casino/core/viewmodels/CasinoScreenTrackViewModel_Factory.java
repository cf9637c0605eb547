/*
 * Supplies CasinoScreenTrackViewModel objects for dependency injection from an
 * ICasinoTrackingCoordinator source and a CasinoFeatureAnalyticsBuilder source. Each get call
 * resolves both, coordinator first, and builds a new view model through newInstance; nothing is
 * cached here.
 */
package com.jalvolia.casino.core.viewmodels;

import com.jalvolia.xit.gaming.casino.core.analytics.CasinoFeatureAnalyticsBuilder;
import com.jalvolia.xit.gaming.casino.core.init.ICasinoTrackingCoordinator;

import javax.inject.Provider;

public final class CasinoScreenTrackViewModel_Factory implements Provider {
    private final Provider<CasinoFeatureAnalyticsBuilder> casinoFeatureAnalyticsBuilderProvider;
    private final Provider<ICasinoTrackingCoordinator> casinoTrackingCoordinatorProvider;

    /**
     * The coordinator comes first and the analytics builder second, matching newInstance and the
     * view model's constructor; the fields are declared the other way round, which has no effect
     * because assignment is by name.
     */
    public CasinoScreenTrackViewModel_Factory(Provider<ICasinoTrackingCoordinator> casinoTrackingCoordinatorProvider, Provider<CasinoFeatureAnalyticsBuilder> casinoFeatureAnalyticsBuilderProvider) {
        this.casinoTrackingCoordinatorProvider = casinoTrackingCoordinatorProvider;
        this.casinoFeatureAnalyticsBuilderProvider = casinoFeatureAnalyticsBuilderProvider;
    }

    public static CasinoScreenTrackViewModel_Factory create(Provider<ICasinoTrackingCoordinator> casinoTrackingCoordinatorProvider, Provider<CasinoFeatureAnalyticsBuilder> casinoFeatureAnalyticsBuilderProvider) {
        return new CasinoScreenTrackViewModel_Factory(casinoTrackingCoordinatorProvider, casinoFeatureAnalyticsBuilderProvider);
    }

    /**
     * Callers that already hold both dependencies can build a view model here without a factory.
     */
    public static CasinoScreenTrackViewModel newInstance(ICasinoTrackingCoordinator iCasinoTrackingCoordinator, CasinoFeatureAnalyticsBuilder casinoFeatureAnalyticsBuilder) {
        return new CasinoScreenTrackViewModel(iCasinoTrackingCoordinator, casinoFeatureAnalyticsBuilder);
    }

    @Override
    public CasinoScreenTrackViewModel get() {
        return newInstance(this.casinoTrackingCoordinatorProvider.get(), this.casinoFeatureAnalyticsBuilderProvider.get());
    }
}
