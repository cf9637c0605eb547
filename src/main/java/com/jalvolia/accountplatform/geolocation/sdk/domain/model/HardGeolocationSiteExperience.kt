package com.jalvolia.accountplatform.geolocation.sdk.domain.model

import okhttp3.Cookie

/**
 * The result of a verified (hard) geolocation: the site experience the server decided, the
 * location it placed the user in and the compliance cookie (GCH) it set.
 */
data class HardGeolocationSiteExperience(
    val siteExperience: String,
    val location: String,
    val gch: Cookie
) {
    companion object {
        /**
         * Sample value for the mocks; the cookie is a placeholder the server never issued.
         */
        fun mock(
            siteExperience: String = "US-VA-SB",
            location: String = "US-VA",
            gch: Cookie = Cookie.Builder()
                .name("gch")
                .value("mock")
                .domain("localhost")
                .build()
        ) = HardGeolocationSiteExperience(siteExperience = siteExperience, location = location, gch = gch)
    }
}
