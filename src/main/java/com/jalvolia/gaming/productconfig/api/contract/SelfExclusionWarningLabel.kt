/*
 * Holds four text parts of a self-exclusion warning label, each nullable.
 */
package com.jalvolia.gaming.productconfig.api.contract

data class SelfExclusionWarningLabel(
    val pt1: String?,
    val pt2: String?,
    val pt3: String?,
    val pt4: String?,
)
