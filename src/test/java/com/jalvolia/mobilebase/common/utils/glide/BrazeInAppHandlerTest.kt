/*
 * Checks that BrazeInAppHandler.initialize installs a listener on Braze's in-app message manager.
 * The listener gives DISPLAY_LATER until the app config reports that the main activity has
 * launched, and DISPLAY_NOW after that. tearDown removes the listener from the process-wide
 * manager and cancels the handler's scope.
 */
package com.jalvolia.mobilebase.common.utils.glide

import android.app.Application
import com.braze.models.inappmessage.InAppMessageSlideup
import com.braze.ui.inappmessage.BrazeInAppMessageManager
import com.braze.ui.inappmessage.InAppMessageOperation
import com.jalvolia.xit.gaming.casino.JackpotsTestKit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BrazeInAppHandlerTest {
    /**
     * The SupervisorJob keeps one failed child from cancelling the others, and the whole scope is
     * cancelled in tearDown.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    @After
    fun tearDown() {
        BrazeInAppMessageManager.getInstance().setCustomInAppMessageManagerListener(null)
        scope.cancel()
    }

    @Test
    fun inAppMessagesWaitUntilTheMainActivityHasStarted() {
        val config = JackpotsTestKit.appConfigManager("5.7.1")
        BrazeInAppHandler(config, scope).initialize()
        val listener = BrazeInAppMessageManager.getInstance().inAppMessageManagerListener

        assertEquals(InAppMessageOperation.DISPLAY_LATER, listener.beforeInAppMessageDisplayed(InAppMessageSlideup()))
        config.onMainActivityLaunched()
        assertEquals(InAppMessageOperation.DISPLAY_NOW, listener.beforeInAppMessageDisplayed(InAppMessageSlideup()))
    }
}
