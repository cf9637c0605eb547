/*
 * Routes incoming push messages: the app's own handler gets the first try, with a callback that
 * refreshes the min-app cache, and only messages it reports as unhandled go on to Braze.
 */
package com.jalvolia.mobilebase.common

import com.braze.push.BrazeFirebaseMessagingService
import com.jalvolia.mobilebase.common.minapp.managers.IMinAppManager
import com.jalvolia.mobilebase.tracking.util.handleDkRemoteMessage
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

abstract class FirebaseListenerService: FirebaseMessagingService() {
    /**
     * This is read only inside the callback, so it is touched only when the handler invokes it.
     */
    abstract val minAppManager: IMinAppManager
    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        val handled = message.handleDkRemoteMessage(this) {
            minAppManager.refreshCache()
        }
        if (!handled) {
            BrazeFirebaseMessagingService.handleBrazeRemoteMessage(this, message)
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
    }
}
