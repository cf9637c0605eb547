/*
 * Builds the navigation manager through NavigationModule on a real NavHostController and checks
 * three paths through it. The first is opt-in deep links whose result picks the next screen. The
 * second is plain routes navigated on the controller held in the store's state. The third is the
 * order in which middleware runs around the reducer. environment() supplies every collaborator,
 * with services that throw on unexpected calls, and until() idles the main looper so work posted
 * there can run.
 */
package com.jalvolia.mobilebase.navigation

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import com.jalvolia.marketingplatformsdk.promotions.ExternalOptInResult
import com.jalvolia.mobilebase.navigation.di.NavigationModule
import com.jalvolia.mobilebase.navigation.linkHandling.ExternalOptInHandler
import com.jalvolia.mobilebase.navigation.linkHandling.IAppReviewManager
import com.jalvolia.mobilebase.navigation.linkHandling.LinkHandlerSystem
import com.jalvolia.mobilebase.navigation.network.service.AttributionsService
import com.jalvolia.mobilebase.navigation.routing.DeeplinkDispatcher
import com.jalvolia.mobilebase.observability.trackers.MbTracker
import com.jalvolia.redux.Action
import com.jalvolia.redux.Store
import com.jalvolia.redux.createMiddleware
import com.jalvolia.tracking.Event
import com.jalvolia.tracking.EventType
import com.jalvolia.tracking.TrackingCoordinator
import com.jalvolia.tracking.util.PolicyValidator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppNavigationManagerTest {

    private val context = RuntimeEnvironment.getApplication()

    /**
     * ComposeNavigator must be registered before the graph is set because every destination here
     * is a composable; lobby is the start destination.
     */
    private val controller = NavHostController(context).apply {
        navigatorProvider.addNavigator(ComposeNavigator())
        graph = createGraph(startDestination = "lobby") {
            composable("lobby") {}
            composable("game/{gameId}") {}
            composable("login") {}
            composable("app_lobby") {}
        }
    }

    /**
     * The scope's Job is cancelled up front, so any coroutine launched in it is cancelled at once.
     */
    private val tracker = MbTracker(MutableStateFlow(TrackingCoordinator()), object : PolicyValidator {
        override fun canSendEvent(tracker: String, eventName: String) = false
        override fun createEvent(eventType: EventType, eventName: String, eventProps: Map<String, Any?>, defaultTracker: String): Event =
            throw UnsupportedOperationException()
    }, CoroutineScope(Job().apply { cancel() }))

    private fun environment(optIn: suspend (String) -> ExternalOptInResult = { throw UnsupportedOperationException() }): NavigationEnvironment {
        // One proxy acts as both the attributions service and the review manager: only getLinks,
        // the getter of the review manager's links, answers (with an empty list), and any other
        // call throws.
        val unused = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AttributionsService::class.java, IAppReviewManager::class.java)) { _, method, _ ->
            if (method.name == "getLinks") emptyList<String>() else throw UnsupportedOperationException()
        }
        val linkHandler = LinkHandlerSystem(
            context, unused as AttributionsService, TrackingCoordinator(), { false }, emptyList(), "casino", "app", "Casino", "1.0",
            emptyList(), appReviewManager = unused as IAppReviewManager,
        )
        // The user is logged out in both the flow and the current value.
        val authState = object : NavigationAuthStateProvider {
            override val flow = MutableStateFlow(NavigationAuthState.LOGGED_OUT)
            override val current = NavigationAuthState.LOGGED_OUT
        }
        return NavigationModule.providesNavigationEnvironment(
            DeeplinkDispatcher(context), linkHandler, tracker, authState,
            object : ExternalOptInHandler {
                override suspend fun externalOptIn(promotionId: String) = optIn(promotionId)
            },
        )
    }

    /**
     * Polls for up to ten seconds, idling the main looper each round, then asserts, so a timeout
     * fails with the condition still false.
     */
    private fun until(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        assertTrue(condition())
    }

    @Test
    fun anOptInLinkOptsInThenOpensTheRedirectOrTheLoginOrTheLobbyWhenItFails() {
        // A thread-safe list, since the opt-in lambda runs inside a suspend call that need not be
        // on the test thread.
        val asked = CopyOnWriteArrayList<String>()
        // Read when each opt-in is made; it is changed only after the previous link's destination
        // is reached, so each link gets the answer set just before it.
        var answer: ExternalOptInResult = ExternalOptInResult.Failure.UserNotLoggedIn
        val navigation = NavigationModule.providesNavigationManager(environment { asked += it; answer })
        navigation.setNavHostController(controller)

        navigation.handleDeeplink(Intent().setData(Uri.parse("casino://optin/42")))
        // UserNotLoggedIn sends the user to the login route.
        until { controller.currentDestination?.route == "login" }

        answer = ExternalOptInResult.Failure.OtherFailure(serverCode = "PROMO-9")
        navigation.handleDeeplink(Intent().setData(Uri.parse("casino://promos/optin/43")))
        // The other link form, optin under promos, works the same way, and any other failure leads
        // to app_lobby.
        until { controller.currentDestination?.route == "app_lobby" }

        answer = ExternalOptInResult.Success(redirectDeepLink = null, redirectUrl = "https://www.mainsite.example/promos/44")
        navigation.handleDeeplink(Intent().setData(Uri.parse("casino://optin/44")))
        // A success with a redirect URL starts an activity for that URL instead of changing the
        // controller's route.
        until { shadowOf(context).peekNextStartedActivity() != null }
        assertEquals(Uri.parse("https://www.mainsite.example/promos/44"), shadowOf(context).nextStartedActivity.data)
        assertEquals(listOf("42", "43", "44"), asked)
    }

    @Test
    fun aLinkIsNavigatedOnTheControllerThatTheStoreHolds() {
        val navigation = NavigationModule.providesNavigationManager(environment())

        navigation.setNavHostController(controller)
        // Both other arguments are null; gameId is parsed out of the route pattern game/{gameId}.
        navigation.navigate("game/7", null, null)

        assertEquals("game/{gameId}", controller.currentDestination?.route)
        assertEquals("7", controller.currentBackStackEntry?.arguments?.getString("gameId"))
    }

    /**
     * A middleware that calls next sees the old state before it and the reduced state after it; one
     * that doesn't call next runs after the reducer, once it has shown that on its first action.
     */
    @Test
    fun middlewaresRunInOrderAroundTheReducer() {
        val seen = mutableListOf<String>()
        fun NavigationState.name() = if (navController == null) "none" else "controller"
        val real = environment()
        // Delegates everything to the real environment except middleware, which is replaced by two
        // recorders.
        val recording = object : NavigationEnvironment by real {
            override val middleware = listOf<(Store<NavigationState>) -> ((Action) -> Unit) -> (Action) -> Unit>(
                createMiddleware { store, next, action ->
                    seen += "before next: ${store.state.name()}"
                    next(action)
                    seen += "after next: ${store.state.name()}"
                },
                createMiddleware { store, _, _ -> seen += "without next: ${store.state.name()}" },
            )
        }
        val navigation = NavigationModule.providesNavigationManager(recording)

        // A first action with no controller; its entries are cleared so that only the next
        // action's trace is checked.
        navigation.setNavHostController(null)
        seen.clear()
        navigation.setNavHostController(controller)

        // Trace: the first middleware sees no controller and calls next, which reaches the second
        // with the state already reduced; the first then sees the controller after next returns.
        assertEquals(listOf("before next: none", "without next: controller", "after next: controller"), seen)
        // Even though the second middleware never calls next, the reduced state still holds the
        // controller.
        assertEquals(controller, navigation.stateFlow.value.navController)
    }
}
