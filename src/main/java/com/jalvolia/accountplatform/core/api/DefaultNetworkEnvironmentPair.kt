package com.jalvolia.accountplatform.core.api

import com.jalvolia.networking.Environment

/**
 * Default [APUINetworkEnvironmentPair] implementation used in runtime.
 * Uses [Environment] instance to return network Environment details.
 *
 * @property url Environment url.
 */
internal class DefaultNetworkEnvironmentPair(private val url: String) : APUINetworkEnvironmentPair {

    /**
     * Every branch returns the same url supplier, so only the Environment name depends on the
     * argument; the url is fixed at construction.
     */
    override fun invoke(environment: APUiEnvironment): Pair<Environment, () -> String> =
        when (environment) {
            APUiEnvironment.PROD -> Pair(Environment(APUiEnvironment.PROD.value)) { url }
            APUiEnvironment.PREPROD -> Pair(Environment(APUiEnvironment.PREPROD.value)) { url }
            APUiEnvironment.TEST -> Pair(Environment(APUiEnvironment.TEST.value)) { url }
        }
}
