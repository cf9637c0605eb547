/*
 * Keeps the financial center page's state in a redux store. Its reducer records the navRoute of a
 * clicked menu item and sets it back to an empty string on a reset action. The store is built with
 * middleware from financialCenterPageMiddleware, which receives the tracking manager. The class
 * keeps no reference of its own to the tracking manager. Instances come from the account page
 * dependency component through create.
 */
package com.jalvolia.accountplatform.accountpage.presentation.viewmodel

import androidx.lifecycle.ViewModel
import com.jalvolia.accountplatform.accountpage.di.InjectorProvider
import com.jalvolia.accountplatform.accountpage.presentation.action.AccountPageAction
import com.jalvolia.accountplatform.accountpage.presentation.middleware.financialCenterPageMiddleware
import com.jalvolia.accountplatform.accountpage.presentation.state.FinancialCenterPageState
import com.jalvolia.redux.Store
import com.jalvolia.redux.applyMiddleware
import com.jalvolia.redux.createStore
import com.jalvolia.tracking.TrackingManager

class FinancialCenterPageViewModel(
    trackingManager: TrackingManager
) : ViewModel() {

    companion object {
        fun create(): FinancialCenterPageViewModel {
            return InjectorProvider.instance.accountPageComponent().create()
                .getFinancialCenterViewModel()
        }
    }

    /**
     * Any action other than the two menu actions leaves the state unchanged.
     */
    val store: Store<FinancialCenterPageState> = createStore(
        { state, action ->
            if (action is AccountPageAction.OnMenuItemClickAction) state.copy(navRoute = action.navRoute)
            else if (action is AccountPageAction.ResetSelectedMenuItemAction) state.copy(navRoute = "")
            else state
        },
        FinancialCenterPageState(),
        applyMiddleware(financialCenterPageMiddleware(trackingManager))
    )
}
