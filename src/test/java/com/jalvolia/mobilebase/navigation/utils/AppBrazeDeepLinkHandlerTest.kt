/*
 * Registers AppBrazeDeepLinkHandler with a navigation manager built by NavigationModule. It then
 * checks that a URI action from the Braze library's deep link handler ends in an activity started
 * for the same link. Collaborators the link should not need throw or refuse, so the only expected
 * effect is the started intent.
 */
package com.jalvolia.mobilebase.navigation.utils

import android.app.Application
import com.braze.enums.Channel
import com.braze.ui.BrazeDeeplinkHandler
import com.jalvolia.mobilebase.navigation.NavigationAuthState
import com.jalvolia.mobilebase.navigation.NavigationAuthStateProvider
import com.jalvolia.mobilebase.navigation.di.NavigationModule
import com.jalvolia.mobilebase.navigation.linkHandling.ExternalOptInHandler
import com.jalvolia.mobilebase.navigation.linkHandling.IAppReviewManager
import com.jalvolia.mobilebase.navigation.linkHandling.LinkHandlerSystem
import com.jalvolia.mobilebase.navigation.network.service.AttributionsService
import com.jalvolia.mobilebase.navigation.routing.DeeplinkDispatcher
import com.jalvolia.mobilebase.observability.trackers.MbTracker
import com.jalvolia.tracking.Event
import com.jalvolia.tracking.EventType
import com.jalvolia.tracking.TrackingCoordinator
import com.jalvolia.tracking.util.PolicyValidator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppBrazeDeepLinkHandlerTest {
    private val context = RuntimeEnvironment.getApplication()

    /** The navigation manager as the app's navigation module builds it (the link handler's services are not reached here). */
    private fun navigation() = NavigationModule.providesNavigationManager(NavigationModule.providesNavigationEnvironment(
        DeeplinkDispatcher(context),
        (Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AttributionsService::class.java, IAppReviewManager::class.java)) { _, _, _ ->
            throw UnsupportedOperationException()
        }).let { unused ->
            LinkHandlerSystem(context, unused as AttributionsService, TrackingCoordinator(), { false }, emptyList(), "casino", "app", "Casino",
                "1.0", emptyList(), appReviewManager = unused as IAppReviewManager)
        },
        MbTracker(MutableStateFlow(TrackingCoordinator()), object : PolicyValidator {
            override fun canSendEvent(tracker: String, eventName: String) = false
            override fun createEvent(eventType: EventType, eventName: String, eventProps: Map<String, Any?>, defaultTracker: String): Event =
                throw UnsupportedOperationException()
        }, CoroutineScope(Job().apply { cancel() })),
        object : NavigationAuthStateProvider {
            override val flow = MutableStateFlow(NavigationAuthState.LOGGED_OUT)
            override val current = NavigationAuthState.LOGGED_OUT
        },
        object : ExternalOptInHandler { override suspend fun externalOptIn(promotionId: String) = throw UnsupportedOperationException() },
    ))

    @Test
    fun aBrazeLinkIsOpenedThroughTheAppsNavigation() {
        // The handler is registered before getInstance is called; the assertion below shows that
        // the link then goes through the app's navigation.
        AppBrazeDeepLinkHandler.init(navigation())
        val braze = BrazeDeeplinkHandler.getInstance()

        // No extras, not opened in a web view, and sent on the push channel; the action is
        // asserted non-null.
        braze.gotoUri(context, braze.createUriActionFromUrlString("casino://app/promos/spring", null, false, Channel.PUSH)!!)

        // The link reaches the started intent unchanged; nextStartedActivity also removes that
        // intent from the shadow's queue.
        assertEquals("casino://app/promos/spring", shadowOf(context).nextStartedActivity.dataString)
    }
}
