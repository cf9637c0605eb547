/*
 * Singleton-scoped Dagger component that assembles MarketingPlatformModule, RestModule and
 * SubcomponentsModule. The app supplies its inputs through the Builder as bound instances, and the
 * module providers consume them. The provision methods hand graph objects to code outside Dagger,
 * and the subcomponent factories create child graphs that inherit these singletons. The two inject
 * methods fill @Inject members of instances created elsewhere.
 */
package com.jalvolia.marketingplatformsdk.di

import android.content.Context
import com.jalvolia.app.AppInfo
import com.jalvolia.app.DeviceInfo
import com.jalvolia.app.Environment
import com.jalvolia.app.SiteExperience
import com.jalvolia.marketingplatformsdk.auth.MPAuthEvent
import com.jalvolia.marketingplatformsdk.auth.usecase.GetJweUseCase
import com.jalvolia.marketingplatformsdk.blitz.Blitz
import com.jalvolia.marketingplatformsdk.blitz.BlitzApiClient
import com.jalvolia.marketingplatformsdk.core.networking.GenerateProductBaseUrl
import com.jalvolia.marketingplatformsdk.core.webview.LegacyCallbackWebViewViewModel
import com.jalvolia.marketingplatformsdk.notification.NotificationManager
import com.jalvolia.marketingplatformsdk.notification.presentation.viewmodel.NotificationViewModel
import com.jalvolia.marketingplatformsdk.plinko.networking.InternalPlinkoApiClient
import com.jalvolia.marketingplatformsdk.promodetail.di.PromoDetailComponent
import com.jalvolia.marketingplatformsdk.promotion.PromoStore
import com.jalvolia.marketingplatformsdk.promotions.PromotionsManager
import com.jalvolia.marketingplatformsdk.referafriend.di.ReferAFriendComponent
import com.jalvolia.marketingplatformsdk.rewards.di.RewardsPageComponent
import com.jalvolia.tracking.TrackingManager
import dagger.BindsInstance
import dagger.Component
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.StateFlow

/**
 * The SDK's Dagger component. It loads all our components that are bound to the Singleton scope.
 */
@Singleton
@Component(
    modules = [
        MarketingPlatformModule::class,
        RestModule::class,
        SubcomponentsModule::class
    ]
)
internal interface SdkComponent {

    /**
     * Factories of Dagger subcomponents, nested into this singleton parent component.
     */

    fun promoDetailComponent(): PromoDetailComponent.Factory

    fun notificationViewModel(): NotificationViewModel

    fun rewardsComponent(): RewardsPageComponent.Factory

    fun referAFriendComponent(): ReferAFriendComponent.Factory

    /**
     * Returns the singleton that provideGenerateProductBaseUrl builds from the environment flow.
     */
    fun generateProductBaseUrl(): GenerateProductBaseUrl

    fun deviceInfo(): DeviceInfo

    fun appInfo(): AppInfo

    /**
     * Returns the binding from provideDispatcher, which is Dispatchers.IO.
     */
    fun dispatcher(): CoroutineDispatcher

    fun notificationsManager(): NotificationManager

    /**
     * Returns the same flow instance passed to setSiteExperienceFlow, not a copy.
     */
    fun siteExperienceFlow(): StateFlow<SiteExperience>

    fun context(): Context

    /**
     * The same GetJweUseCase instance that the Promotions and Revere clients receive.
     */
    fun getJweUseCase(): GetJweUseCase

    fun eventTrackingManager(): TrackingManager

    /**
     * Blitz
     */

    fun promoStore(): PromoStore

    /**
     * The singleton built from the auth flow, the site-experience flow and the shared PromoStore.
     */
    fun promotionsManager(): PromotionsManager

    fun inject(blitzApiClient: BlitzApiClient)

    /**
     * Plinko
     */

    fun internalPlinkoApiClient(): InternalPlinkoApiClient

    /**
     * Builder of the [SdkComponent].
     */
    @Component.Builder
    interface Builder {

        /**
         * This flow is what every StateFlow<MPAuthEvent> dependency in the graph receives.
         */
        @BindsInstance
        fun setAuthEventFlow(authEventFlow: StateFlow<MPAuthEvent>): Builder

        @BindsInstance
        fun setSiteExperienceFlow(siteExperienceFlow: StateFlow<SiteExperience>): Builder

        @BindsInstance
        fun setEnvironmentFlow(environmentFlow: StateFlow<Environment>): Builder

        /**
         * Sets the AppInfo configuration.
         * This is used to pass the AppInfo data to the SDK.
         */
        @BindsInstance
        fun setAppInfo(appInfo: AppInfo): Builder

        /**
         * Sets the DeviceInfo configuration.
         * This is used to pass the DeviceInfo data to the SDK.
         */
        @BindsInstance
        fun setDeviceInfo(deviceInfo: DeviceInfo): Builder

        /**
         * Feeds PlinkoTracker and NotificationTrackingMiddleware.
         */
        @BindsInstance
        fun setEventTrackingManager(trackingManager: TrackingManager): Builder

        /**
         * The duration is bound as an unqualified Long, so any Long injection in the graph gets
         * this value. A second unqualified Long binding would be a duplicate-binding error.
         */
        @BindsInstance
        fun setBlitzCacheDurationMs(duration: Long): Builder

        /**
         * This Context reaches DefaultNotificationResourceRepository and the context() provision
         * method.
         */
        @BindsInstance
        fun context(current: Context): Builder

        /**
         * Builds the SdkComponent with the provided configurations.
         */
        fun build(): SdkComponent
    }

    /**
     * Member injection for a ViewModel instantiated outside Dagger.
     */
    fun injectLegacyCallbackWebViewViewModel(viewModel: LegacyCallbackWebViewViewModel)

    /**
     * The single Blitz instance from provideBlitz, the same one used by the promotion opt-in
     * repository.
     */
    fun blitz(): Blitz

}
