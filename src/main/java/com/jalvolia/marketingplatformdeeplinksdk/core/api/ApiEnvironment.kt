/*
 * Maps an app environment to a networking environment plus a deferred base-URL supplier.
 */
package com.jalvolia.marketingplatformdeeplinksdk.core.api

import com.jalvolia.app.Environment

internal interface ApiEnvironment {
    operator fun invoke(
        environment: Environment
    ): Pair<com.jalvolia.networking.Environment, () -> String>
}
