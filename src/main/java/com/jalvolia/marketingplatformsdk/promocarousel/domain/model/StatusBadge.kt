/*
 * A badge that pairs a TagType, which supplies the icon, with an optional title.
 */
package com.jalvolia.marketingplatformsdk.promocarousel.domain.model

data class StatusBadge(
    val tagType: TagType,
    val title: String = ""
)
