/*
 * Tests the SDK's withdrawal flow under Robolectric, from the request through the secure
 * withdrawal sheet to the single result and the dismissal the app is given. Each test asks for a
 * withdrawal with callbacks that append to results and count dismissals. It then drives the
 * sheet's web view client or bridge messages directly and waits in ended until the sheet is gone.
 * Events from the manager's flow are collected on an unconfined scope started when the test object
 * is built, and tracked filters the graph's tracking events. tearDown cancels that scope and
 * closes the graph.
 */
package com.jalvolia.financialplatformsdk.withdrawal

import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebResourceResponse
import android.webkit.WebViewClient
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import com.jalvolia.financialplatformsdk.FpGraph
import com.jalvolia.financialplatformsdk.click
import com.jalvolia.financialplatformsdk.clickables
import com.jalvolia.financialplatformsdk.composeRoot
import com.jalvolia.financialplatformsdk.screen
import com.jalvolia.financialplatformsdk.auth.FPAuthEvent
import com.jalvolia.financialplatformsdk.SecureBrowserActivity
import com.jalvolia.financialplatformsdk.deposit.navigation.FinancialPlatformRouter
import com.jalvolia.financialplatformsdk.di.InjectorProvider
import com.jalvolia.financialplatformsdk.domain.models.SecureBrowserFlowType
import com.jalvolia.financialplatformsdk.events.FPEvent
import com.jalvolia.financialplatformsdk.oauth.redux.SecureBrowserState
import com.jalvolia.financialplatformsdk.presentation.fragment.GenericWebViewFragment
import com.jalvolia.financialplatformsdk.webRequest
import com.jalvolia.financialplatformsdk.withdrawal.fragment.SecureWithdrawalWebViewFragment
import com.jalvolia.financialplatformsdk.withdrawal.result.WithdrawalFailureReason
import com.jalvolia.financialplatformsdk.withdrawal.result.WithdrawalResult
import com.jalvolia.financialplatformsdk.withdrawal.viewmodel.SecureWithdrawalViewModel
import com.jalvolia.marketingplatformsdk.MpGraph.Companion.idleMainUntil
import com.jalvolia.tracking.manager.omnom.event.EventProps
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class WithdrawalTest {
    private val graph = FpGraph()
    private val activity = graph.activity()
    /**
     * A CopyOnWriteArrayList, so the result callbacks can append while the polling waits read it,
     * with no locking.
     */
    private val results = CopyOnWriteArrayList<WithdrawalResult>()
    private var dismissed = 0
    /**
     * Dispatchers.Unconfined runs a launched collector at once in the calling thread up to its
     * first suspension, so collecting has begun before the initializer returns.
     */
    private val collectors = CoroutineScope(Job() + Dispatchers.Unconfined)
    /**
     * Uses graph and collectors, so it must come after them; property initializers run in
     * declaration order.
     */
    private val events = CopyOnWriteArrayList<FPEvent>().also { events ->
        collectors.launch { graph.manager.events.collect { events.add(it) } }
    }

    @After
    fun tearDown() {
        collectors.cancel()
        graph.close()
    }

    private fun fragment(tag: String) = activity.supportFragmentManager.findFragmentByTag(tag)

    /**
     * A new ViewModelProvider over the fragment returns the view model already kept in the
     * fragment's store, so this reads the sheet's own instance, not a new one.
     */
    private val SecureWithdrawalWebViewFragment.viewModel
        get() = ViewModelProvider(this, SecureWithdrawalViewModel.factory())[SecureWithdrawalViewModel::class.java]

    /** The withdrawal asked for through the SDK, its sheet once its web view is made and the page asked for. */
    private fun withdrawal(): SecureWithdrawalWebViewFragment {
        // The network comes first: without one the withdrawal fails at once with no sheet, as the
        // no-connection test shows.
        graph.networkAvailable()
        graph.manager.withdrawal(activity, { results.add(it) }, { dismissed++ })
        idleMainUntil(16) { (fragment(TAG) as? SecureWithdrawalWebViewFragment)?.run { isResumed && viewModel.webView != null } == true }
        return fragment(TAG) as SecureWithdrawalWebViewFragment
    }

    /** The page sends its bridge message [name] (as dkJsBridge.dkCallApp would). */
    private fun SecureWithdrawalWebViewFragment.send(name: String, payloadJson: String = "") =
        viewModel.messageDispatcher.dispatch("""{"name":"$name","payloadJson":"$payloadJson"}""", null)

    /** Waits until the sheet is gone and the app was given its one result. */
    private fun ended(): WithdrawalResult {
        // Needs exactly one dismissal; single() then also fails the test if more than one result
        // arrived.
        idleMainUntil(16) { results.isNotEmpty() && dismissed == 1 && fragment(TAG) == null }
        return results.single()
    }

    /**
     * Casts every tracked event to EventProps, so an event of any other type fails the test, and
     * keeps the props maps that hold name among their values, not their keys.
     */
    private fun tracked(name: String) = graph.events.map { (it as EventProps).props }.filter { name in it.values }

    @Test
    fun aWithdrawalShowsTheWithdrawalPageOnceLoadedAndThePagesDismissCompletesIt() {
        graph.settled()
        // The wallet call count taken before the withdrawal; later it must be exceeded, which
        // shows the dismissal led to at least one further call.
        val walletCalls = graph.dashesCalls
        val sheet = withdrawal()
        val page = sheet.viewModel.webView!!

        // The URL is parsed so the base and each query parameter can be checked apart.
        val url = Uri.parse(shadowOf(page).lastLoadedUrl)
        // clearQuery leaves scheme, host and path, so this compares the base URL on its own.
        assertEquals("https://www.jalvolia.com/account/withdrawal/form", url.buildUpon().clearQuery().build().toString())
        // Reads the four parameters in this order; both scheme parameters carry the same callback
        // URL, which the login test later uses to come back.
        assertEquals(listOf("Casino", "3", "hostapp://trustlycallback/Withdrawal", "hostapp://trustlycallback/Withdrawal"),
            listOf("entrySource", "version", "urlScheme", "trustlyUrlScheme").map { url.getQueryParameter(it) })
        // The page stays hidden until the client is told the page finished, which the next line
        // does by calling onPageFinished directly.
        assertEquals(View.GONE, page.visibility)
        (page.webViewClient as WebViewClient).onPageFinished(page, url.toString())
        // The page is not shown synchronously with onPageFinished, hence the wait.
        idleMainUntil(16) { page.visibility == View.VISIBLE }
        // Exactly one open event has been tracked by the time the page shows.
        assertEquals(1, tracked("WithdrawWebViewOpen").size)

        // DISMISS with an empty payloadJson.
        sheet.send("DISMISS")

        assertEquals(WithdrawalResult.WithdrawalCompleted, ended())
        // The count must rise above the one taken before the withdrawal.
        idleMainUntil(16) { graph.dashesCalls > walletCalls }
        // Over the whole test the app received only OnDismiss.
        assertEquals(listOf(FPEvent.OnDismiss), events)
        // The Origin tells this page callback apart from the header's "Close Button" checked in
        // the login round-trip test.
        assertEquals(listOf("Standard Webview Callback"), tracked("WithdrawWebViewClose").map { it["Origin"] })
    }

    /** A page that fails to load ends the withdrawal as failed with its HTTP error, and the failure is tracked. */
    @Test
    fun aWithdrawalPageThatFailsToLoadEndsTheWithdrawalAsFailed() {
        // The HTTP error reported next is built for the URL the page last loaded, with status 503.
        val page = withdrawal().viewModel.webView!!

        (page.webViewClient as WebViewClient).onReceivedHttpError(page, webRequest(shadowOf(page).lastLoadedUrl),
            WebResourceResponse("text/html", "utf-8", 503, "Service Unavailable", emptyMap(), null))

        // Both casts fail the test unless the result is a failure whose reason is HttpError.
        val reason = (ended() as WithdrawalResult.WithdrawalFailure).reason as WithdrawalFailureReason.HttpError
        assertEquals(503, reason.httpErrorCode)
        // The tracked code is the string "503", not the integer.
        assertEquals(listOf("503"), tracked("WithdrawWebViewFailure").map { it["HttpErrorCode"] })
    }

    /** Logging out while the page is open ends the withdrawal as failed (no failure event for it). */
    @Test
    fun loggingOutEndsTheWithdrawal() {
        withdrawal()

        // The auth value changes while the sheet is open; no bridge message or client call is
        // involved.
        graph.auth.value = FPAuthEvent.LoggedOut

        assertEquals(WithdrawalResult.WithdrawalFailure(WithdrawalFailureReason.LoggedOut), ended())
        assertTrue(tracked("WithdrawWebViewFailure").isEmpty())
    }

    /**
     * The page's Trustly login opens the secure browser for the withdrawal; its callback sends the page on to choose the
     * account; the header's close button then ends the withdrawal (as completed) and resets the secure browser.
     */
    @Test
    fun aTrustlyLoginReturnsToTheWithdrawalAndTheCloseButtonEndsIt() {
        // Read once; the same manager is checked for InitialState after the withdrawal ends.
        val secureBrowser = InjectorProvider.getInstance().secureBrowserManager()
        val sheet = withdrawal()
        val page = sheet.viewModel.webView!!
        val trustly = "https://trustly.example/step/oauth/login?id=3"

        // Called directly as a navigation to the login URL would be; true means the client took
        // the URL over.
        assertTrue((page.webViewClient as WebViewClient).shouldOverrideUrlLoading(page, webRequest(trustly)))

        idleMainUntil(16) { secureBrowser.state.value is SecureBrowserState.SecureBrowserOAuthOpened }
        val outbound = shadowOf(activity).nextStartedActivity
        assertEquals(SecureBrowserActivity::class.java.name, outbound.component!!.className)
        assertEquals(Uri.parse(trustly), outbound.getParcelableExtra<Uri>("SECURE_OAUTH_URL"))
        // Flow type Withdrawal, matching the last segment of the callback path below.
        assertEquals(SecureBrowserFlowType.Withdrawal, outbound.getSerializableExtra("SECURE_OAUTH_FLOW_TYPE"))
        // The callback uses the host app's scheme, the same value the first test finds in the page
        // URL's urlScheme parameter.
        graph.manager.handleSecureBrowserIntent(Intent(Intent.ACTION_VIEW, Uri.parse("hostapp://trustlycallback/Withdrawal")))
        idleMainUntil(16) { shadowOf(page).lastLoadedUrl == "javascript:window.proceedToTrustlyChooseAccount();" }

        // The header is Compose, so the wait needs its root attached and at least one clickable
        // node.
        idleMainUntil(16) { sheet.composeRoot() != null && sheet.screen().clickables().isNotEmpty() }
        // single() fails if the header shows more than one clickable, so the close button must be
        // the only one.
        sheet.screen().clickables().single().click()

        assertEquals(WithdrawalResult.WithdrawalCompleted, ended())
        // Read right after ended returns, with no further wait.
        assertEquals(SecureBrowserState.InitialState, secureBrowser.state.value)
        assertEquals(listOf("Close Button"), tracked("WithdrawWebViewClose").map { it["Origin"] })
    }

    /** The page's OPEN_NEW_WEBVIEW reaches the app as an event and opens the generic sheet over the withdrawal. */
    @Test
    fun aWithdrawalPageAskingForANewWebViewGetsTheGenericSheet() {
        // The URL goes in as an escaped JSON string inside payloadJson.
        withdrawal().send("OPEN_NEW_WEBVIEW", """\"https://help.alpha-gaming.example/withdrawals\"""")

        idleMainUntil(16) { (fragment(GENERIC) as? GenericWebViewFragment)?.genericWebViewViewModel?.webView != null }
        val generic = (fragment(GENERIC) as GenericWebViewFragment).genericWebViewViewModel.webView!!
        // Only the prefix is checked, so anything appended to the URL passes.
        assertTrue(shadowOf(generic).lastLoadedUrl.startsWith("https://help.alpha-gaming.example/withdrawals"))
        // The app received this event and nothing else, no OnDismiss.
        assertEquals(listOf(FPEvent.OnOpenNewWebView("https://help.alpha-gaming.example/withdrawals")), events)
        // Opening the generic sheet over the withdrawal does not end it.
        assertTrue(results.isEmpty())
    }

    /** A withdrawal sheet brought back after process death (no SDK graph) fails at once and closes. */
    @Test
    fun aWithdrawalSheetWithoutTheSdkFailsTheWithdrawal() {
        // Reflection on InjectorProvider's private static field; get and set take null as the
        // receiver because the field is static.
        val injector = InjectorProvider::class.java.getDeclaredField("injectorInstance").apply { isAccessible = true }
        val sdk = injector.get(null)
        // With the field cleared, the sheet shown next finds no SDK instance.
        injector.set(null, null)
        try {
            // The router is called directly; its callback reads the result from the bundle under
            // its key and counts a dismissal, so ended can match.
            FinancialPlatformRouter().navigateForResult(FinancialPlatformRouter.Destination.Withdrawal, {
                results.add(it.getParcelable("FP SDK Secure Withdrawal Result", WithdrawalResult::class.java)!!)
                dismissed++
            }, activity)
            val reason = (ended() as WithdrawalResult.WithdrawalFailure).reason
            assertEquals("SDK was not initialized before usage, likely due to process death", (reason as WithdrawalFailureReason.UnknownFailure).message)
        } finally {
            // Restored in finally so that later tests get the SDK back even when an assertion
            // above failed.
            injector.set(null, sdk)
        }
    }

    /** No network yet, or the one there was lost: the withdrawal fails at once without a sheet. */
    @Test
    fun withoutAConnectionTheWithdrawalFailsAtOnce() {
        // Asked for before any network has been reported.
        graph.manager.withdrawal(activity, { results.add(it) }, { dismissed++ })
        // A network is reported and then reported lost before the second request.
        graph.networkAvailable()
        graph.networkAvailable(false)
        graph.manager.withdrawal(activity, { results.add(it) }, { dismissed++ })

        // Both failures arrived synchronously, with no idling; List(2) builds the two expected
        // equal values.
        assertEquals(List(2) { WithdrawalResult.WithdrawalFailure(WithdrawalFailureReason.NoConnection) }, results)
        assertEquals(2, dismissed)
        // Idling the main looper runs any pending fragment transaction before checking that no
        // sheet was added.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertNull(fragment(TAG))
    }

    /** The network is lost while the app is in the background, where the SDK hears of no network: back in the foreground, the withdrawal fails at once. */
    @Test
    fun aNetworkLostInTheBackgroundIsNotCountedOnReturn() {
        graph.networkAvailable()
        // Moves the process to the background and back to the foreground, with no network report
        // in between.
        FpGraph.process.currentState = Lifecycle.State.CREATED
        FpGraph.process.currentState = Lifecycle.State.STARTED
        Thread.sleep(300)
        // No networkAvailable call follows the return to STARTED, so the network reported before
        // backgrounding does not count.
        graph.manager.withdrawal(activity, { results.add(it) }, { dismissed++ })

        // The single failure arrives synchronously, and no sheet is waited for.
        assertEquals(listOf(WithdrawalResult.WithdrawalFailure(WithdrawalFailureReason.NoConnection)), results)
    }

    /**
     * The fragment tags the SDK gives to the withdrawal sheet and to the generic sheet.
     */
    private companion object {
        const val TAG = "FP SDK Secure Withdrawal WebView"
        const val GENERIC = "generic webview fragment"
    }
}
