/*
 * Factory functions that build the app's core services, each wrapping a platform object and
 * returning the app-facing interface, so callers depend on interfaces rather than concrete
 * classes. Every call constructs a new instance and nothing here caches, so sharing one instance
 * is up to the caller. The navigation view model takes a NavigationManager, which
 * providesNavigationManager can supply.
 */
package com.jalvolia.xit.gaming.core.di

import android.content.Context
import com.jalvolia.mobilebase.appstate.appconfig.AppConfigManager
import com.jalvolia.mobilebase.featuremanagement.FeatureConfigurationCoordinator
import com.jalvolia.mobilebase.navigation.manager.NavigationManager as MbNavigationManager
import com.jalvolia.xit.gaming.core.di.mock.MockEventTrackingBridge
import com.jalvolia.xit.gaming.core.featureflag.AppFeatureFlagProvider
import com.jalvolia.xit.gaming.core.featureflag.FeatureFlagProvider
import com.jalvolia.xit.gaming.core.navigation.NativeNavigationManager
import com.jalvolia.xit.gaming.core.navigation.NavigationManager
import com.jalvolia.xit.gaming.core.navigation.NavigationViewModel
import com.jalvolia.xit.gaming.core.routing.DeeplinkDispatcher
import com.jalvolia.xit.gaming.core.siteexperience.AppSiteExperienceProvider
import com.jalvolia.xit.gaming.core.siteexperience.SiteExperienceProvider
import com.jalvolia.xit.gaming.core.tracking.XamarinEventTrackingManager

object CoreModule {

    fun providesDeeplinkDispatcher(
        context: Context
    ): DeeplinkDispatcher {
        return DeeplinkDispatcher(context)

    }

    /**
     * MbNavigationManager is the library's navigation manager, imported under an alias so it does
     * not clash with the app's own NavigationManager interface.
     */
    fun providesNavigationManager(
        mbNavigationManager: MbNavigationManager,
    ): NavigationManager {
        return NativeNavigationManager(mbNavigationManager)
    }

    fun providesSiteExperienceProvider(
        appConfigManager: AppConfigManager,
    ): SiteExperienceProvider {
        return AppSiteExperienceProvider(appConfigManager)
    }

    fun providesFeatureFlagProvider(
        featureConfigurationCoordinator: FeatureConfigurationCoordinator,
    ): FeatureFlagProvider {
        return AppFeatureFlagProvider(featureConfigurationCoordinator)
    }

    fun providesNavigationViewModel(
        navigationManager: NavigationManager,
    ): NavigationViewModel{
        return NavigationViewModel(navigationManager)
    }

    /**
     * Takes no inputs; the tracking manager is always built over a MockEventTrackingBridge.
     */
    fun providesXamarinEventTrackingManager() : XamarinEventTrackingManager {
        return XamarinEventTrackingManager(MockEventTrackingBridge())
    }
}
