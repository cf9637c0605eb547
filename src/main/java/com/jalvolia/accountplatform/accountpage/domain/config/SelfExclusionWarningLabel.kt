/*
 * Holds four nullable label parts for AccountPageProductConfig's selfExclusionWarningLabel field.
 */
package com.jalvolia.accountplatform.accountpage.domain.config

data class SelfExclusionWarningLabel(
    val pt1: String?,
    val pt2: String?,
    val pt3: String?,
    val pt4: String?,
)
