/*
 * Holds four required strings linking an event, event group and display group to a sub-headline.
 */
package com.jalvolia.marketingplatformsdk.blitz.contract

data class InlineDetails(
    val eventId: String,
    val eventGroupId: String,
    val displayGroupId: String,
    val promotionSubHeadline: String
)
