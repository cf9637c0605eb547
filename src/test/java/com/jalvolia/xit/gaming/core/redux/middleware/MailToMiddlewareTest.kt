/*
 * Runs the mailto, deeplink and navigation middlewares together over a store whose reducer only
 * counts the actions reaching it, while Robolectric's shadow application records started
 * activities. The navigation manager is a dynamic proxy that records navigate's first argument and
 * throws for any other method. A middleware calling anything else would therefore fail the
 * dispatch. The state count shows whether each action still passed on to the reducer.
 */
package com.jalvolia.xit.gaming.core.redux.middleware

import android.app.Application
import android.content.Intent
import android.net.Uri
import com.jalvolia.redux.Action
import com.jalvolia.redux.applyMiddleware
import com.jalvolia.redux.createStore
import com.jalvolia.xit.gaming.core.navigation.NavigationManager
import com.jalvolia.xit.gaming.core.redux.action.NavigationAction
import com.jalvolia.xit.gaming.core.redux.action.NavigationParams
import com.jalvolia.xit.gaming.core.redux.action.WebViewActions
import com.jalvolia.xit.gaming.core.routing.DeeplinkDispatcher
import com.jalvolia.xit.gaming.core.routing.MailToDispatcher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

/** The side-effect middlewares: mailto and deeplink (CasinoLobbyEnvironment installs them) and navigation (no store installs it). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MailToMiddlewareTest {
    private val application = RuntimeEnvironment.getApplication()
    private val navigated = mutableListOf<Any?>()
    private val navigationManager = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(NavigationManager::class.java)) { _, method, args ->
        if (method.name == "navigate") navigated += args[0] else throw UnsupportedOperationException(method.name)
    } as NavigationManager

    private val store = createStore(
        reducer = { count: Int, _: Action -> count + 1 },
        initialState = 0,
        enhancer = applyMiddleware(
            createMailToMiddleware(MailToDispatcher(application)),
            createDeeplinkMiddleware(DeeplinkDispatcher(application)),
            createNavigationMiddleware(navigationManager),
        ),
    )

    @Test
    fun aMailToLinkOpensASendToIntentOnlyAndNavigationGoesToTheManager() {
        store.dispatch(WebViewActions.WebViewMailToRequested("mailto:help@example.com"))
        val params = NavigationParams("casino_lobby", "casino://lobby")
        store.dispatch(object : NavigationAction { override val navigationParams = params })

        // Exactly one activity is expected: the send-to intent with the mailto data and only the
        // new-task flag, which Android needs to start an activity from an application context. The
        // following null shows the navigation action started none.
        val intent = shadowOf(application).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, intent.action)
        assertEquals(Uri.parse("mailto:help@example.com"), intent.data)
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, intent.flags)
        assertNull(shadowOf(application).nextStartedActivity)
        // The params object itself reached the manager, and both actions reached the reducer.
        assertEquals(listOf<Any?>(params), navigated)
        assertEquals(2, store.state)
    }

    @Test
    fun linksThatNoAppHandlesAreDroppedWithoutFailingTheDispatch() {
        // With activity checking on, the shadow throws ActivityNotFoundException for any intent no
        // registered activity handles, and none are registered here.
        shadowOf(application).checkActivities(true)

        store.dispatch(WebViewActions.WebViewMailToRequested("mailto:help@example.com"))
        store.dispatch(WebViewActions.WebViewDeeplinkRequested("casino://nowhere"))

        assertNull(shadowOf(application).nextStartedActivity)
        // Both dispatches return and are counted, so each middleware absorbs that failure.
        assertEquals(2, store.state)
    }
}
