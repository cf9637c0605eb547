/*
 * Serializable device description carried inside DKWebViewAppContext. It is either given field by
 * field or copied from a DKMobileBaseDeviceInfo by the secondary constructor, in the same field
 * order.
 */
package com.jalvolia.mobilebase.contracts

import com.jalvolia.mobilebase.DKMobileBaseDeviceInfo

import java.io.Serializable

class DeviceInfo(
    val deviceModel: String,
    val deviceMake: String,
    val systemName: String,
    val systemVersion: String,
    val adId: String,
) : Serializable {
    constructor(deviceInfo: DKMobileBaseDeviceInfo) : this(
        deviceInfo.deviceModel,
        deviceInfo.deviceMake,
        deviceInfo.systemName,
        deviceInfo.systemVersion,
        deviceInfo.adId,
    )

    companion object {
        const val serialVersionUID: Long = 1
    }
}
