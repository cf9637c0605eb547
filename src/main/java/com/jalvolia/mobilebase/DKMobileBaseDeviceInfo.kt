/*
 * Serializable device description: model, make and SDK level are read from android.os.Build when
 * the object is created, and any null key or ID becomes an empty string.
 */
package com.jalvolia.mobilebase

import android.os.Build
import java.io.Serializable

public class DKMobileBaseDeviceInfo(
  installKey: String?,
  deviceKey: String?,
  adId: String?,
  deviceId: String?
) : Serializable {

  /**
   * The two-key form sets adId and deviceId to empty strings.
   */
  public constructor(installKey: String?, deviceKey: String?) : this(installKey, deviceKey, "", "")

  public var deviceModel: String = Build.MODEL
  public var deviceMake: String = Build.MANUFACTURER
  public var systemName: String = "Android"
  /**
   * Holds the numeric API level as text, for example "34", not the release name.
   */
  public var systemVersion: String = Build.VERSION.SDK_INT.toString()

  /**
   * The Elvis defaults keep every key non-null, so readers never see null after construction.
   */
  public var deviceInstallKey: String = installKey ?: ""
  public var deviceKey: String = deviceKey ?: ""

  public var adId: String = adId ?: ""

  public var deviceId: String = deviceId ?: ""

  public companion object {
    const val serialVersionUID = 1L

    public fun preview(): DKMobileBaseDeviceInfo {
      return DKMobileBaseDeviceInfo(
        installKey = "test-install-key",
        deviceKey = "test-device-key",
        adId = "test-ad-id",
        deviceId = "test-device-id"
      )
    }
  }
}
