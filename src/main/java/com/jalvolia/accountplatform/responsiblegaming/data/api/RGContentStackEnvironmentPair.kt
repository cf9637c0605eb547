/*
 * Maps each app environment to a networking Environment paired with a supplier of a base URL.
 * Every environment resolves to the same URL given at construction.
 */
package com.jalvolia.accountplatform.responsiblegaming.data.api

import com.jalvolia.accountplatform.core.api.APUINetworkEnvironmentPair
import com.jalvolia.accountplatform.core.api.APUiEnvironment
import com.jalvolia.networking.Environment

internal class RGContentStackEnvironmentPair(private val url: String?) : APUINetworkEnvironmentPair {
    override fun invoke(environment: APUiEnvironment): Pair<Environment, () -> String> {
        return when (environment) {
            // If url is null, Kotlin's toString() on it yields the text "null" rather than a null
            // value.
            APUiEnvironment.PROD -> Pair(Environment(APUiEnvironment.PROD.value)) { url.toString() }
            APUiEnvironment.PREPROD -> Pair(Environment(APUiEnvironment.PREPROD.value)) { url.toString() }
            APUiEnvironment.TEST -> Pair(
                Environment(APUiEnvironment.TEST.value)
            ) { url.toString() }
        }
    }
}
