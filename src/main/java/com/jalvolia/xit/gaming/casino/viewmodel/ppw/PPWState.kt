/*
 * Holds the PPW's card list, visibility and optional current page; the defaults start hidden and
 * empty.
 */
package com.jalvolia.xit.gaming.casino.viewmodel.ppw

import com.jalvolia.xit.gaming.casino.core.viewmodel.ppw.PPWCardName

data class PPWState(
    val cardsToShow: List<PPWCardName> = listOf(),
    val isVisible: Boolean = false,
    val currentPage: Int? = null
)
