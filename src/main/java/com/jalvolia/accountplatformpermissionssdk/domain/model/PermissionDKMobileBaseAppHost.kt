/*
 * Holds the permissions SDK's app, device and environment data and converts it into the
 * mobile-base app host model. Environment and site experience are StateFlows, so each conversion
 * reads their current values.
 */
package com.jalvolia.accountplatformpermissionssdk.domain.model

import com.jalvolia.accountplatformpermissionssdk.core.model.PermissionsAppInfo
import com.jalvolia.accountplatformpermissionssdk.core.model.PermissionsDeviceInfo
import com.jalvolia.accountplatformpermissionssdk.core.model.PermissionsEnvironment
import com.jalvolia.accountplatformpermissionssdk.extension.asDKMobileBaseEnvironment
import com.jalvolia.mobilebase.DKMobileBaseAppHost
import com.jalvolia.mobilebase.DKMobileBaseDeviceInfo
import com.jalvolia.mobilebase.DKMobileBaseUserData
import kotlinx.coroutines.flow.StateFlow

/**
 * Every property is a var, so the app info, the device info or either flow can be replaced after
 * construction.
 */
internal data class PermissionDKMobileBaseAppHost(
  var appInfo: PermissionsAppInfo,
  var deviceInfo: PermissionsDeviceInfo,
  var environment: StateFlow<PermissionsEnvironment>,
  var siteExperience: StateFlow<String>
){

  /**
   * Builds a snapshot: later changes to environment or siteExperience do not reach the returned
   * host, so call this again to pick them up.
   */
  fun toDKMobileBaseAppHost(): DKMobileBaseAppHost {
    return DKMobileBaseAppHost(
      version = appInfo.version,
      name = appInfo.name,
      deepLinkPrefix = appInfo.deepLinkPrefix,
      environment = environment.value.asDKMobileBaseEnvironment(),
      deviceInfo = DKMobileBaseDeviceInfo(
        installKey = deviceInfo.deviceInstallKey,
        deviceKey = deviceInfo.deviceKey,
        adId = deviceInfo.adId,
        deviceId = deviceInfo.deviceId
      ),
      userData = DKMobileBaseUserData(
        siteExperience = siteExperience.value
      )
    )
  }
}
