/*
 * Maps every environment key to a lambda reading the current baseDomain at call time.
 */
@file:JvmName("EnvironmentManagerImplKt")

package com.jalvolia.accountplatform.geolocation.sdk

import com.jalvolia.networking.Environment

public fun EnvironmentManager.resolveDomains(): Map<Environment, () -> String> = EnvironmentKey.values().associate {
    it.asDKNetworkingEnvironment() to { baseDomain }
}
