/*
 * Fixes the delegate contract's data type to NativeStrategyData.
 */
package com.jalvolia.accountplatform.geolocation.sdk.internal.strategies

interface NativeStrategyDelegateType : GeolocationStrategyDelegate<GeolocationStrategyData.NativeStrategyData>
