/*
 * Returns the app host stored in a GameViewState, passing null through unchanged when none is set.
 */
package com.jalvolia.xit.gaming.casino.ui.glgw

import com.jalvolia.mobilebase.DKMobileBaseAppHost
import com.jalvolia.xit.gaming.casino.core.redux.glgw.state.GameViewState

internal object AppHostSelector : (GameViewState) -> DKMobileBaseAppHost? {
    override fun invoke(state: GameViewState): DKMobileBaseAppHost? = state.appHost
}
