package com.jalvolia.accountplatform.geolocation.sdk.data.repository

import th.t1_2

interface AuthDataProvider {
    /**
     * The visitor id comes from the auth side, not local storage.
     */
    fun getVisitorId(): t1_2<String>
}
