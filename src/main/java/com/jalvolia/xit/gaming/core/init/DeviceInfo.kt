/*
 * Holds app and device identity strings, each empty unless given.
 */
package com.jalvolia.xit.gaming.core.init

data class DeviceInfo(
    val appId: String = "",
    val appVersion: String = "",
    val devicePlatform: String = "",
    val deviceModel: String = "",
    val deviceVersion: String = "",
)
