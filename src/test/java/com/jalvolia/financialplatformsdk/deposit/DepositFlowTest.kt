/*
 * Runs the deposit flow end to end under Robolectric. Deposits are opened through the SDK manager
 * or straight through FinancialPlatformRouter, and their web views are driven by dispatching JSON
 * bridge messages or by calling their WebViewClient callbacks. The tests then check the
 * DepositResult and FPEvent values, the fragments found by tag, the wallet call count and the
 * tracked events. Each flow is collected into a copy-on-write list before the action that fills
 * it, and idleMainUntil polls until a condition holds.
 */
package com.jalvolia.financialplatformsdk.deposit

import android.net.Uri
import android.webkit.WebResourceError
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import com.jalvolia.financialplatformsdk.FpGraph
import com.jalvolia.financialplatformsdk.click
import com.jalvolia.financialplatformsdk.clickables
import com.jalvolia.financialplatformsdk.composeRoot
import com.jalvolia.financialplatformsdk.screen
import com.jalvolia.financialplatformsdk.text
import com.jalvolia.financialplatformsdk.texts
import com.jalvolia.financialplatformsdk.webRequest
import com.jalvolia.financialplatformsdk.deposit.fragment.EmbeddedDepositBottomSheetDialogFragment
import com.jalvolia.financialplatformsdk.deposit.fragment.SecureDepositWebViewFragment
import com.jalvolia.financialplatformsdk.deposit.fragment.SuccessfulSecureDepositBottomSheetDialogFragment
import com.jalvolia.financialplatformsdk.deposit.navigation.FinancialPlatformRouter
import com.jalvolia.financialplatformsdk.deposit.navigation.FinancialPlatformRouter.Destination
import com.jalvolia.financialplatformsdk.deposit.result.SecureDepositResult
import com.jalvolia.financialplatformsdk.di.InjectorProvider
import com.jalvolia.financialplatformsdk.domain.DepositConfig
import com.jalvolia.financialplatformsdk.domain.models.SuccessfulDepositTransaction
import com.jalvolia.financialplatformsdk.events.FPEvent
import com.jalvolia.financialplatformsdk.presentation.fragment.GenericWebViewFragment
import com.jalvolia.financialplatformsdk.results.DepositResult
import com.jalvolia.marketingplatformsdk.MpGraph.Companion.idleMainUntil
import com.jalvolia.mobilebase.authentication.manager.AuthenticationManager
import com.jalvolia.mobilebase.common.financialplatform.FinancialPlatformAppManager
import com.jalvolia.mobilebase.navigation.NavigationState
import com.jalvolia.mobilebase.navigation.manager.NavigationManager
import com.jalvolia.mobilebase.permissions.manager.MBPermissionsManager
import com.jalvolia.mobilebase.taskmanager.sdk.Sdk
import com.jalvolia.mobilebase.taskmanager.task.CriticalSdks
import com.jalvolia.tracking.manager.omnom.event.EventProps
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import java.lang.reflect.Proxy
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class DepositFlowTest {
    /**
     * A fresh graph and activity per test instance; tearDown closes the graph after cancelling the
     * collectors that read from it.
     */
    private val graph = FpGraph()
    private val activity = graph.activity()
    /**
     * Unconfined makes each launched collector start at once on the caller's thread, up to its
     * first suspension, so it is subscribed before the next line triggers the flow.
     */
    private val collectors = CoroutineScope(Job() + Dispatchers.Unconfined)

    @After
    fun tearDown() {
        // Cancelled first so that no collector is still running when the graph closes.
        collectors.cancel()
        graph.close()
    }

    /**
     * Returns the list at once and fills it later from the collector, so callers poll it; a
     * copy-on-write list lets the collector add while the test thread reads.
     */
    private fun Flow<DepositResult>.results() = CopyOnWriteArrayList<DepositResult>().also { results ->
        collectors.launch { collect { results.add(it) } }
    }

    /**
     * Returns null once the fragment with that tag is gone, and the tests use that to mean the
     * sheet closed.
     */
    private fun fragment(tag: String) = activity.supportFragmentManager.findFragmentByTag(tag)

    @Test
    fun aRedirectFromTheSheetEndsTheDepositAndTellsTheAppWhereToGo() {
        graph.networkAvailable()
        // Collected before showDeposit so that the redirect's event is not missed.
        val events = CopyOnWriteArrayList<FPEvent>().also { events ->
            collectors.launch { graph.manager.events.collect { events.add(it) } }
        }
        val results = graph.manager.showDeposit(activity).results()
        idleMainUntil(16) { fragment(EMBEDDED) != null }

        (fragment(EMBEDDED) as EmbeddedDepositBottomSheetDialogFragment).embeddedDepositViewModel.messageDispatcher
            .dispatch("""{"name":"REDIRECT_TO_REWARDS","payloadJson":""}""", null)

        idleMainUntil(16) { results.isNotEmpty() && events.isNotEmpty() }
        // Whole lists are compared, so a duplicate result or event would fail the test as well as
        // a missing one.
        assertEquals(listOf(DepositResult.EmbeddedDepositRedirected("REDIRECT_TO_REWARDS")), results)
        assertEquals(listOf(FPEvent.OnOpenRewards), events)
    }

    /** J25: the quick deposit sheet asks for the deposit page; the page's success ends the deposit, told to the app too. */
    @Test
    fun aQuickDepositEndsSuccessfulWhenThePageSaysSoAndRefreshesTheBalance() {
        graph.networkAvailable()
        // Lets start-up wallet calls finish first, so the snapshot below is a baseline and a later
        // increase comes from the deposit.
        graph.settled()
        val walletCalls = graph.dashesCalls
        // The manager's broadcast stream is collected alongside the per-call flow, because the
        // success has to reach both.
        val broadcast = graph.manager.depositResult.results()
        val results = graph.manager.showDeposit(activity).results()
        idleMainUntil(16) { (fragment(EMBEDDED) as? EmbeddedDepositBottomSheetDialogFragment)?.embeddedDepositViewModel?.webView != null }
        val viewModel = (fragment(EMBEDDED) as EmbeddedDepositBottomSheetDialogFragment).embeddedDepositViewModel

        val page = Uri.parse(shadowOf(viewModel.webView!!).lastLoadedUrl)
        // The query is cleared to compare the page address on its own, and the parameters are
        // checked separately below.
        assertEquals("https://financial.alpha-gaming.example/deposit", page.buildUpon().clearQuery().build().toString())
        assertEquals(listOf("casino", "US-NJ", "base"), listOf("product", "siteExperience", "flow").map { page.getQueryParameter(it) })
        viewModel.messageDispatcher.dispatch("""{"name":"QUICK_DEPOSIT_SUCCESSFUL","payloadJson":""}""", null)

        // Also waits for the sheet to close and for one more wallet call, which is the balance
        // refresh after success.
        idleMainUntil(16) { results.isNotEmpty() && broadcast.isNotEmpty() && fragment(EMBEDDED) == null && graph.dashesCalls > walletCalls }
        assertEquals(listOf(DepositResult.QuickDepositSuccessful), results)
        assertEquals(listOf(DepositResult.QuickDepositSuccessful), broadcast)
    }

    @Test
    fun aDepositNeedsAConnectionAResumedActivityAndNoOtherDepositRunning() {
        // No networkAvailable() yet, so this first call fails on the connection check with the
        // resumed activity.
        val offline = graph.manager.showDeposit(activity).results()
        idleMainUntil(16) { offline.isNotEmpty() }
        assertEquals(listOf(DepositResult.DepositConnectionError), offline)

        graph.networkAvailable()
        val paused = graph.activity(resumed = false)
        // The network is now up, so only the paused activity can cause this error.
        val notResumed = graph.manager.showDeposit(paused).results()
        idleMainUntil(16) { notResumed.isNotEmpty() }
        assertEquals(listOf(DepositResult.DepositActivityNotResumedError), notResumed)

        graph.manager.showDeposit(activity).results()
        idleMainUntil(16) { fragment(EMBEDDED) != null }
        // The first deposit's sheet is still open, so the second call is refused; the first call's
        // results are never read.
        val second = graph.manager.showDeposit(activity).results()
        idleMainUntil(16) { second.isNotEmpty() }
        assertEquals(listOf(DepositResult.DepositAlreadyInProgress), second)
    }

    /** The secure deposit sheet once its web view is made and the page asked for. */
    private fun secureDepositSheet(): SecureDepositWebViewFragment {
        // "== true" turns a missing fragment, or one of another type, into false so the polling
        // continues.
        idleMainUntil(16) { (fragment(SECURE) as? SecureDepositWebViewFragment)?.run { isResumed && secureDepositViewModel.webView != null } == true }
        return fragment(SECURE) as SecureDepositWebViewFragment
    }

    /**
     * Valid only after secureDepositSheet has waited for the web view; before that the `!!`
     * throws.
     */
    private val SecureDepositWebViewFragment.page get() = secureDepositViewModel.webView!!

    /** The secure deposit sheet opened by the router the deposit flow uses, its results collected. */
    private fun secureDepositForResults() = CopyOnWriteArrayList<SecureDepositResult>().also { results ->
        FinancialPlatformRouter().navigateForResult(Destination.SecureDeposit(null), {
            // The result arrives in a Bundle under this key, and the `!!` fails the callback if it
            // is missing.
            results.add(it.getParcelable("FP SDK Secure Deposit Result", SecureDepositResult::class.java)!!)
        }, activity)
    }

    /** The page navigates to [url] (the web view asks its client first); true when the app takes the navigation over. */
    private fun WebView.navigate(url: String) = (webViewClient as WebViewClient).shouldOverrideUrlLoading(this, webRequest(url))

    /**
     * The safe cast gives null while the sheet is absent or has closed.
     */
    private fun successSheet() = fragment(SUCCESS) as? SuccessfulSecureDepositBottomSheetDialogFragment

    /** The success sheet once its content is on screen. */
    private fun shownSuccessSheet(): SuccessfulSecureDepositBottomSheetDialogFragment {
        // Waits until the compose content exists and the Done button's text shows, so clicks and
        // text checks below find the content.
        idleMainUntil(16) { successSheet()?.run { isResumed && composeRoot() != null && "Done" in screen().texts() } == true }
        return successSheet()!!
    }

    /** The origins the SDK tracked for closing the success sheet. */
    private fun dismissOrigins() = graph.events.mapNotNull { (it as EventProps).props["DismissOrigin"] }

    @Test
    fun aSecureDepositEndsAtTheAppsSuccessDeepLinkAndShowsTheSuccessSheet() {
        graph.networkAvailable()
        graph.settled()
        val walletCalls = graph.dashesCalls
        // onlySecureDeposit skips the quick deposit sheet and opens the secure one directly.
        val results = graph.manager.showDeposit(activity, DepositConfig(onlySecureDeposit = true)).results()
        val webView = secureDepositSheet().page

        val page = Uri.parse(shadowOf(webView).lastLoadedUrl)
        assertEquals("https://secure.alpha-gaming.example/app/deposit", page.buildUpon().clearQuery().build().toString())
        // The page is told which deep link means success; navigating to that link below is what
        // ends the deposit.
        assertEquals("hostapp://securedepositsuccess", page.getQueryParameter("nativeDeepLinkSuccessURL"))
        // True means the app takes over the navigation; the query's transaction id, amount and
        // currency become the result's SuccessfulDepositTransaction("t-9", 25.5, "USD").
        assertTrue(webView.navigate("hostapp://securedepositsuccess?transactionId=t-9&displayedAmount=25.5&displayedCurrencyCode=USD"))

        idleMainUntil(16) { results.isNotEmpty() && successSheet() != null && graph.dashesCalls > walletCalls }
        assertEquals(listOf(DepositResult.SecureDepositSuccessful(SuccessfulDepositTransaction("t-9", 25.5, "USD"))), results)
        // The secure sheet has closed once the success sheet is shown.
        assertNull(fragment(SECURE))
    }

    /** Only the app's own deep link counts as success; a page that fails to load ends the deposit as failed with its HTTP error. */
    @Test
    fun aSecureDepositPageThatFailsToLoadEndsTheDepositAsFailed() {
        graph.networkAvailable()
        val failed = graph.manager.showDeposit(activity, DepositConfig(onlySecureDeposit = true)).results()
        val page = secureDepositSheet().page
        // The success deep link appears only inside another page's query, so the app does not take
        // over and the deposit goes on.
        assertFalse(page.navigate("https://secure.alpha-gaming.example/done?next=hostapp://securedepositsuccess"))
        (page.webViewClient as WebViewClient).onReceivedHttpError(page, webRequest(PAGE),
            WebResourceResponse("text/html", "utf-8", 503, "Service Unavailable", emptyMap(), null))
        idleMainUntil(16) { failed.isNotEmpty() && fragment(SECURE) == null }
        // The result carries the response's status code and reason phrase, 503 and "Service
        // Unavailable".
        assertEquals(listOf(DepositResult.SecureDepositFailed(503, "Service Unavailable")), failed)
    }

    /** A quick deposit page that fails hands the deposit to the secure deposit; a secure page that can't reach its host ends it as offline. */
    @Test
    fun aFailedQuickDepositPageFallsBackToTheSecureDepositAndAnUnreachableHostEndsItAsAConnectionError() {
        graph.networkAvailable()
        val results = graph.manager.showDeposit(activity).results()
        idleMainUntil(16) { (fragment(EMBEDDED) as? EmbeddedDepositBottomSheetDialogFragment)?.embeddedDepositViewModel?.webView != null }
        val quick = (fragment(EMBEDDED) as EmbeddedDepositBottomSheetDialogFragment).embeddedDepositViewModel.webView!!
        (quick.webViewClient as WebViewClient).onReceivedHttpError(quick, webRequest(shadowOf(quick).lastLoadedUrl),
            WebResourceResponse("text/html", "utf-8", 500, "Internal Server Error", emptyMap(), null))

        val page = secureDepositSheet().page
        // The fallback alone ends nothing: no result has arrived yet.
        assertTrue(results.isEmpty())
        (page.webViewClient as WebViewClient).onReceivedError(page, webRequest(PAGE), object : WebResourceError() {
            override fun getErrorCode() = WebViewClient.ERROR_HOST_LOOKUP
            override fun getDescription() = "net::ERR_NAME_NOT_RESOLVED"
        })
        idleMainUntil(16) { results.isNotEmpty() && fragment(SECURE) == null }
        assertEquals(listOf(DepositResult.DepositConnectionError), results)
    }

    /** The header's close button cancels the secure deposit, naming itself as the reason. */
    @Test
    fun theCloseButtonCancelsTheSecureDepositWithItsReason() {
        val results = secureDepositForResults()
        val sheet = secureDepositSheet()
        idleMainUntil(16) { sheet.composeRoot() != null && sheet.screen().clickables().isNotEmpty() }
        // single() also asserts that the header's close button is the only clickable.
        sheet.screen().clickables().single().click()
        idleMainUntil(16) { results.isNotEmpty() && fragment(SECURE) == null }
        assertEquals(listOf(SecureDepositResult.SecureDepositCanceled("Close Button")), results)
    }

    /** A secure deposit sheet brought back after process death (no SDK graph) fails at once and closes. */
    @Test
    fun aSecureDepositSheetWithoutTheSdkFailsTheDeposit() {
        // injectorInstance is static, so get and set take null as the receiver; clearing it leaves
        // the sheet with no SDK graph.
        val injector = InjectorProvider::class.java.getDeclaredField("injectorInstance").apply { isAccessible = true }
        val sdk = injector.get(null)
        injector.set(null, null)
        try {
            val results = secureDepositForResults()
            idleMainUntil(16) { results.isNotEmpty() && fragment(SECURE) == null }
            assertEquals(listOf(SecureDepositResult.SecureDepositFailed(message = "SDK was not initialized before usage, likely due to process death")), results)
        } finally {
            // Restored in finally so later tests in the same JVM see the SDK again.
            injector.set(null, sdk)
        }
    }

    @Test
    fun theSuccessSheetShowsTheAmountAndTransactionAndDoneClosesIt() {
        FinancialPlatformRouter().navigate(Destination.SuccessfulSecureDeposit(SuccessfulDepositTransaction("t-9", 25.5, "USD")), activity)
        val sheet = shownSuccessSheet()

        // The amount 25.5 in USD is expected on screen as "$25.50", next to the transaction id.
        assertTrue(sheet.screen().texts().containsAll(listOf("Deposit Successful", "$25.50", "t-9")))
        // Chooses the Done button by its text from among the sheet's clickables.
        sheet.screen().clickables().single { it.text() == "Done" }.click()

        idleMainUntil(16) { successSheet() == null }
        assertEquals(listOf("done button"), dismissOrigins())
    }

    @Test
    fun aSuccessSheetClosedFromOutsideIsTrackedAsSuch() {
        FinancialPlatformRouter().navigate(Destination.SuccessfulSecureDeposit(SuccessfulDepositTransaction("t-9", 25.5, "USD")), activity)
        // Cancelling the dialog is the path an outside tap or back press takes, and it is tracked
        // as "click outside modal".
        shownSuccessSheet().requireDialog().cancel()

        idleMainUntil(16) { successSheet() == null }
        assertEquals(listOf("click outside modal"), dismissOrigins())
    }

    private fun genericSheet(): GenericWebViewFragment {
        // Same wait as for the secure sheet: the generic fragment is resumed and its web view is
        // made.
        idleMainUntil(16) { (fragment(GENERIC) as? GenericWebViewFragment)?.run { isResumed && genericWebViewViewModel.webView != null } == true }
        return fragment(GENERIC) as GenericWebViewFragment
    }

    @Test
    fun aResponsibleGamingLinkInTheSecureDepositOpensInTheGenericSheetOverIt() {
        val results = secureDepositForResults()
        val deposit = secureDepositSheet()
        val limits = "https://www.alpha-gaming.example/responsible-gaming/limits"

        // The app takes this link over and opens it in the generic sheet, not in the deposit page.
        assertTrue(deposit.page.navigate(limits))

        val generic = genericSheet()
        assertEquals(limits, Uri.parse(shadowOf(generic.genericWebViewViewModel.webView!!).lastLoadedUrl).buildUpon().clearQuery().build().toString())
        idleMainUntil(16) { generic.composeRoot() != null && generic.screen().clickables().isNotEmpty() }
        generic.screen().clickables().single().click()
        idleMainUntil(16) { fragment(GENERIC) == null }
        // Closing the generic sheet leaves the deposit sheet resumed under it, and no result has
        // been sent.
        assertTrue(deposit.isResumed)
        assertTrue(results.isEmpty())
    }

    /** The page's OPEN_NEW_WEBVIEW reaches the app as an event and opens the generic sheet over the deposit. */
    @Test
    fun aSecureDepositPageAskingForANewWebViewGetsTheGenericSheet() {
        val events = CopyOnWriteArrayList<FPEvent>().also { events ->
            collectors.launch { graph.manager.events.collect { events.add(it) } }
        }
        secureDepositForResults()
        secureDepositSheet().secureDepositViewModel.messageDispatcher
            .dispatch("""{"name":"OPEN_NEW_WEBVIEW","payloadJson":"\"https://help.alpha-gaming.example/limits\""}""", null)

        // startsWith allows the loaded URL to carry more than the requested address.
        assertTrue(shadowOf(genericSheet().genericWebViewViewModel.webView!!).lastLoadedUrl.startsWith("https://help.alpha-gaming.example/limits"))
        assertEquals(listOf(FPEvent.OnOpenNewWebView("https://help.alpha-gaming.example/limits")), events)
    }

    /**
     * J31: the app's financial manager (as MobileBaseModule makes it, once the start has the SDK ready) takes the SDK's
     * redirect events to their screens in place of the current one; a rewards redirect needs the app's rewards route.
     */
    @Test
    fun aRedirectFromTheSheetTakesTheAppToThatScreenOnceItKnowsTheRoute() {
        graph.networkAvailable()
        // Inside apply, graph refers to the controller's navigation graph, not this test's FpGraph
        // field.
        val controller = NavHostController(activity).apply {
            navigatorProvider.addNavigator(ComposeNavigator())
            graph = createGraph(startDestination = "lobby") {
                composable("lobby") {}
                composable("rewards") {}
            }
        }
        // Answers only getStateFlow and throws on any other call, so any other use of navigation
        // by the app manager fails the test.
        val navigation = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(NavigationManager::class.java)) { _, method, _ ->
            if (method.name == "getStateFlow") MutableStateFlow(NavigationState(controller)) else throw UnsupportedOperationException(method.name)
        } as NavigationManager
        // One proxy serves as both managers, and any call to it throws because this path should
        // not touch them.
        val unused = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(MBPermissionsManager::class.java, AuthenticationManager::class.java)) { _, method, _ ->
            throw UnsupportedOperationException(method.name)
        }
        @Suppress("UNCHECKED_CAST")
        val ready = CriticalSdks::class.java.getDeclaredField("initializedSdks").apply { isAccessible = true }.get(CriticalSdks) as MutableSet<Sdk>
        // Recorded so the finally block removes fpSdk only when this test was the one that added
        // it.
        val readyBefore = CriticalSdks.isInitialized(Sdk.fpSdk)
        CriticalSdks.onInitialized(Sdk.fpSdk)
        try {
            val app = FinancialPlatformAppManager(unused as MBPermissionsManager, unused as AuthenticationManager, collectors, navigation)
            val events = CopyOnWriteArrayList<FPEvent>().also { events ->
                collectors.launch { graph.manager.events.collect { events.add(it) } }
            }
            // Each redirect opens a new deposit and waits for its sheet to close, because a
            // deposit still open would refuse the next one as DepositAlreadyInProgress.
            fun redirect(message: String) {
                val results = graph.manager.showDeposit(activity).results()
                idleMainUntil(16) { fragment(EMBEDDED) != null }
                (fragment(EMBEDDED) as EmbeddedDepositBottomSheetDialogFragment).embeddedDepositViewModel.messageDispatcher
                    .dispatch("""{"name":"$message","payloadJson":""}""", null)
                idleMainUntil(16) { results.isNotEmpty() && fragment(EMBEDDED) == null }
            }

            redirect("REDIRECT_TO_REWARDS")
            idleMainUntil(16) { events.isNotEmpty() }
            // Runs any navigation already posted to the main looper before checking that the app
            // stayed on lobby, since no rewards route is set yet.
            shadowOf(android.os.Looper.getMainLooper()).idle()
            assertEquals("lobby", controller.currentDestination?.route)

            app.setRewardsRoute("rewards")
            redirect("REDIRECT_TO_REWARDS")
            idleMainUntil(16) { controller.currentDestination?.route == "rewards" }
            // A back stack whose only routed entry is rewards shows that lobby was replaced, not
            // stacked under it.
            assertEquals(listOf("rewards"), controller.currentBackStack.value.mapNotNull { it.destination.route })
        } finally {
            if (!readyBefore) ready.remove(Sdk.fpSdk)
        }
    }

    /**
     * These tags must match the ones the SDK's fragments are shown under; PAGE is the secure
     * deposit page the error callbacks report against.
     */
    private companion object {
        const val EMBEDDED = "FP SDK Embedded Deposit WebView"
        const val SECURE = "FP SDK Secure Deposit WebView"
        const val SUCCESS = "FP SDK Successful Secure Deposit Bottomsheet"
        const val GENERIC = "generic webview fragment"
        const val PAGE = "https://secure.alpha-gaming.example/app/deposit"
    }
}
