/*
 * Connects the app's configuration, product and tracking to the account platform SDK, then
 * initializes the SDK. initializeSdk builds adapter objects whose getters read
 * appConfigManager.stateFlow.value on each access, so the SDK sees current config values. It also
 * derives site experience and environment flows on an IO scope. It calls
 * AccountPlatformSdk.initialize first, then logoutManager.initialize. Only after both does it
 * optionally enable the bot manager.
 */
package com.jalvolia.mobilebase.authentication.manager

import android.app.Application
import com.jalvolia.accountplatform.AccountPlatformSdk
import com.jalvolia.accountplatform.core.model.APAppInfo
import com.jalvolia.accountplatform.core.model.APDeviceInfo
import com.jalvolia.accountplatform.core.model.APEnvironment
import com.jalvolia.accountplatform.core.model.APOperator
import com.jalvolia.accountplatform.logout.LogoutConfig
import com.jalvolia.accountplatform.logout.LogoutManager
import com.jalvolia.accountplatform.logout.managers.LogoutUxManager
import com.jalvolia.accountplatform.promos.PromoManager
import com.jalvolia.accountplatform.util.LocalStorage
import com.jalvolia.app.DkProduct
import com.jalvolia.app.Environment
import com.jalvolia.app.Operator
import com.jalvolia.app.ProductInfo
import com.jalvolia.mobilebase.appstate.appconfig.AppConfigManager
import com.jalvolia.onedk.redux.map
import com.jalvolia.tracking.Event
import com.jalvolia.tracking.TrackingCoordinator
import com.jalvolia.tracking.TrackingManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class AuthenticationInitializer(
    val appConfigManager: AppConfigManager,
    private val logoutManager: LogoutManager,
    private val productInfo: ProductInfo,
    private val trackingCoordinator: StateFlow<TrackingCoordinator>,
) {

    /**
     * Backs the derived flows handed to the SDK, so their collection runs on the IO dispatcher for
     * as long as this scope is active.
     */
    private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.IO)

    fun initializeSdk(
        application: Application,
        promoManager: PromoManager,
        localStorage: LocalStorage
    ) {
        // Any environment other than PROD or PREPROD falls through to TEST.
        fun getAPEnvironment(environment: Environment) = when (environment) {
            Environment.PROD -> APEnvironment.PROD
            Environment.PREPROD -> APEnvironment.PREPROD
            else -> APEnvironment.TEST
        }

        val currentDk = productInfo.product
        val dkProductList =
            listOf(DkProduct.GNOG, DkProduct.CASINO, DkProduct.SPORTSBOOK)
        // True only for GNOG, CASINO and SPORTSBOOK; every other product skips enableBotManager
        // below.
        val botManagerRequired = currentDk in dkProductList

        val appInfo = object : APAppInfo {
            // Unlike the getters below, this value is read once when the object is created, so
            // later appId changes in config are not seen.
            override val appId: String = appConfigManager.stateFlow.value.productInfo.appId
            override val name: String
                get() = appConfigManager.stateFlow.value.appInfo.name
            // Re-read and cast on each access, because Operator.Other carries a value that has to
            // be copied into APOperator.Other.
            override val operator: APOperator
                get() = when (appConfigManager.stateFlow.value.appInfo.operator) {
                    is Operator.JalvoLia -> APOperator.JalvoLia
                    is Operator.GoldenNugget -> APOperator.GoldenNugget
                    is Operator.Other -> APOperator.Other(
                        (appConfigManager.stateFlow.value.appInfo.operator as Operator.Other).value
                    )
                }
            override val version: String
                get() = appConfigManager.stateFlow.value.appInfo.versionName
        }
        val deviceInfo = object : APDeviceInfo {
            override val deviceModel: String
                get() = appConfigManager.stateFlow.value.deviceInfo.deviceModel
            override val systemName: String
                get() = appConfigManager.stateFlow.value.deviceInfo.systemName
            override val systemVersion: String
                get() = appConfigManager.stateFlow.value.deviceInfo.systemVersion
        }

        AccountPlatformSdk.initialize(
            application = application,
            appInfo = appInfo,
            deviceInfo = deviceInfo,
            siteExperience = appConfigManager.siteExperienceFlow.map(coroutineScope) { it.name },
            environmentFlow = appConfigManager.stateFlow.map { getAPEnvironment(it.environment) }
                .stateIn(
                    scope = coroutineScope,
                    started = SharingStarted.Lazily,
                    initialValue = getAPEnvironment(appConfigManager.stateFlow.value.environment)
                ),
            logoutConfig = LogoutConfig(object : LogoutUxManager {
                override fun showMessage(title: String, message: String) {
                }
            }),
            localStorage = localStorage,
            trackingManager = object : TrackingManager {
                // Looks up trackingCoordinator.value on every event, so a replaced coordinator
                // takes effect without reinitializing the SDK.
                override fun trackEvent(event: Event) {
                    trackingCoordinator.value.trackEvent(event)
                }

            },
            promoManager = promoManager
        )
        // Runs only after AccountPlatformSdk.initialize has received its full configuration.
        logoutManager.initialize()
        if (botManagerRequired) {
            // Called after SDK initialization, and only for the products in dkProductList.
            AccountPlatformSdk.botManagerConfigurationOwner.enableBotManager()
        }
    }
}
