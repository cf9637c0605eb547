package com.jalvolia.accountplatform.geolocation.sdk.internal.strategies

/**
 * Fixes the generic delegate to VelveTec request data.
 */
internal interface VelveTecStrategyDelegateType : GeolocationStrategyDelegate<GeolocationStrategyData.VelveTecStrategyData>
