/*
 * Holds only a policy version number, with no statements.
 */
package com.jalvolia.mobilebase.tracking.models

import androidx.annotation.Keep

@Keep
data class ObservabilityPolicyDefault(val version: Int)
