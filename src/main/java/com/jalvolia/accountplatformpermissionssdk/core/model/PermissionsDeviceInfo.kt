/*
 * Device identifiers and operating system details, each exposed as a read-only string.
 */
package com.jalvolia.accountplatformpermissionssdk.core.model

interface PermissionsDeviceInfo {
    val deviceKey: String
    val deviceInstallKey: String
    val deviceId: String
    val adId: String
    val deviceModel: String
    val systemName: String
    val systemVersion: String
}
