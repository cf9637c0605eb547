/*
 * Holds an immutable snapshot of the app's configuration and derives host, deep-link, location and
 * version values from it. The computed properties rebuild their results on every read, so a copy()
 * with changed fields changes what they return. The companion supplies helpers that read the
 * advertising ID and the secure device ID from a Context. It also holds a shared, mutable
 * BetVisionDMA that is a separate property from the instance field of the same name.
 */
package com.jalvolia.mobilebase.appstate.appconfig

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import com.jalvolia.accountplatform.accountpage.domain.config.AccountPageConfig
import com.jalvolia.accountplatformplayspansdk.domain.config.PlayspanConfig
import com.jalvolia.app.AppInfo
import com.jalvolia.app.DeviceInfo
import com.jalvolia.app.DkProduct
import com.jalvolia.app.Environment
import com.jalvolia.app.ProductInfo
import com.jalvolia.app.SiteExperience
import com.jalvolia.libraries.logging.DkLog
import com.jalvolia.mobilebase.DKMobileBaseAppHost
import com.jalvolia.mobilebase.DKMobileBaseDeviceInfo
import com.jalvolia.mobilebase.DKMobileBaseUserData
import com.jalvolia.mobilebase.Odi
import com.jalvolia.mobilebase.Preprod
import com.jalvolia.mobilebase.Production
import com.jalvolia.mobilebase.Test
import com.jalvolia.mobilebase.appstate.betvision.BetVisionDMA
import com.jalvolia.mobilebase.geo.manager.GeoAppManager
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import java.io.IOException

data class AppConfigState(
    val environment: Environment = Environment.PROD,
    val region: String,
    val siteExperience: SiteExperience,
    val siteExperienceOverride: Boolean = false,
    val language: String,
    val isDebug: Boolean,
    val logLevel: LogLevel,
    val pusherInfo: PusherInfo,
    val deviceInfo: DeviceInfo,
    val appInfo: AppInfo,
    val productInfo: ProductInfo,
    val playspanConfig: PlayspanConfig,
    val overrideSiteExperienceOptions: List<String>,
    val isAllStartupTaskFinished: Boolean,
    val logoutUsersOnHardClose: Boolean = false,
    val showDebugUI: Boolean = false,
    val accountPageConfig: AccountPageConfig,
    val externalPaymentMethods: Set<String>? = emptySet(),
    val logFolder: String? = null,
    val betVisionDMA: BetVisionDMA? = null,
    val product: DkProduct? = null,
    val applyMultiJackpotLoadTesting: Boolean = false
) {
    /**
     * A new DKMobileBaseAppHost is built on each access. The name uses product's marketingLabel
     * and falls back to appInfo.name when product is null. Geolocation is always the fixed text
     * "anywhere".
     */
    val appHost: DKMobileBaseAppHost
        get() = DKMobileBaseAppHost(
            version = appInfo.versionName,
            name = product?.marketingLabel ?: appInfo.name,
            deepLinkPrefix = appInfo.deepLinkPrefix,
            environment = when (environment) {
                // Any environment other than TEST, PREPROD and ODI, including the default PROD,
                // maps to Production().
                Environment.TEST -> Test()
                Environment.PREPROD -> Preprod()
                Environment.ODI -> Odi()
                else -> Production()
            },
            deviceInfo = DKMobileBaseDeviceInfo(
                installKey = deviceInfo.deviceInstallKey,
                deviceKey = deviceInfo.deviceKey,
                adId = deviceInfo.adId,
                deviceId = deviceInfo.deviceId
            ),
            userData = DKMobileBaseUserData(geolocation = "anywhere", siteExperience = siteExperience.name)
        )

    val deeplinkHost: String
        get() = appInfo.deepLinkPrefix.split(":").getOrElse(0) { "" }
    /**
     * Read anew from GeoAppManager on each access, and an empty string when no location is known.
     */
    val location: String
        get() = GeoAppManager.getLastKnownLocation() ?: ""

    val versionCode: Int
        get() = appInfo.versionCode

    val versionName: String
        get() = appInfo.versionName

    companion object {
        private const val TAG = "AppConfigState"
        /**
         * Returned by advertisingIdProvider whenever a real ID cannot be obtained.
         */
        const val DEFAULT_ANDROID_ADVERTISING_ID = "00000000-0000-0000-0000-000000000000"

        /**
         * Returns the advertising ID, or the default constant when the info or its id is null or
         * one of the four caught exceptions is thrown. Each fallback is logged at info level, and
         * other exceptions propagate. The Play Services call blocks and throws
         * IllegalStateException on the main thread, which lands in the fallback.
         */
        suspend fun advertisingIdProvider(context: Context): String {
            return try {
                val advertisingInteractor: AdvertisingIdClient.Info?= AdvertisingIdClient.getAdvertisingIdInfo(context)
                // The NullPointerException is only created to give the log entry a stack trace and
                // is never thrown.
                advertisingInteractor?.id ?: run {
                    DkLog.i(TAG, "Error getting Android Advertising Id", NullPointerException("Ad Id Client Info was null"))
                    DEFAULT_ANDROID_ADVERTISING_ID
                }
            } catch (e: IOException) {
                DkLog.i(TAG, "Error getting Android Advertising Id", e)
                DEFAULT_ANDROID_ADVERTISING_ID
            } catch (e: IllegalStateException) {
                DkLog.i(TAG, "Error getting Android Advertising Id", e)
                DEFAULT_ANDROID_ADVERTISING_ID
            } catch (e: GooglePlayServicesNotAvailableException) {
                DkLog.i(TAG, "Error getting Android Advertising Id", e)
                DEFAULT_ANDROID_ADVERTISING_ID
            } catch (e: GooglePlayServicesRepairableException) {
                DkLog.i(TAG, "Error getting Android Advertising Id", e)
                DEFAULT_ANDROID_ADVERTISING_ID
            }
        }

        @SuppressLint("HardwareIds")
        fun getDeviceId(context: Context): String {
            return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        }

        /**
         * Shared by all instances. Assigning it does not change any instance's own betVisionDMA
         * property.
         */
        var betVisionDMA: BetVisionDMA = BetVisionDMA()
    }

}
