/*
 * Contract for app identity, whose default userAgent is derived from name and version.
 */
package com.jalvolia.accountplatformplayspansdk.core.model

interface PlayspanAppInfo {
    val version: String
    val name: String

    val operator: PlayspanOperator

    /**
     * Example: name "app" and version "1.2" give "app/1.2 " followed by the http.agent system
     * property.
     */
    val userAgent: String get() = "$name/$version ${System.getProperty("http.agent")}"
}
