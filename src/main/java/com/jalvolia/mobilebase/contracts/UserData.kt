/*
 * Serializable pair of geolocation and site experience kept inside DKWebViewAppContext. It is
 * given directly or copied from a DKMobileBaseUserData.
 */
package com.jalvolia.mobilebase.contracts

import com.jalvolia.mobilebase.DKMobileBaseUserData

import java.io.Serializable

class UserData(
    val geolocation: String,
    val siteExperience: String,
) : Serializable {
    constructor(userData: DKMobileBaseUserData) : this(
        userData.geolocation,
        userData.siteExperience,
    )

    companion object {
        const val serialVersionUID: Long = 1
    }
}
