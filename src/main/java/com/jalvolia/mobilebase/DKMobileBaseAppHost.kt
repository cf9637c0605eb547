/*
 * Serializable bundle of host-app settings that combines environment, device info and user data,
 * with a sample instance for previews and tests.
 */
package com.jalvolia.mobilebase

import java.io.Serializable

public open class DKMobileBaseAppHost @JvmOverloads constructor(

  var version: String = "1.5",
  var name: String,
  var deepLinkPrefix: String = "hostapp://",
  var environment: DKMobileBaseEnvironment,
  var deviceInfo: DKMobileBaseDeviceInfo,
  var userData: DKMobileBaseUserData

) : Serializable {

  public companion object {
    const val serialVersionUID = 1L
    public const val APP_HOST = "appHost"

    /**
     * Builds sample data from the other preview() factories and leaves version at its default of
     * 1.5.
     */
    public fun preview(): DKMobileBaseAppHost {
      return DKMobileBaseAppHost(
        name = "ExampleAppHost",
        deepLinkPrefix = "example://",
        environment = Test(),
        deviceInfo = DKMobileBaseDeviceInfo.preview(),
        userData = DKMobileBaseUserData.preview()
      )
    }
  }
}
