package com.jalvolia.xit.gaming.casino.core.redux.gamedata.middleware

import com.jalvolia.xit.gaming.casino.core.model.FirebaseSetupStatus
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.action.MultiJackpotDataActions
import androidx.datastore.preferences.core.MutablePreferences

private suspend fun MutablePreferences.storeMultiJackpotHeaderToggle(action: MultiJackpotDataActions.UpdateIsMultiJackpotHeaderHidden) {
    this[multiJackpotHeaderToggleKey] = action.isHidden
}

private fun isFirebaseSetupPending(status: FirebaseSetupStatus): Boolean {
    return status != FirebaseSetupStatus.Succeeded || status != FirebaseSetupStatus.Failed
}
