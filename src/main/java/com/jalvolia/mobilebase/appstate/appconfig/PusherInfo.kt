/*
 * Four connection strings stored through ConfigManager.updatePusherInfo, compared by value.
 */
package com.jalvolia.mobilebase.appstate.appconfig

data class PusherInfo(
    val apiKey: String,
    val clusterId: String,
    val authKey: String,
    val baseUrl: String,
)
