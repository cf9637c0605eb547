/*
 * Keeps the house rules page's state in a redux store. Its reducer copies a clicked menu item's
 * navRoute into currentRoute and sets it back to an empty string on a reset action. The store is
 * built with middleware from houseRulesPageMiddleware, which receives the tracking manager. The
 * class keeps no reference of its own to the tracking manager. Instances come from the account
 * page dependency component through create.
 */
package com.jalvolia.accountplatform.accountpage.presentation.viewmodel

import androidx.lifecycle.ViewModel
import com.jalvolia.accountplatform.accountpage.di.InjectorProvider
import com.jalvolia.accountplatform.accountpage.presentation.action.AccountPageAction
import com.jalvolia.accountplatform.accountpage.presentation.middleware.houseRulesPageMiddleware
import com.jalvolia.accountplatform.accountpage.presentation.state.HouseRulesPageState
import com.jalvolia.redux.Store
import com.jalvolia.redux.applyMiddleware
import com.jalvolia.redux.createStore
import com.jalvolia.tracking.TrackingManager

class HouseRulesPageViewModel(
    trackingManager: TrackingManager
) : ViewModel() {

    companion object {
        fun create(): HouseRulesPageViewModel {
            return InjectorProvider.instance.accountPageComponent().create()
                .getHouseRulesViewModel()
        }
    }

    /**
     * Any action other than the two menu actions leaves the state unchanged.
     */
    val store: Store<HouseRulesPageState> = createStore(
        { state, action ->
            if (action is AccountPageAction.OnMenuItemClickAction) state.copy(currentRoute = action.navRoute)
            else if (action is AccountPageAction.ResetSelectedMenuItemAction) state.copy(currentRoute = "")
            else state
        },
        HouseRulesPageState(),
        applyMiddleware(houseRulesPageMiddleware(trackingManager))
    )
}
