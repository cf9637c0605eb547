/*
 * Hooks a listener into the Braze in-app message manager that shows a message at once when the
 * main activity has launched and otherwise defers it. On deferral, a coroutine in the given scope
 * waits for the main activity and then asks the manager to display a message again, which passes
 * through this listener once more. Nothing takes effect until initialize is called.
 */
package com.jalvolia.mobilebase.common.utils.glide

import com.braze.models.inappmessage.IInAppMessage
import com.braze.ui.inappmessage.BrazeInAppMessageManager
import com.braze.ui.inappmessage.InAppMessageOperation
import com.braze.ui.inappmessage.listeners.DefaultInAppMessageManagerListener
import com.jalvolia.mobilebase.appstate.appconfig.AppConfigManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class BrazeInAppHandler(
    private val appConfigManager: AppConfigManager,
    private val coroutineScope: CoroutineScope
) {
    fun initialize() {
        val manager = BrazeInAppMessageManager.getInstance()
        manager.setCustomInAppMessageManagerListener(InAppMessageHandler())
    }

    inner class InAppMessageHandler : DefaultInAppMessageManagerListener() {
        /**
         * At most one pending re-request exists, because each deferral cancels the previous job
         * before replacing it.
         */
        private var displayLaterJob: Job? = null

        override fun beforeInAppMessageDisplayed(inAppMessage: IInAppMessage): InAppMessageOperation {
            return if (appConfigManager.isMainActivityLaunched()) {
                InAppMessageOperation.DISPLAY_NOW
            } else {
                cancelJob()
                // Re-request the message once the main activity is available
                displayLaterJob = coroutineScope.launch {
                    appConfigManager.awaitMainActivity()
                    BrazeInAppMessageManager.getInstance().requestDisplayInAppMessage()
                }
                InAppMessageOperation.DISPLAY_LATER
            }
        }

        private fun cancelJob() {
            displayLaterJob?.cancel()
            displayLaterJob = null
        }
    }
}
