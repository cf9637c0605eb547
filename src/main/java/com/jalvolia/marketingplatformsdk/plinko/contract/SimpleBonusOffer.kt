/*
 * One bonus offer: numeric id, copy texts, legal text and a force-show flag.
 */
package com.jalvolia.marketingplatformsdk.plinko.contract

data class SimpleBonusOffer(
    val bonusOfferId: Int,
    val offerCopy: String,
    val shortOfferCopy: String,
    val offerRedeemedCopy: String,
    val legalText: String,
    val forceShowLegalText: Boolean,
)
