/*
 * Fixes the delegate contract's data type to GooglePlayStrategyData.
 */
package com.jalvolia.accountplatform.geolocation.sdk.internal.strategies

interface GooglePlayStrategyDelegateType : GeolocationStrategyDelegate<GeolocationStrategyData.GooglePlayStrategyData>
