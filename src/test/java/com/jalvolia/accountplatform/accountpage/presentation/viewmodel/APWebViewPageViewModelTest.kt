/*
 * Drives the account web-view page's view models with tracking recorded through
 * startAccountPageSdk, where each entry in tracked is one event's properties. The first test sends
 * the page's legacy script callbacks as JSON envelopes into the view model's message dispatcher.
 * It checks that contact-us becomes a navigation event, that close-web-view counts one close, and
 * that both are tracked. The second test feeds an HTTP error into APWebViewPageViewModel and then
 * flips the authentication flow to logged out. After the main looper runs, the store is expected
 * to ask for the page to close and to hold exactly one tracked error.
 */
package com.jalvolia.accountplatform.accountpage.presentation.viewmodel

import android.app.Application
import android.os.Looper
import com.google.gson.Gson
import com.jalvolia.accountplatform.core.model.APAuthenticationStatus
import com.jalvolia.accountplatform.startAccountPageSdk
import com.jalvolia.mobilebase.Custom
import com.jalvolia.mobilebase.DKMobileBaseAppHost
import com.jalvolia.mobilebase.DKWebViewConfiguration
import com.jalvolia.mobilebase.WebCookieManagerSync
import com.jalvolia.mobilebase.WebMessageDispatcher
import com.jalvolia.mobilebase.WebViewBridgeConfiguration
import com.jalvolia.mobilebase.contracts.CombinedWebViewContractImpl
import com.jalvolia.mobilebase.contracts.ContractConfig
import com.jalvolia.mobilebase.contracts.ContractEvents
import com.jalvolia.mobilebase.contracts.JsToNativeMessageEnvelope
import com.jalvolia.mobilebase.results.WebviewHttpError
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** B4: the account web-view page's view models, built as APWebViewPage builds them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class APWebViewPageViewModelTest {
    /**
     * JUnit makes a new test-class instance for each test, so every test starts with an empty
     * list.
     */
    private val tracked = mutableListOf<Map<String, Any>>()

    @Test
    fun thePagesLegacyCallbacksAreTrackedAndOpenContactUsOrCloseThePage() {
        startAccountPageSdk(tracked)
        // The contract's callbacks record navigations with their data and count closes. Its
        // tracking callback forwards to page.track, which is why page is lateinit: the contract is
        // built before the view model it calls.
        val navigated = mutableListOf<Pair<ContractEvents, Any?>>()
        var closed = 0
        lateinit var page: LegacyCallbackWebViewViewModel
        val contract = CombinedWebViewContractImpl(ContractConfig(RuntimeEnvironment.getApplication(),
            { event, data -> navigated += event to data }, {}, { closed++ }, { name -> page.track(name) }))
        val configuration = DKWebViewConfiguration("https://myaccount.brandonetest.example/accountcenter/information",
            DKMobileBaseAppHost.preview(), WebViewBridgeConfiguration(), WebMessageDispatcher(), Custom { true }, WebCookieManagerSync(), true, {})
        // The factory receives the same contract in both contract positions.
        page = LegacyCallbackWebViewViewModelFactory(configuration, contract, contract).create(LegacyCallbackWebViewViewModel::class.java)

        // as the page's script calls them: window._nativeFlow_contactUs() and window.closeWebView()
        for (name in listOf("LEGACY__NATIVEFLOW_CONTACTUS", "LEGACY_CLOSEWEBVIEW")) {
            // Each callback name goes out as a Gson-serialised envelope with null payload fields,
            // the raw JSON shape the page's script sends.
            page.messageDispatcher.dispatch(Gson().toJson(JsToNativeMessageEnvelope(name, null, null)), null)
        }

        // Only contact-us navigates, with an in-app contactus path as its data; closing goes
        // through the close callback and adds no navigation.
        assertEquals(listOf<Pair<ContractEvents, Any?>>(ContractEvents.CONTACT_US to "contactus?inApp=true"), navigated)
        assertEquals(1, closed)
        // The tracked FlowLocation values are the script's function names, not the envelope names,
        // and they keep the order of dispatch.
        assertEquals(listOf("_nativeFlow_contactUs", "closeWebView"), tracked.map { it["FlowLocation"] })
    }

    @Test
    fun thePageClosesWhenTheUserIsLoggedOutAndTracksItsLoadErrors() {
        val auth = MutableStateFlow<APAuthenticationStatus>(APAuthenticationStatus.LoggedIn)
        startAccountPageSdk(tracked, auth = auth)
        val page = APWebViewPageViewModel.create()
        // Running the queued main-looper work lets the view model's start-up work run before the
        // store is read; at that point the user is still logged in, so no close is asked for.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(page.store.state.shouldCloseWebView)

        // The error is sent before the logout, so exactly one error event with its URL should be
        // tracked.
        page.handleWebViewError(WebviewHttpError("https://myaccount.brandonetest.example/taxform", null))
        auth.value = APAuthenticationStatus.LoggedOut
        // The new LoggedOut value reaches the store only when the looper runs again.
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(page.store.state.shouldCloseWebView)
        assertEquals(listOf("WebViewHttpError" to "https://myaccount.brandonetest.example/taxform"), tracked.map { it["ExceptionType"] to it["Url"] })
    }
}
