/*
 * Holds on/off switches for each New Relic monitoring feature; the fields are var, so callers can
 * change them after construction.
 */
package com.jalvolia.mobilebase.tracking.models

import androidx.annotation.Keep

/**
 * Only CrashReporting, NativeReporting and AppStartMetrics default to true, and every other switch
 * starts off.
 */
@Keep
data class NewRelicFeatureFlagPolicy(
    var HttpResponseBodyCapture: Boolean = false,

    var CrashReporting: Boolean = true,

    var AnalyticsEvents: Boolean = false,
  
    var InteractionTracing: Boolean = false,

    var DefaultInteractions: Boolean = false,
  
    var NetworkRequests: Boolean = false,
    
    var NetworkErrorRequests: Boolean = false,

    var HandledExceptions: Boolean = false,

    var DistributedTracing: Boolean = false,

    var NativeReporting: Boolean = true,

    var AppStartMetrics: Boolean = true

)
