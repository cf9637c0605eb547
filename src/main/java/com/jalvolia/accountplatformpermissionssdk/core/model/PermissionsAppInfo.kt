/*
 * Describes the host app. userAgent defaults to name/version followed by the JVM http.agent system
 * property.
 */
package com.jalvolia.accountplatformpermissionssdk.core.model

interface PermissionsAppInfo {
    val deepLinkPrefix: String
    val operator: PermissionsOperator
    val version: String
    val name: String
    val userAgent: String
        get() = "$name/$version ${System.getProperty("http.agent")}"
}
