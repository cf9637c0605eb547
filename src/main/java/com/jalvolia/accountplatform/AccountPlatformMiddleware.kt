/*
 * Builds a store middleware that copies the auth-session running flag into the session-launch use
 * case whenever an UpdateAuthSessionState action passes through. The store argument is ignored.
 */
package com.jalvolia.accountplatform

import com.jalvolia.accountplatform.authentication.domain.usecase.APSessionLaunchUseCase
import com.jalvolia.redux.Action
import com.jalvolia.redux.Store
import com.jalvolia.redux.createMiddleware

class AccountPlatformMiddleware(
    private val apSessionLaunchUseCase: APSessionLaunchUseCase
) {

    operator fun invoke() = createMiddleware<AccountPlatformState> { _, next, action ->
        when (action) {
            is AccountPlatformAction.UpdateAuthSessionState -> {
                if (action.isRunning) {
                    apSessionLaunchUseCase.markSessionAsRunning()
                } else {
                    apSessionLaunchUseCase.markSessionAsIdle()
                }
            }
        }
        // This runs for every action, including UpdateAuthSessionState, so reducers and later
        // middleware still see each action.
        next(action)
    }
}
