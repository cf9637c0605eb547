/*
 * Supplies the app version string and a DKMobileBaseAppHost instance to implementers' callers.
 */
package com.jalvolia.xit.gaming.casino.core.init

import com.jalvolia.mobilebase.DKMobileBaseAppHost

interface AppConfigProvider {
    val appVersion: String

    val appHost: DKMobileBaseAppHost
}
