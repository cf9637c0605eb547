/*
 * Serializable user context whose geolocation and site-experience strings default to anywhere and
 * US-DK.
 */
package com.jalvolia.mobilebase

import java.io.Serializable

public class DKMobileBaseUserData(
  public val geolocation: String = "anywhere",
  public val siteExperience: String = "US-DK"
) : Serializable {

  public companion object {
    const val serialVersionUID = 1L

    /**
     * The sample differs from the defaults: siteExperience is US-SB here.
     */
    public fun preview(): DKMobileBaseUserData {
      return DKMobileBaseUserData(
        geolocation = "anywhere",
        siteExperience = "US-SB"
      )
    }
  }
}
