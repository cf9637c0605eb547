/*
 * Contract for device details an implementer supplies: operating system name, its version, and the
 * device model.
 */
package com.jalvolia.accountplatformplayspansdk.core.model

interface PlayspanDeviceInfo {
    val systemName: String
    val systemVersion: String

    val deviceModel: String
}
