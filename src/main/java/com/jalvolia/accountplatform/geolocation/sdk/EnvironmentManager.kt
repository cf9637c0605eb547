/*
 * Exposes the API base domain and cookie domain for the current environment.
 */
package com.jalvolia.accountplatform.geolocation.sdk

public interface EnvironmentManager {
    public val baseDomain: String
    public val cookieDomain: String
}
