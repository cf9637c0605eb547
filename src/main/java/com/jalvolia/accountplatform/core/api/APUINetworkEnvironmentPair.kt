/*
 * Maps an APUiEnvironment to a networking Environment paired with its URL supplier.
 */
package com.jalvolia.accountplatform.core.api

import com.jalvolia.networking.Environment

internal fun interface APUINetworkEnvironmentPair {
    operator fun invoke(environment: APUiEnvironment): Pair<Environment, () -> String>
}
