/*
 * Pairs a list of bonus offers with an ErrorStatus in one response.
 */
package com.jalvolia.marketingplatformsdk.plinko.contract

import com.jalvolia.marketingplatformsdk.blitz.contract.ErrorStatus

data class SimpleBonusOffersResponse(
    val simpleBonusOffers: List<SimpleBonusOffer>,
    val errorStatus: ErrorStatus
)
