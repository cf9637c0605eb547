/*
 * Drives the secure browser's OAuth round trip under Robolectric for two deposit flows. A login
 * URL reaches the SDK either as a bridge message or as a link that the web view's client takes
 * over. That moves the secure-browser manager's state to opened and starts SecureBrowserActivity
 * with the URL and the flow type as extras. A callback intent handed to the manager then marks
 * that flow completed, and the deposit web view loads the choose-account JavaScript call. Each
 * test instance makes its own graph, activity and manager, and the graph is closed after every
 * test.
 */
package com.jalvolia.financialplatformsdk.oauth

import android.content.Intent
import android.net.Uri
import android.webkit.WebViewClient
import com.jalvolia.financialplatformsdk.FpGraph
import com.jalvolia.financialplatformsdk.webRequest
import com.jalvolia.financialplatformsdk.SecureBrowserActivity
import com.jalvolia.financialplatformsdk.deposit.fragment.EmbeddedDepositBottomSheetDialogFragment
import com.jalvolia.financialplatformsdk.deposit.fragment.SecureDepositWebViewFragment
import com.jalvolia.financialplatformsdk.domain.DepositConfig
import com.jalvolia.financialplatformsdk.di.InjectorProvider
import com.jalvolia.financialplatformsdk.domain.models.SecureBrowserFlowType
import com.jalvolia.financialplatformsdk.oauth.redux.SecureBrowserState
import com.jalvolia.marketingplatformsdk.MpGraph.Companion.idleMainUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class SecureBrowserTest {
    private val graph = FpGraph()
    private val activity = graph.activity()
    /**
     * Read through a getter, so each access goes to InjectorProvider's current instance rather
     * than to one captured when the test object is built.
     */
    private val secureBrowser get() = InjectorProvider.getInstance().secureBrowserManager()

    @After
    fun tearDown() {
        // Runs after every test, even one whose assertion failed, so the graph made for this
        // instance is always closed.
        graph.close()
    }

    /**
     * Makes a network available before asking for the deposit, then waits until a fragment holds
     * the embedded-deposit tag; the cast fails the test if a fragment of another type holds that
     * tag.
     */
    private fun embeddedDepositSheet(): EmbeddedDepositBottomSheetDialogFragment {
        graph.networkAvailable()
        graph.manager.showDeposit(activity)
        idleMainUntil(16) { activity.supportFragmentManager.findFragmentByTag("FP SDK Embedded Deposit WebView") != null }
        return activity.supportFragmentManager.findFragmentByTag("FP SDK Embedded Deposit WebView") as EmbeddedDepositBottomSheetDialogFragment
    }

    @Test
    fun aTrustlyLoginOpensTheSecureBrowserAndItsCallbackReturnsThePageToChooseAccount() {
        val sheet = embeddedDepositSheet()
        val trustly = "https://trustly.example/step/oauth/login?id=1"

        // payloadJson's value is itself a JSON string, so the URL sits in escaped quotes inside
        // the message; the second argument is null.
        sheet.embeddedDepositViewModel.messageDispatcher.dispatch("""{"name":"OPEN_IN_SECURE_BROWSER","payloadJson":"\"$trustly\""}""", null)

        idleMainUntil(16) { secureBrowser.state.value is SecureBrowserState.SecureBrowserOAuthOpened }
        // nextStartedActivity hands back the oldest intent started from the host activity that has
        // not been read yet, which here is the one that opens the secure browser.
        val outbound = shadowOf(activity).nextStartedActivity
        assertEquals(SecureBrowserActivity::class.java.name, outbound.component!!.className)
        assertEquals(Uri.parse(trustly), outbound.getParcelableExtra<Uri>("SECURE_OAUTH_URL"))
        assertEquals(SecureBrowserFlowType.EmbeddedDeposit, outbound.getSerializableExtra("SECURE_OAUTH_FLOW_TYPE"))

        // The browser activity is built from the captured intent so it sees the same extras; the
        // AppCompat theme is set before create() because an AppCompat activity needs an AppCompat
        // theme when it is created.
        val browser = graph.ended(Robolectric.buildActivity(SecureBrowserActivity::class.java, outbound))
            .apply { get().setTheme(androidx.appcompat.R.style.Theme_AppCompat) }.create().get()
        // On creation the browser starts a VIEW intent, checked only by its action and by data
        // equal to the login URL.
        val customTab = shadowOf(browser).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, customTab.action)
        assertEquals(Uri.parse(trustly), customTab.data)

        // The callback's last path segment, EmbeddedDeposit, matches the flow type sent out; the
        // state is read right after without idling, so handleSecureBrowserIntent must set it to
        // completed before returning.
        graph.manager.handleSecureBrowserIntent(Intent(Intent.ACTION_VIEW, Uri.parse("casino://trustlycallback/EmbeddedDeposit")))

        assertEquals(SecureBrowserState.SecureBrowserOAuthCompleted(SecureBrowserFlowType.EmbeddedDeposit, "Trustly"), secureBrowser.state.value)
        val webView = sheet.embeddedDepositViewModel.webView!!
        // The web view reacts later, so this polls until its last loaded URL is the javascript:
        // call.
        idleMainUntil(16) { shadowOf(webView).lastLoadedUrl == "javascript:window.proceedToTrustlyChooseAccount();" }
    }

    /** The secure deposit page's Trustly login takes the same round trip; closing the sheet afterwards resets the secure browser. */
    @Test
    fun aTrustlyLoginFromTheSecureDepositReturnsToItAndClosingItResetsTheSecureBrowser() {
        graph.networkAvailable()
        graph.manager.showDeposit(activity, DepositConfig(onlySecureDeposit = true))
        val secure = { activity.supportFragmentManager.findFragmentByTag("FP SDK Secure Deposit WebView") as? SecureDepositWebViewFragment }
        // The lambda looks the fragment up again on every poll; the fragment must be resumed and
        // its view model must hold a web view before its client can be called.
        idleMainUntil(16) { secure()?.run { isResumed && secureDepositViewModel.webView != null } == true }
        val sheet = secure()!!
        val webView = sheet.secureDepositViewModel.webView!!
        val trustly = "https://trustly.example/step/oauth/login?id=2"

        // Calls the client directly, as a navigation to the login URL would; true means the client
        // took the URL over instead of letting the web view load it.
        assertTrue((webView.webViewClient as WebViewClient).shouldOverrideUrlLoading(webView, webRequest(trustly)))

        idleMainUntil(16) { secureBrowser.state.value is SecureBrowserState.SecureBrowserOAuthOpened }
        val outbound = shadowOf(activity).nextStartedActivity
        assertEquals(Uri.parse(trustly), outbound.getParcelableExtra<Uri>("SECURE_OAUTH_URL"))
        assertEquals(SecureBrowserFlowType.SecureDeposit, outbound.getSerializableExtra("SECURE_OAUTH_FLOW_TYPE"))
        // The callback path SecureDeposit matches the flow type the browser was opened with.
        graph.manager.handleSecureBrowserIntent(Intent(Intent.ACTION_VIEW, Uri.parse("casino://trustlycallback/SecureDeposit")))
        idleMainUntil(16) { shadowOf(webView).lastLoadedUrl == "javascript:window.proceedToTrustlyChooseAccount();" }

        // The argument is the close origin; the wait then needs both the reset state and the sheet
        // removed from the fragment manager.
        sheet.cancelSecureDeposit("Close Button")
        idleMainUntil(16) { secureBrowser.state.value == SecureBrowserState.InitialState && secure() == null }
    }
}
