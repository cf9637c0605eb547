/*
 * Lists the event names to exclude and to allow for one policy statement.
 */
package com.jalvolia.mobilebase.tracking.models

import androidx.annotation.Keep

@Keep
data class ObservabilityPolicyConditionV1(
    val excludeEventNames: List<String>,
    val allowedEventNames: List<String>
)
