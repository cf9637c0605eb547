package com.jalvolia.accountplatform.core.model

/**
 * Device info values which the SDK will use.
 */
interface APDeviceInfo {
    /**
     * Used in the generated User-Agent when APAppInfo.userAgent is null.
     */
    val deviceModel: String
    val systemName: String
    val systemVersion: String
}
