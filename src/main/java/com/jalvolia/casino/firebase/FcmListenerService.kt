/*
 * A Hilt-injected service that receives a MinAppManager and passes each new token straight to its
 * superclass, with nothing else done.
 */
package com.jalvolia.casino.firebase

import com.jalvolia.casino.minapp.managers.MinAppManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class FcmListenerService : Hilt_FcmListenerService() {

    @Inject
    override lateinit var minAppManager: MinAppManager

    override fun onNewToken(token: String) {
        super.onNewToken(token)
    }
}
