/*
 * Builds a NavHostController with compose, dialog and bottom-sheet navigators and a graph holding
 * a lobby start plus the casino and common routes. It then feeds the controller the links recorded
 * from the app's web-view launcher. Each link is navigated in order, and the route pattern and the
 * decoded url and title arguments are collected. The test therefore checks the launcher's link
 * format and the routes' argument parsing together.
 */
package com.jalvolia.casino.navigation

import android.app.Application
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.ui.unit.Density
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.DialogNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import com.google.accompanist.navigation.material.BottomSheetNavigator
import com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi
import com.jalvolia.casino.RecordingNavigation
import com.jalvolia.casino.casinoDomain
import com.jalvolia.casino.di.providers.WebViewLauncherImpl_Factory
import com.jalvolia.gaming.common.navigation.commonNavRoutes
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The root graph's casino and shared routes as CasinoNavHost registers them (scheme gnog, host cs), in a NavHostController. */
@OptIn(ExperimentalMaterialNavigationApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CasinoNavRoutesTest {
    /**
     * Every navigator is added before createGraph, because the destination builders look up their
     * navigator type in this provider.
     */
    private val nav = NavHostController(RuntimeEnvironment.getApplication()).apply {
        navigatorProvider.addNavigator(ComposeNavigator())
        navigatorProvider.addNavigator(DialogNavigator())
        // The bottom-sheet navigator needs a sheet state; it starts hidden, with a density of 1.
        navigatorProvider.addNavigator(BottomSheetNavigator(ModalBottomSheetState(ModalBottomSheetValue.Hidden, Density(1f))))
        // The start destination must be a route in the graph, hence the empty lobby composable.
        graph = createGraph(startDestination = "app_lobby") {
            composable("app_lobby") {}
            casinoNavRoutes("gnog", this@apply)
            commonNavRoutes("gnog", "cs", this@apply)
        }
    }

    /** J27: the web-view modal link the app's WebViewLauncherImpl builds reaches the modal with its url decoded. */
    @Test
    fun theWebViewModalLinkReachesTheModalWithItsUrlAndTitle() {
        val navigation = RecordingNavigation()
        val launcher = WebViewLauncherImpl_Factory.newInstance(casinoDomain(), navigation.manager)
        // A relative path: the expected url is it prefixed with the domain from casinoDomain().
        launcher.openWebViewPopup("Rollover", "/help/rollover?tab=1")
        // An absolute url with a null title; the title argument then reads back as null.
        launcher.openUrlWebViewPopup("https://help.example/terms", null)

        val reached = navigation.links().map { link ->
            nav.navigate(link)
            val args = nav.currentBackStackEntry!!.arguments!!
            listOf(nav.currentDestination!!.route, args.getString("url"), args.getString("title"))
        }
        assertEquals(listOf(
            listOf("casino_web_view_modal/{url}?title={title}", "https://www.samplebrand.com/help/rollover?tab=1", "Rollover"),
            listOf("casino_web_view_modal/{url}?title={title}", "https://help.example/terms", null)), reached)
    }
}
