package com.jalvolia.xit.gaming.casino.core.redux.gamedata.middleware

import com.jalvolia.xit.gaming.casino.core.model.FirebaseSetupStatus
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.action.MultiJackpotDataActions
import i4.a_2

private suspend fun a_2.storeMultiJackpotHeaderToggle(action: MultiJackpotDataActions.UpdateIsMultiJackpotHeaderHidden) {
    this.d(multiJackpotHeaderToggleKey, action.isHidden)
}

private fun isFirebaseSetupPending(status: FirebaseSetupStatus): Boolean {
    return status != FirebaseSetupStatus.Succeeded || status != FirebaseSetupStatus.Failed
}
