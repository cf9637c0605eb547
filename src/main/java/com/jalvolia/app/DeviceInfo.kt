/*
 * Immutable bundle of device identifiers plus make, model and system details, all required
 * strings.
 */
package com.jalvolia.app

data class DeviceInfo(
    val deviceModel: String,
    val deviceMake: String,
    val systemName: String,
    val systemVersion: String,
    val adId: String,
    val deviceId: String,
    val deviceInstallKey: String,
    val deviceKey: String
)
