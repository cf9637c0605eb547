/*
 * Builds a NavHostController whose graph holds mobileBaseNavGraph, a local lobby destination, and
 * devSettingsNavGraph with one Examples entry, then navigates within it by route and by deep link.
 * reached() turns each navigation into one string: the reached route pattern followed by the named
 * arguments. This lets each test compare the whole list in one assertion.
 */
package com.jalvolia.mobilebase.navigation

import android.app.Application
import android.net.Uri
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.DialogNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import com.jalvolia.financialplatformsdk.domain.models.DepositFlowType
import com.jalvolia.mobilebase.common.ui.navigation.DevSettingsNavGraph
import com.jalvolia.mobilebase.common.ui.navigation.devSettingsNavGraph
import com.jalvolia.mobilebase.common.ui.navigation.mobileBaseNavGraph
import com.jalvolia.mobilebase.navigation.manager.NavigationManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

/** J17: mobileBaseNavGraph and devSettingsNavGraph as CasinoNavHost registers them (scheme gnog, url host cs). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MobileBaseNavGraphTest {
    /**
     * Every call on this NavigationManager throws, so the test fails if building the graph or
     * navigating uses it.
     */
    private val navManager = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(NavigationManager::class.java)) { _, _, _ ->
        throw UnsupportedOperationException()
    } as NavigationManager

    private val nav = NavHostController(RuntimeEnvironment.getApplication()).apply {
        // Setting a graph fails for a destination whose navigator is not registered, so both the
        // Compose and Dialog navigators are added first.
        navigatorProvider.addNavigator(ComposeNavigator())
        navigatorProvider.addNavigator(DialogNavigator())
        graph = createGraph(startDestination = MobileBaseScreen.ApplicationLobby.route) {
            // The graph is built inside apply, so this@apply is the controller being configured.
            mobileBaseNavGraph(navController = this@apply, navManager = navManager, appName = "Casino", scheme = "gnog", host = "cs")
            composable(MobileBaseScreen.ApplicationLobby.route) {}
            devSettingsNavGraph(listOf(DevSettingsNavGraph("Examples", MobileBaseScreen.Examples.route) {}))
        }
    }

    /** The destination reached and its arguments named in [args]. */
    private fun reached(args: List<String>, go: () -> Unit): String {
        go()
        val entry = nav.currentBackStackEntry!!
        // A missing argument joins as the text null and an empty one as nothing; e.g.
        // Signup.withQuery("") yields "signup?q={query} " with a trailing space.
        return (listOf(entry.destination.route) + args.map { entry.arguments?.getString(it) }).joinToString(" ")
    }

    @Test
    fun eachRouteTheAppNavigatesToOpensItsDestinationWithItsArguments() {
        val routes = listOf(
            MobileBaseScreen.Login.route to emptyList(),
            MobileBaseScreen.Signup.withQuery("") to listOf("query"), // as the app's launcher and first-launch page ask for it
            MobileBaseScreen.DepositView.withFlowType(DepositFlowType.INSUFFICIENT_FUNDS) to listOf("flowType"),
            MobileBaseScreen.WithdrawView.route to emptyList(),
            MobileBaseScreen.WebView.withUrl("https://help.example/faq?a=b", "Help") to listOf("url", "title", "appBarVariant"),
            MobileBaseScreen.AccountPage.route to emptyList(),
            MobileBaseScreen.Permissions.addArguments(arrayOf("android.permission.CAMERA")) to listOf("payload"),
            MobileBaseScreen.CameraPrimer.route to emptyList(),
            MobileBaseScreen.BalanceDetails.route to emptyList(),
            MobileBaseScreen.TransactionHistory.route to emptyList(),
            MobileBaseScreen.GeoSdkActions.route to emptyList(),
            MobileBaseScreen.GeoSdkEventHistory.route to emptyList(),
            MobileBaseScreen.GeoSdkLocationOverride.route to emptyList(),
            MobileBaseScreen.ApplicationFeatureList.route to emptyList(),
            MobileBaseScreen.HiggsExperimentList.route to emptyList(),
            MobileBaseScreen.ReferAFriendScreen.route to emptyList(),
            MobileBaseScreen.DeveloperSettings.route to emptyList(),
            MobileBaseScreen.MobileBaseDeveloperSettings.route to emptyList(),
            MobileBaseScreen.AboutApp.route to emptyList(),
            MobileBaseScreen.Examples.route to emptyList(),
        )
        assertEquals(
            listOf("login", "signup?q={query} ", "deposit?flowType={flowType} INSUFFICIENT_FUNDS", "withdraw",
                "webview/{url}?title={title}&appBarVariant={appBarVariant} https://help.example/faq?a=b Help SECONDARY",
                "account/account-page", "permissions/{payload} [\"android.permission.CAMERA\"]", "camera_primer", "balance-details",
                "transaction-history", "geo_sdk_actions", "geo_debug_events_history", "geo_location_override", "app_feature_list_page",
                "higgs_experiment_list_page", "referafriend", "base_dev_settings", "mb_dev_settings", "about-app-screen", "examples"),
            routes.map { (route, args) -> reached(args) { nav.navigate(route) } })
    }

    @Test
    fun eachDeepLinkOpensItsDestinationAndAnUnknownLinkOpensNothing() {
        // The links use the gnog scheme with hosts cs, sb and mb; cs/refer and cs/referafriend
        // both reach referafriend, so seven links give seven results, with that route twice.
        val links = listOf(
            "gnog://cs/login" to emptyList(),
            "gnog://sb/register" to listOf("query"),
            "gnog://mb/deposit?flowType=BALANCE" to listOf("flowType"),
            "gnog://sb/withdraw" to emptyList(),
            "gnog://cs/" + MobileBaseScreen.WebView.withUrl("https://help.example/faq", "Help",
                MobileBaseScreen.WebView.AppBarVariant.NAVIGATABLE) to listOf("url", "title", "appBarVariant"),
            "gnog://cs/refer" to emptyList(),
            "gnog://cs/referafriend" to emptyList(),
        )
        assertEquals(
            listOf("login", "signup?q={query} ", "deposit?flowType={flowType} BALANCE", "withdraw",
                "webview/{url}?title={title}&appBarVariant={appBarVariant} https://help.example/faq Help NAVIGATABLE",
                "referafriend", "referafriend"),
            links.map { (link, args) -> reached(args) { nav.navigate(Uri.parse(link)) } })
        // NavController.navigate(Uri) throws IllegalArgumentException when no destination matches,
        // and here another scheme, refer under the sb host, and an unknown path each fail.
        assertThrows(IllegalArgumentException::class.java) { nav.navigate(Uri.parse("other://cs/login")) }
        assertThrows(IllegalArgumentException::class.java) { nav.navigate(Uri.parse("gnog://sb/refer")) }
        assertThrows(IllegalArgumentException::class.java) { nav.navigate(Uri.parse("gnog://cs/unknown")) }
        // The failed navigations leave the back stack where the last successful link put it.
        assertEquals("referafriend", nav.currentDestination?.route)
    }
}
