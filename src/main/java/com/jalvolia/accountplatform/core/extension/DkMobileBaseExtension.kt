/*
 * Maps account-page app, environment, device and geolocation data into the mobile-base host model.
 * The host builder passes the environment and device parts to the two converters below. It fills
 * the user data from the optional geolocation and uses empty strings when that geolocation is
 * null, so a host can be built without a location.
 */
package com.jalvolia.accountplatform.core.extension

import com.jalvolia.accountplatform.accountpage.domain.model.APUIEnvironment
import com.jalvolia.accountplatform.accountpage.domain.model.AccountPageAppInfo
import com.jalvolia.accountplatform.accountpage.presentation.state.APGeolocation
import com.jalvolia.app.DeviceInfo
import com.jalvolia.mobilebase.DKMobileBaseAppHost
import com.jalvolia.mobilebase.DKMobileBaseDeviceInfo
import com.jalvolia.mobilebase.DKMobileBaseEnvironment
import com.jalvolia.mobilebase.DKMobileBaseUserData
import com.jalvolia.mobilebase.Preprod
import com.jalvolia.mobilebase.Production
import com.jalvolia.mobilebase.Test

/**
 * Extension function to build a DKMobileBaseAppHost from the account page app info.
 */
fun DKMobileBaseAppHost.Companion.from(
    appInfo: AccountPageAppInfo,
    environment: APUIEnvironment,
    deviceInfo: DeviceInfo,
    geolocation: APGeolocation?
): DKMobileBaseAppHost = DKMobileBaseAppHost(
    version = appInfo.version,
    name = appInfo.name,
    deepLinkPrefix = appInfo.deepLinkPrefix,
    environment = environment.toMobileBaseEnvironment(),
    deviceInfo = deviceInfo.toMobileBaseDeviceInfo(),
    userData = DKMobileBaseUserData(
        geolocation = geolocation?.location.orEmpty(),
        siteExperience = geolocation?.siteExperience.orEmpty()
    )
)

/**
 * Extension function to convert DeviceInfo to DKMobileBaseDeviceInfo.
 */
fun DeviceInfo.toMobileBaseDeviceInfo(): DKMobileBaseDeviceInfo = DKMobileBaseDeviceInfo(
    installKey = deviceInstallKey,
    deviceKey = deviceKey,
    adId = adId,
    deviceId = deviceId
)

/**
 * Extension function to convert APUIEnvironment to DKMobileBaseEnvironment.
 */
fun APUIEnvironment.toMobileBaseEnvironment(): DKMobileBaseEnvironment = when (this) {
    // The when has no else branch, so it compiles only while these cases cover every
    // APUIEnvironment value. A new environment must get its own mapping here.
    APUIEnvironment.PROD -> Production()
    APUIEnvironment.PREPROD -> Preprod()
    APUIEnvironment.TEST -> Test()
}
