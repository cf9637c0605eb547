/*
 * Pairs a tracker name with one event-name condition.
 */
package com.jalvolia.mobilebase.tracking.models

import androidx.annotation.Keep

@Keep
data class ObservabilityPolicyStatementV1(
    val tracker: String,
    val condition: ObservabilityPolicyConditionV1
)
