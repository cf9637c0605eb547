/*
 * Tests the JavaScript bridge between a DK web page and the app. Messages go through the bridge
 * into the view model's messageDispatcher. That dispatcher routes them to the default web view
 * contract, whose callbacks record routes and location requests in the test's lists. Login
 * messages come out as events on WebviewAuthenticationManager instead. Other tests cover a reply
 * that carries the caller's invocation id, loading custom HTML into the wrapper composable, and a
 * second-level-domain policy for the bridge.
 */
package com.jalvolia.mobilebase

import android.app.Application
import android.os.Looper
import android.webkit.WebView
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.jalvolia.mobilebase.auth.WebviewAuthenticationEvent
import com.jalvolia.mobilebase.auth.WebviewAuthenticationManager
import com.jalvolia.mobilebase.contracts.DkJsNativeMessageWithReply
import com.jalvolia.mobilebase.contracts.WebViewContract
import com.jalvolia.mobilebase.webview.DefaultContractConfig
import com.jalvolia.mobilebase.webview.DefaultWebViewContract
import com.jalvolia.mobilebase.webview.WebViewWrapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.net.URL
import java.net.URLEncoder
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DkAndroidJsBridgeTest {
    /**
     * Every route the contract opens, whether from its three-argument or its one-argument route
     * callback.
     */
    private val routes = mutableListOf<String>()
    /**
     * The flag of each location request the contract receives.
     */
    private val locationRequests = mutableListOf<Boolean>()

    /** The DK web view as the app builds it: its view model from the factory, with the default contract of the app's routes. */
    private val configuration = DKWebViewConfiguration("https://casino.example/promos", DKMobileBaseAppHost("5.1", "Casino", "casino://", Production(),
        DKMobileBaseDeviceInfo("", ""), DKMobileBaseUserData()), null)
    /**
     * The view model comes from the same factory the app uses. The contract's callbacks write into
     * routes and locationRequests.
     */
    private val viewModel = DKStandardWebViewViewModelFactory(
        configuration,
        DefaultWebViewContract(DefaultContractConfig(RuntimeEnvironment.getApplication(), { route, _, _ -> routes += route }, { routes += it },
            {}, "casino://", { locationRequests += it }, {})),
    ).create(DKStandardWebViewViewModel::class.java)

    /**
     * A bridge with no reply callback, used for messages that expect no answer.
     */
    private val bridge = DkAndroidJsBridge(viewModel.messageDispatcher, null)

    /**
     * Builds the envelope with the payload as an escaped JSON string, or an empty string when
     * there is none. For example, message("X", "\"u\"") gives {"name":"X","payloadJson":"\"u\""}.
     */
    private fun message(name: String, payloadJson: String = "") =
        """{"name":"$name","payloadJson":${if (payloadJson.isEmpty()) "\"\"" else "\"${payloadJson.replace("\"", "\\\"")}\""}}"""

    @Test
    fun thePagesMessagesReachTheAppsRoutesGeolocationAndLogin() {
        val authEvents = CopyOnWriteArrayList<WebviewAuthenticationEvent>()
        // Collects auth events from the global manager. They are polled for below because they may
        // arrive on another thread.
        val listening = CoroutineScope(Dispatchers.Unconfined).apply { launch { WebviewAuthenticationManager.onAuthenticationEvents.collect { authEvents += it } } }

        bridge.invokeAction(message("GEOLOCATE_ON_APP"))
        bridge.invokeAction(message("OPEN_NEW_WEBVIEW", "\"https://casino.example/help\""))
        bridge.invokeAction(message("LOGIN"))
        // Runs the main looper so that the contract's posted route and location callbacks execute
        // before the asserts.
        shadowOf(Looper.getMainLooper()).idle()

        // GEOLOCATE_ON_APP must lead to exactly one location request, with the flag false.
        assertEquals(listOf(false), locationRequests)
        // OPEN_NEW_WEBVIEW becomes a "webview/" route with the URL-encoded address, an empty title
        // and the SECONDARY app bar.
        assertEquals(listOf("webview/${URLEncoder.encode("https://casino.example/help", "UTF-8")}?title=&appBarVariant=SECONDARY"), routes)
        val end = System.currentTimeMillis() + 5_000
        // Polls every 10 ms for up to five seconds. A timeout leaves the list empty, which the
        // assert then fails.
        while (authEvents.isEmpty() && System.currentTimeMillis() < end) Thread.sleep(10)
        assertEquals(listOf<WebviewAuthenticationEvent>(WebviewAuthenticationEvent.Login), authEvents)
        listening.cancel()
    }

    @Test
    fun anUnknownMessageIsDroppedAndARepliedMessageAnswersWithItsInvocationId() {
        // A name with no handler is dropped: no route results, as the final assert checks.
        bridge.invokeAction(message("NO_SUCH_MESSAGE"))
        val replies = CopyOnWriteArrayList<DkJsNativeMessageWithReply>()
        // The handler receives the decoded payload and answers with "12.50 " plus it, and an empty
        // second value.
        viewModel.messageDispatcher.addHandlerWithReply("GET_BALANCE", String::class.java) { currency -> "12.50 $currency" to "" }

        // This bridge hands each reply to its callback. The payload "USD" becomes the reply "12.50
        // USD", tagged with the invocation id call-9.
        DkAndroidJsBridge(viewModel.messageDispatcher) { replies += it }
            .invokeActionAsync("""{"name":"GET_BALANCE","payloadJson":"\"USD\"","replyInvocationId":"call-9"}""", "call-9")

        val end = System.currentTimeMillis() + 5_000
        while (replies.isEmpty() && System.currentTimeMillis() < end) Thread.sleep(10)
        assertEquals(DkJsNativeMessageWithReply("12.50 USD", "", "call-9"), replies.single())
        assertTrue(routes.isEmpty())
    }

    @Test
    fun aLoggedInUsersWrapperKeepsItsCustomHtml() {
        // A set-up activity, so that Compose content can attach and create the web view.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        var page: WebView? = null
        activity.setContent {
            WebViewWrapper(configuration, true, handler = null as WebViewContract?, setWebView = { page = it }, shouldOverrideUrlLoading = { _, _ -> false },
                onWebViewLoad = {}, customHtmlContent = "<p>Welcome back</p>")
        }
        // Gives the composition 200 ms of main-looper time to create the web view and hand it to
        // setWebView.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        // The custom HTML must be loaded through loadDataWithBaseURL, and no URL loaded at all.
        assertEquals("<p>Welcome back</p>", shadowOf(page!!).lastLoadDataWithBaseURL.data)
        assertEquals(null, shadowOf(page!!).lastLoadedUrl)
    }

    @Test
    fun aSecondLevelDomainPolicyGivesTheBridgeToItsOwnSiteUnderACountryRegistryOnly() {
        // A URL on the policy host's own second-level domain passes. Another site under the same
        // country registry suffix does not.
        val policy = AllowSecondLevelDomain("myaccount.example.co.uk")
        assertEquals(listOf(true, false), listOf("https://www.example.co.uk/help", "https://other.co.uk/").map { policy.evaluate(URL(it)) })
    }
}
