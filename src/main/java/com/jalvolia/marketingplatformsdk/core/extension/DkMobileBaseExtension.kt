/*
 * Translates the SDK's environment, app, device and site data into the mobile-base host
 * configuration. The app-host builder reuses the environment mapping and copies the two device
 * keys into a mobile-base device-info object. It passes the site experience by its enum name, so
 * renaming a SiteExperience constant changes the value sent.
 */
package com.jalvolia.marketingplatformsdk.core.extension

import com.jalvolia.app.AppInfo
import com.jalvolia.app.DeviceInfo
import com.jalvolia.app.Environment
import com.jalvolia.app.SiteExperience
import com.jalvolia.marketingplatformsdk.core.MPProduct
import com.jalvolia.mobilebase.DKMobileBaseAppHost
import com.jalvolia.mobilebase.DKMobileBaseDeviceInfo
import com.jalvolia.mobilebase.DKMobileBaseEnvironment
import com.jalvolia.mobilebase.DKMobileBaseUserData
import com.jalvolia.mobilebase.Dev
import com.jalvolia.mobilebase.Odi
import com.jalvolia.mobilebase.Preprod
import com.jalvolia.mobilebase.Production
import com.jalvolia.mobilebase.Test

/**
 * Maps an [Environment] to a [DKMobileBaseEnvironment].
 */
public fun DKMobileBaseEnvironment.Companion.from(environment: Environment): DKMobileBaseEnvironment {
    // This when has no else branch, so adding an Environment value stops compilation until it is
    // mapped here.
    return when (environment) {
        // Each call constructs a new environment instance rather than reusing a shared one.
        Environment.PROD -> Production()
        Environment.PREPROD -> Preprod()
        Environment.TEST -> Test()
        Environment.DEV -> Dev()
        Environment.ODI -> Odi()
    }
}

/**
 * Builds a [DKMobileBaseAppHost] from the app, device and site info. The product name falls back to the app name
 * when no product is given.
 */
public fun DKMobileBaseAppHost.Companion.from(
    appInfo: AppInfo,
    deviceInfo: DeviceInfo,
    environment: Environment,
    siteExperience: SiteExperience,
    product: MPProduct?,
): DKMobileBaseAppHost =
    DKMobileBaseAppHost(
        version = appInfo.versionName,
        name = product?.name ?: appInfo.name,
        deepLinkPrefix = appInfo.deepLinkPrefix,
        environment = DKMobileBaseEnvironment.from(environment),
        deviceInfo = DKMobileBaseDeviceInfo(deviceInfo.deviceInstallKey, deviceInfo.deviceKey),
        userData = DKMobileBaseUserData(geolocation = "", siteExperience = siteExperience.name),
    )
