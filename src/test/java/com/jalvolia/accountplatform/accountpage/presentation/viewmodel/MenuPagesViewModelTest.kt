/*
 * Checks the Financial Center and House Rules view models after startAccountPageSdk has run before
 * each test. A row click is dispatched, and the route the store selects is turned into a
 * navigation destination with the SDK's product info, app info and account-page config. The test
 * then checks which web page opens, that the row's label is tracked, and that a reset clears the
 * selection. The two stores hold the selection in different fields: navRoute for Financial Center
 * and currentRoute for House Rules.
 */
package com.jalvolia.accountplatform.accountpage.presentation.viewmodel

import android.app.Application
import com.jalvolia.accountplatform.AccountPageSdk
import com.jalvolia.accountplatform.accountpage.presentation.action.AccountPageAction
import com.jalvolia.accountplatform.accountpage.presentation.navigation.AccountPageWebViewRoute
import com.jalvolia.accountplatform.accountpage.presentation.navigation.convertRouteToNavRoute
import com.jalvolia.accountplatform.accountpage.presentation.navigation.encodeRouteAsNavigationParam
import com.jalvolia.accountplatform.startAccountPageSdk
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** B7: the Financial Center and House Rules pages' stores (Rules & Scoring shows the House Rules page) and the web page a row opens. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MenuPagesViewModelTest {
    /**
     * Receives each tracked event's properties; the tests read the APMenuItemClickEvent key.
     */
    private val tracked = mutableListOf<Map<String, Any>>()

    @Before
    fun setUp() = startAccountPageSdk(tracked)

    /** The destination the page navigates to for the selected [route], as its LaunchedEffect computes it. */
    private fun destination(route: String) = route.convertRouteToNavRoute(
        route.encodeRouteAsNavigationParam(AccountPageSdk.productInfo, AccountPageSdk.appInfo, AccountPageSdk.accountPageConfig))

    @Test
    fun aFinancialCenterRowIsTrackedAndOpensItsAccountWebPageOnce() {
        val page = FinancialCenterPageViewModel.create()

        // The dispatch updates the store synchronously, so the route can be read straight away.
        page.store.dispatch(AccountPageAction.OnMenuItemClickAction(AccountPageWebViewRoute.DownloadTaxDocumentsRoute.route, "Download Tax Documents"))

        assertEquals("account-page-web-view/myaccount/download-tax-documents?urlPath=accountcenter%2Ffinancialcenter%2Ftaxform",
            destination(page.store.state.navRoute))
        assertEquals(listOf("Download Tax Documents"), tracked.map { it["APMenuItemClickEvent"] })
        // After a reset the route is the empty string, so a page reading it has nothing left to
        // navigate to.
        page.store.dispatch(AccountPageAction.ResetSelectedMenuItemAction)
        assertEquals("", page.store.state.navRoute)
    }

    @Test
    fun aHouseRulesRowIsTrackedAndOpensItsSportsbookRulesPageOnce() {
        val page = HouseRulesPageViewModel.create()

        page.store.dispatch(AccountPageAction.OnMenuItemClickAction(AccountPageWebViewRoute.SportRulesRoute.route, "Sport Rules"))

        // The sport-rules row resolves to the sportsbook rules web page, with the football rules
        // path encoded in urlPath.
        assertEquals("account-page-web-view/sportsbook/sport-rules?urlPath=help%2Fsport-rules%2Ffootball", destination(page.store.state.currentRoute))
        assertEquals(listOf("Sport Rules"), tracked.map { it["APMenuItemClickEvent"] })
        page.store.dispatch(AccountPageAction.ResetSelectedMenuItemAction)
        assertEquals("", page.store.state.currentRoute)
    }
}
