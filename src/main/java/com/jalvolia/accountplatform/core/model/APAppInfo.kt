package com.jalvolia.accountplatform.core.model

/**
 * App info values which the SDK will use.
 */
interface APAppInfo {
    val appId: String
    val operator: APOperator
    val name: String
    val version: String
    /**
     * When null, default headers build a User-Agent from name, version and device.
     */
    val userAgent: String?
        get() = null
}
