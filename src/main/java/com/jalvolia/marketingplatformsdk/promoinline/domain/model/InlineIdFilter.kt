/*
 * Holds three optional id lists, each null unless set.
 */
package com.jalvolia.marketingplatformsdk.promoinline.domain.model

data class InlineIdFilter(
    val displayGroupIds: List<String>? = null,
    val eventGroupIds: List<String>? = null,
    val eventIds: List<String>? = null,
)
