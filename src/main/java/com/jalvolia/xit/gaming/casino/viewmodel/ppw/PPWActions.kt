/*
 * Redux actions for a card pager: show or hide it, add or remove a card by name, or report the
 * current page.
 */
package com.jalvolia.xit.gaming.casino.viewmodel.ppw

import com.jalvolia.redux.Action
import com.jalvolia.xit.gaming.casino.core.viewmodel.ppw.PPWCardName

/**
 * Sealed, so a `when` over these actions can cover every case without an else branch.
 */
sealed interface PPWActions : Action {
    data class ShowPPW(val isVisible: Boolean) : PPWActions
    data class AddCard(val cardName: PPWCardName) : PPWActions
    data class RemoveCard(val cardName: PPWCardName) : PPWActions
    data class PageChanged(val currentPage: Int) : PPWActions
}
