/*
 * Maps an Environment to Pusher credentials: PREPROD and TEST get their own keys, and every other
 * environment gets the prod key.
 */
package com.jalvolia.mobilebase.appstate

import com.jalvolia.app.Environment

object PusherKeys {
    private const val PUSHER_KEY_TEST = "PUSHER_KEY_TEST_PLACEHOLDER"
    private const val PUSHER_CLUSTER_ID_TEST = "jalvolia"
    private const val PUSHER_KEY_PREPROD = "PUSHER_KEY_PREPROD_PLACEHOLDER"
    private const val PUSHER_KEY_PROD = "PUSHER_KEY_PROD_PLACEHOLDER"
    private const val PUSHER_CLUSTER_ID_PROD = "jalvolia"

    fun getPusherKey(environment: Environment) = when(environment) {
        Environment.PREPROD -> PUSHER_KEY_PREPROD
        Environment.TEST -> PUSHER_KEY_TEST
        else -> PUSHER_KEY_PROD
    }

    /**
     * The test and prod cluster constants hold the same string, so the result is identical for
     * every environment.
     */
    fun getClusterId(environment: Environment) = when(environment) {
        Environment.TEST -> PUSHER_CLUSTER_ID_TEST
        else -> PUSHER_CLUSTER_ID_PROD
    }
}
