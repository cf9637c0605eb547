/*
 * Checks how the navigation manager that CoreModule builds around a faked mobilebase manager turns
 * NavigationParams into navigate calls. The fake exposes a real NavHostController, sitting on its
 * start route, through getStateFlow. It records every navigate call in Calls, so the test compares
 * recorded arguments rather than the controller's back stack.
 */
package com.jalvolia.xit.gaming.core.navigation

import android.app.Application
import androidx.navigation.NavHostController
import androidx.navigation.NavOptions
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import com.jalvolia.mobilebase.navigation.NavigationState
import com.jalvolia.mobilebase.navigation.manager.NavigationManager as MbNavigationManager
import com.jalvolia.xit.gaming.casino.core.Calls
import com.jalvolia.xit.gaming.casino.core.fake
import com.jalvolia.xit.gaming.core.di.CoreModule
import com.jalvolia.xit.gaming.core.redux.action.NavigationParams
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Navigation from SDK screens (J3), through the manager CoreModule wraps around the app's mobilebase manager. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NativeNavigationManagerTest {
    @Test
    fun aLinkGoesBesideTheCurrentRouteUnlessToldNotToAndSingleTopOnlyWhenAsked() {
        val controller = NavHostController(RuntimeEnvironment.getApplication()).apply {
            // The ComposeNavigator is registered before the graph is set, because the graph's
            // composable destinations need it; setting the graph puts the controller on its start
            // route.
            navigatorProvider.addNavigator(ComposeNavigator())
            graph = createGraph(startDestination = "home/casino/slots") { composable("home/casino/slots") {} }
        }
        val navigated = Calls()
        // The fake answers getStateFlow with the controller's state and answers null for any other
        // method.
        val manager = CoreModule.providesNavigationManager(fake<MbNavigationManager>(navigated) { name, _ ->
            if (name == "getStateFlow") MutableStateFlow(NavigationState(controller)) else null })

        manager.navigate(NavigationParams("live", "casino://live", isSingleTop = true))
        manager.navigate(NavigationParams("search", "casino://search", appendPreviousRoute = false))

        // Each recorded call is its argument list: route, options and a null third argument. With
        // the current route home/casino/slots, live replaces the last segment, while
        // appendPreviousRoute = false passes search through unchanged and with no options.
        val (beside, top) = navigated.named("navigate")
        assertEquals(listOf("home/casino/live", NavOptions.Builder().setLaunchSingleTop(true).build(), null), beside)
        assertEquals(listOf("search", null, null), top)
    }
}
