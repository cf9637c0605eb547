/*
 * Reducer for the secure browser states: initial, opened and completed. An open action always
 * replaces the state. Complete and cancel act only on an opened session, and reset returns to
 * initial from any state. Any other action leaves the state untouched.
 */
package com.jalvolia.financialplatformsdk.oauth.redux

import com.jalvolia.financialplatformsdk.oauth.redux.SecureBrowserAction.CancelSecureBrowserOAuth
import com.jalvolia.financialplatformsdk.oauth.redux.SecureBrowserAction.CompleteSecureBrowserOAuth
import com.jalvolia.financialplatformsdk.oauth.redux.SecureBrowserAction.OpenSecureBrowserOAuth
import com.jalvolia.financialplatformsdk.oauth.redux.SecureBrowserAction.ResetToInitialState
import com.jalvolia.financialplatformsdk.oauth.redux.SecureBrowserState.SecureBrowserOAuthCompleted
import com.jalvolia.financialplatformsdk.oauth.redux.SecureBrowserState.SecureBrowserOAuthOpened
import com.jalvolia.redux.Action

class SecureBrowserReducer : (SecureBrowserState, Action) -> SecureBrowserState {
    override fun invoke(
        previousState: SecureBrowserState,
        action: Action,
    ): SecureBrowserState {
        if (action is SecureBrowserAction) {
            // Because this starts from the previous state, a complete or cancel that arrives
            // outside an opened session keeps the old state. An example is a second completion
            // after one has already succeeded.
            var newState = previousState

            when (action) {
                is OpenSecureBrowserOAuth ->
                    newState = SecureBrowserOAuthOpened(
                        action.flowType,
                        action.flowProvider
                    )

                is CompleteSecureBrowserOAuth ->
                    if (newState is SecureBrowserOAuthOpened) {
                        // Type and provider are copied from the opened state, so the action's own
                        // flow type is not used here.
                        newState = SecureBrowserOAuthCompleted(
                            newState.flowType,
                            newState.flowProvider
                        )
                    }

                // Cancelling an opened session returns to the initial state
                is CancelSecureBrowserOAuth ->
                    if (newState is SecureBrowserOAuthOpened) {
                        newState = SecureBrowserState.InitialState
                    }

                is ResetToInitialState -> {
                    newState = SecureBrowserState.InitialState
                }
            }

            return newState
        } else {
            // Actions from other features pass through with the same state instance.
            return previousState
        }
    }
}
