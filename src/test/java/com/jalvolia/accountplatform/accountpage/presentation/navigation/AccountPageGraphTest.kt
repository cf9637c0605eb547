/*
 * Builds a navigation controller holding only the account graph, registered under the route
 * "account" with the "gnog" scheme and the hosts "sb" and "cs", then opens deep links on it and
 * reads which route ends up current. Each link is matched against the graph's deep links by the
 * Navigation library, so a link is checked by the page it lands on, not by how the graph builds
 * it. A link that no destination answers throws, and the current page stays where it was.
 */
package com.jalvolia.accountplatform.accountpage.presentation.navigation

import android.app.Application
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.createGraph
import com.jalvolia.accountplatform.accountpage.finance.domain.model.AccountPageBalances
import com.jalvolia.accountplatform.accountpage.domain.model.AccountPageDeeplink
import com.jalvolia.accountplatform.accountpage.finance.APFinancialManager
import com.jalvolia.accountplatform.accountpage.settings.domain.model.AccountPageSetting
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** B2: the account graph as mobileBaseNavGraph registers it (route "account", hosts sb and cs) and the links it answers. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountPageGraphTest {
    /**
     * The Compose navigator has to be added before the graph is assigned, because composable
     * destinations need a navigator named "composable" and setting the graph without one fails.
     */
    private val nav = NavHostController(RuntimeEnvironment.getApplication()).apply {
        navigatorProvider.addNavigator(ComposeNavigator())
        graph = createGraph(startDestination = "account") {
            // Every callback and the financial manager do nothing, and the balances hold
            // AccountPageBalances() defaults, because these tests only look at routing.
            accountPageGraph(this@apply, AccountPageDeeplink("gnog", listOf("sb", "cs")), "account", AccountPageRoute.AccountPage,
                {}, {}, {}, object : APFinancialManager {
                    override fun launchDeposit(activity: FragmentActivity) {}
                    override fun launchWithdraw(activity: FragmentActivity) {}
                    override val balances = MutableStateFlow(AccountPageBalances())
                }, AccountPageSetting("Casino"))
        }
    }

    /**
     * NavController.navigate(Uri) throws IllegalArgumentException when no destination has a
     * matching deep link; otherwise this returns the route of the page it landed on, or null if
     * there is none.
     */
    private fun open(link: String): String? {
        nav.navigate(Uri.parse(link))
        return nav.currentDestination?.route
    }

    @Test
    fun eachAccountLinkOpensItsPageFromEitherHost() {
        // Before any link is opened, the controller sits on the graph's nested start page.
        assertEquals("account/account-page", nav.currentDestination?.route)
        // Links and expected routes are paired by position, and the hosts alternate between sb and
        // cs. Both responsiblegaming and PatronProtectionCenter land on the same
        // responsible-gaming web page.
        assertEquals(
            listOf("account/account-page", "account/settings", "account/house-rules", "account/financial-center", "account/rewards",
                "account/account-page-web-view/rg/responsible-gaming", "account/account-page-web-view/rg/responsible-gaming",
                "account/account-page-web-view/myaccount/help-center"),
            listOf("gnog://cs/account", "gnog://sb/account/settings", "gnog://cs/account/houserules", "gnog://sb/account/financialcenter",
                "gnog://cs/account/rewards", "gnog://sb/account/responsiblegaming", "gnog://cs/account/PatronProtectionCenter",
                "gnog://sb/account/contactus").map(::open))
    }

    @Test
    fun aLinkOfAnotherSchemeOrAnUnknownPageOpensNothing() {
        // The failed navigate throws before the destination changes, which is why the start page
        // is still current after both refusals.
        assertThrows(IllegalArgumentException::class.java) { open("other://cs/account/settings") }
        assertThrows(IllegalArgumentException::class.java) { open("gnog://cs/account/unknown") }
        assertEquals("account/account-page", nav.currentDestination?.route)
    }
}
