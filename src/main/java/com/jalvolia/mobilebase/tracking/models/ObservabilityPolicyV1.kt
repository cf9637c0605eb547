/*
 * A versioned policy made of an ordered list of tracker statements.
 */
package com.jalvolia.mobilebase.tracking.models

import androidx.annotation.Keep

@Keep
data class ObservabilityPolicyV1(
    val version: Int,
    val statement: List<ObservabilityPolicyStatementV1>
)
