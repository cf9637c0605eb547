/*
 * Holds five required values: title, subtitle, an element count and two experience strings.
 */
package com.jalvolia.marketingplatformsdk.blitz.contract

data class GamifiedDetails(
    val title: String,
    val subTitle: String,
    val numberOfElements: Int,
    val experience: String,
    val experienceSkin: String
)
