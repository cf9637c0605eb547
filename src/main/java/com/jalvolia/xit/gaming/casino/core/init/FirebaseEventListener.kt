package com.jalvolia.xit.gaming.casino.core.init

import androidx.lifecycle.MutableLiveData

/**
 * Singleton holder for event-driven communication between Firebase services
 * and UI layers.
 */
object FirebaseEventListener {
    /**
     * Event trigger for refreshing jackpot data.
     */
    var updateJackpots: MutableLiveData<String> = MutableLiveData()
}
