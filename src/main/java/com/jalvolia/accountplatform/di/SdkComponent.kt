/*
 * Declares the singleton Dagger graph for the SDK. The builder takes runtime objects, and these
 * are combined with the bindings from SdkModule. The graph then fills the injected fields of
 * existing SDK objects and hands out shared services, including a factory for the landing page
 * component.
 */
package com.jalvolia.accountplatform.di

import android.app.Application
import com.jalvolia.accountplatform.AccountPlatformSession
import com.jalvolia.accountplatform.AccountPlatformViewModel
import com.jalvolia.accountplatform.botman.BotManagerConfigurationOwner
import com.jalvolia.accountplatform.botman.BotManagerCoordinator
import com.jalvolia.accountplatform.core.model.APAppInfo
import com.jalvolia.accountplatform.core.model.APDeviceInfo
import com.jalvolia.accountplatform.core.model.APEnvironment
import com.jalvolia.accountplatform.fdlp.di.FdlpComponent
import com.jalvolia.accountplatform.login.LoginManager
import com.jalvolia.accountplatform.logout.LogoutConfig
import com.jalvolia.accountplatform.logout.LogoutManager
import com.jalvolia.accountplatform.productconfig.APProductConfigManager
import com.jalvolia.accountplatform.promos.PromoManager
import com.jalvolia.accountplatform.util.LocalStorage
import com.jalvolia.tracking.TrackingManager
import dagger.BindsInstance
import dagger.Component
import javax.inject.Singleton
import kotlinx.coroutines.flow.StateFlow

/**
 * SdkComponent is the main injector for the Account Platform SDK and its internals.
 */
@Component(modules = [SdkModule::class])
@Singleton
internal interface SdkComponent {

    fun inject(accountPlatformViewModel: AccountPlatformViewModel)
    fun inject(logoutManager: LogoutManager)
    fun inject(accountPlatformSession: AccountPlatformSession)

    /**
     * Returns the factory that creates FdlpComponent from this graph.
     */
    fun fdlpComponent(): FdlpComponent.Factory

    /**
     * LocalStorage, TrackingManager and PromoManager are bound through the builder, so these
     * accessors return the exact instances passed to it.
     */
    fun localStorage(): LocalStorage

    fun trackingManager(): TrackingManager

    fun promoManager(): PromoManager

    fun loginManager(): LoginManager

    /**
     * Declared nullable, so callers must handle a null result.
     */
    fun productConfigManager(): APProductConfigManager?

    fun botManagerCoordinator(): BotManagerCoordinator?

    fun botManagerConfigurationOwner(): BotManagerConfigurationOwner?

    @Component.Builder
    interface Builder {

        // Every @BindsInstance setter here is required, because no parameter is marked nullable.
        @BindsInstance
        fun application(application: Application): Builder

        @BindsInstance
        fun setAppInfo(appInfo: APAppInfo): Builder

        @BindsInstance
        fun setDeviceInfo(deviceInfo: APDeviceInfo): Builder

        // Bound by full generic type, so StateFlow<String> and StateFlow<APEnvironment> are separate
        // bindings and cannot be swapped.
        @BindsInstance
        fun setSiteExperience(siteExperience: StateFlow<String>): Builder

        // @JvmWildcard forces the Java type StateFlow<? extends APEnvironment>, so injection sites
        // must request the same wildcard type for Dagger to match this binding.
        @BindsInstance
        fun setEnvironmentFlow(environmentFlow: StateFlow<@JvmWildcard APEnvironment>): Builder

        @BindsInstance
        fun setLogoutConfig(logoutConfig: LogoutConfig): Builder

        @BindsInstance
        fun setLocalStorage(localStorage: LocalStorage): Builder

        @BindsInstance
        fun setTrackingManager(trackingManager: TrackingManager): Builder

        @BindsInstance
        fun setPromoManager(promoManager: PromoManager): Builder

        // Throws IllegalStateException if any required setter was not called first.
        fun build(): SdkComponent
    }
}
