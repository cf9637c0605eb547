/*
 * Contract for turning an SDK environment into a named Environment plus a deferred base-URL
 * supplier.
 */
package com.jalvolia.accountplatformplayspansdk.core.networking

import com.jalvolia.accountplatformplayspansdk.core.model.PlayspanEnvironment
import com.jalvolia.networking.Environment

interface PlayspanNetworkEnvironment {
    operator fun invoke(environment: PlayspanEnvironment): Pair<Environment, () -> String>
}
