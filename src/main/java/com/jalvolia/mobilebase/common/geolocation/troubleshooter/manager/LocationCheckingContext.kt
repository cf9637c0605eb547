/*
 * Contexts in which a location check runs; each request type has one.
 */
package com.jalvolia.mobilebase.common.geolocation.troubleshooter.manager

enum class LocationCheckingContext {
    DefaultContext,
    Withdraw,
    FreePools,
}
