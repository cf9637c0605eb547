/*
 * Maps an app Environment to a networking environment key paired with a string supplier.
 * DefaultApiDomain collects these pairs into a map.
 */
package com.jalvolia.marketingplatformsdk.core.api

import com.jalvolia.app.Environment

interface ApiEnvironment {
    operator fun invoke(environment: Environment) : Pair<com.jalvolia.networking.Environment, () -> String>
}
