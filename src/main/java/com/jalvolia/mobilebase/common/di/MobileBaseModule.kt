/*
 * Wires app-wide services into Dagger: JSON, cookies, review prompts, alerts, geolocation errors,
 * login security, preferences, local storage, the financial platform and the MobileBaseSDK.
 * Methods marked Singleton yield one instance per component, and the rest build a new object on
 * each injection. Providers chain through their parameters: the CookieManager feeds the cookie
 * jar, which is also bound as CookieJar; SharedPreferences feeds LocalStorage; and
 * IGeoErrorManager, SharedPreferences and LoginSecurityManager feed the SDK.
 */
package com.jalvolia.mobilebase.common.di

import android.content.Context
import android.content.SharedPreferences
import android.webkit.CookieManager
import com.jalvolia.accountplatform.security.LoginSecurityManager
import com.jalvolia.accountplatform.util.LocalStorage
import com.jalvolia.app.managers.datastore.DataStoreManager
import com.jalvolia.mobilebase.appstate.appconfig.AppConfigManager
import com.jalvolia.mobilebase.appstate.appsession.AppSessionManager
import com.jalvolia.mobilebase.authentication.domain.tracker.helpers.TrackingHelper
import com.jalvolia.mobilebase.authentication.manager.AuthenticationManager
import com.jalvolia.mobilebase.common.appreview.manager.AppReviewManager
import com.jalvolia.mobilebase.common.appreview.viewmodel.AppReviewViewModel
import com.jalvolia.mobilebase.common.financialplatform.FinancialPlatformAppManager
import com.jalvolia.mobilebase.common.financialplatform.MBFinancialPlatformManager
import com.jalvolia.mobilebase.common.geolocation.troubleshooter.manager.GeoErrorManager
import com.jalvolia.mobilebase.common.geolocation.troubleshooter.manager.IGeoErrorManager
import com.jalvolia.mobilebase.common.geolocation.troubleshooter.tracker.GeoErrorTracker
import com.jalvolia.mobilebase.common.manager.DefaultLoginSecurityManager
import com.jalvolia.mobilebase.common.minapp.providers.MinAppDataProvider
import com.jalvolia.mobilebase.common.sdk.AppFeatureFlags
import com.jalvolia.mobilebase.common.sdk.MobileBaseSDK
import com.jalvolia.mobilebase.common.sdk.MobileBaseSDKConfig
import com.jalvolia.mobilebase.common.storage.MobileBaseLocalStorage
import com.jalvolia.mobilebase.common.storage.MobileBaseSharedPreferences
import com.jalvolia.mobilebase.common.troubleshooter.managers.TroubleShooterManager
import com.jalvolia.mobilebase.common.ui.alerts.AlertManager
import com.jalvolia.mobilebase.common.utils.ForegroundExecutor
import com.jalvolia.mobilebase.common.utils.PromoManagerOrchestration
import com.jalvolia.mobilebase.cookie.DkMobileBaseCookieJar
import com.jalvolia.mobilebase.featuremanagement.FeatureConfigurationCoordinator
import com.jalvolia.mobilebase.geo.manager.GeoAppManager
import com.jalvolia.mobilebase.navigation.manager.NavigationManager
import com.jalvolia.mobilebase.observability.trackers.MbTracker
import com.jalvolia.mobilebase.permissions.manager.MBPermissionsManager
import com.jalvolia.tracking.TrackingCoordinator
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import okhttp3.CookieJar
import kotlinx.coroutines.CoroutineScope

@Module
object MobileBaseModule {

    /**
     * Unscoped, so each injection gets a fresh Gson with default settings.
     */
    @Provides
    fun providesGson(): Gson = GsonBuilder().create()

    @Singleton
    @Provides
    fun provideCookieManager(): CookieManager {
        // Returns the process-wide WebView cookie store; Singleton here only caches that
        // reference.
        return CookieManager.getInstance()
    }

    @Singleton
    @Provides
    fun providesCookieJar(manager: CookieManager): DkMobileBaseCookieJar {
        return DkMobileBaseCookieJar.getInstance(manager)
    }

    @Singleton
    @Provides
    fun providesBaseCookieJar(dkMobileBaseCookieJar: DkMobileBaseCookieJar) : CookieJar {
        // Binds the same jar object under the OkHttp CookieJar type, so clients injecting
        // CookieJar share cookies with code injecting DkMobileBaseCookieJar.
        return dkMobileBaseCookieJar
    }

    @Singleton
    @Provides
    fun providesReviewPromptManager(
        context: Context,
        dataStoreManager: DataStoreManager,
        featureFlagCoordinator: FeatureConfigurationCoordinator,
        alertManager: AlertManager
    ): AppReviewManager {
        // Singleton matters because the manager keeps the activity and links set by init; a second
        // instance would have neither, and its openPlayStoreReview would throw on the null
        // activity. The constructor takes the alert manager before the feature coordinator, the
        // reverse of this method's parameter order.
        return AppReviewManager(context, dataStoreManager, alertManager, featureFlagCoordinator)
    }

    @Provides
    fun providesReviewPromptViewModel(reviewPromptManager: AppReviewManager): AppReviewViewModel {
        // Unscoped, so each injection builds a new view model, but all of them forward to the one
        // AppReviewManager and so see the same links.
        return AppReviewViewModel(reviewPromptManager)
    }

    @Singleton
    @Provides
    fun providesForegroundExecutor(
        coroutineScope: CoroutineScope
    ): ForegroundExecutor {
        // One per app (the component scopes it): the one DkApplication listens with is the one the min-app manager runs on.
        return ForegroundExecutor(coroutineScope)
    }

    /**
     * Unscoped, so each injection gets a new MinAppDataProvider.
     */
    @Provides
    fun providesMinAppDataProvider(trackingCoordinator: TrackingCoordinator) = MinAppDataProvider(trackingCoordinator)

    @Provides
    fun providesAlertManager(context: Context, coroutineScope: CoroutineScope) : AlertManager {
        // Unscoped, so each caller gets its own AlertManager; the constructor takes the scope
        // before the context.
        return AlertManager(coroutineScope, context)
    }

    @Singleton
    @Provides
    fun providesGeoErrorTracker(trackingHelper: TrackingHelper): GeoErrorTracker {
        // Singleton, so GeoErrorManager receives the one tracker instance.
        return GeoErrorTracker(trackingHelper)
    }

    @Singleton
    @Provides
    fun providesGeoErrorManager(
        troubleShooterManager: TroubleShooterManager,
        geoAppManager: GeoAppManager,
        context: Context,
        coroutineScope: CoroutineScope,
        geoErrorTracker: GeoErrorTracker,
        navigationManager: NavigationManager,
        authenticationManager: AuthenticationManager,
        appConfigManager: AppConfigManager,
        mbTracker: MbTracker
    ): IGeoErrorManager {
        // Bound to the IGeoErrorManager type, which providesMobileBaseSDK consumes; arguments pass
        // positionally in the order declared above.
        return GeoErrorManager(
            troubleShooterManager,
            geoAppManager,
            context,
            coroutineScope,
            geoErrorTracker,
            navigationManager,
            authenticationManager,
            appConfigManager,
            mbTracker)
    }

    @Provides
    fun provideLoginSecurityManager(context: Context): LoginSecurityManager {
        // Unscoped, so each injection gets a new DefaultLoginSecurityManager, bound as
        // LoginSecurityManager.
        return DefaultLoginSecurityManager(context)
    }

    @Singleton
    @Provides
    fun provideSharedPreferences(context: Context): SharedPreferences {
        // Only the SharedPreferences built by MobileBaseSharedPreferences is provided; the wrapper
        // object is not held here.
        return MobileBaseSharedPreferences(context).sharedPreferences
    }

    @Singleton
    @Provides
    fun providesMBFinancialPlatformManager(
        mBPermissionsManager: MBPermissionsManager,
        authenticationManager: AuthenticationManager,
        coroutineScope: CoroutineScope,
        navigationManager: NavigationManager
    ): MBFinancialPlatformManager {
        // Hides the concrete FinancialPlatformAppManager behind the MBFinancialPlatformManager
        // type.
        return FinancialPlatformAppManager(
            mBPermissionsManager,
            authenticationManager,
            coroutineScope,
            navigationManager
        )
    }

    @Singleton
    @Provides
    fun provideLocalStorage(sharedPreferences: SharedPreferences): LocalStorage {
        // Wraps the singleton SharedPreferences from provideSharedPreferences.
        return MobileBaseLocalStorage(sharedPreferences = sharedPreferences)
    }

    @Singleton
    @Provides
    fun providesMobileBaseSDK(appConfigManager: AppConfigManager, appSessionManager: AppSessionManager,
                                 authenticationManager: AuthenticationManager, context: Context,
                                 trackingCoordinator: TrackingCoordinator,
                                 mobileBaseSDKConfig: MobileBaseSDKConfig,
                                 promoManagerOrchestration: PromoManagerOrchestration,
                                 geoErrorManager: IGeoErrorManager,
                                 sharedPreferences: SharedPreferences,
                                 loginSecurityManager: LoginSecurityManager,
                              appFeatureFlags: AppFeatureFlags
    ) : MobileBaseSDK {
        // Because appFeatureFlags is passed positionally after named arguments, Kotlin requires
        // each named argument here to sit in its own constructor position too, so none of them can
        // be reordered.
        return MobileBaseSDK(appConfigManager, appSessionManager, authenticationManager, context,
            trackingCoordinator = trackingCoordinator,
            mobileBaseSDKConfig = mobileBaseSDKConfig,
            promoManagerOrchestration = promoManagerOrchestration,
            geoErrorManager = geoErrorManager,
            sharedPreferences = sharedPreferences,
            loginSecurityManager = loginSecurityManager,
            appFeatureFlags)
    }
}
