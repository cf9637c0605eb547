/*
 * Drives the fresh-download landing page view model through its actions under Robolectric. The SDK
 * is started over an in-memory map store, with a promo manager that offers a promo for only one
 * site experience. Each test creates the model with create and sends actions through
 * onActionEvent. It then idles the main looper so launched work has finished before it reads
 * store.state, the events collected by the action callbacks, or the stored map. Authentication is
 * faked by managers whose login and sign-up flows each emit a single completion carrying a chosen
 * result.
 */
package com.jalvolia.accountplatform.fdlp.presentation.viewmodel

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import com.jalvolia.accountplatform.MapStorage
import com.jalvolia.accountplatform.startAccountPlatformSdk
import com.jalvolia.accountplatform.fdlp.auth.FdlpAuthenticationManager
import com.jalvolia.accountplatform.fdlp.auth.domain.model.LoginResult
import com.jalvolia.accountplatform.fdlp.event.FdlpEvent
import com.jalvolia.accountplatform.fdlp.presentation.FdlpWebViewActivity
import com.jalvolia.accountplatform.fdlp.presentation.action.FreshDownloadLandingPageAction
import com.jalvolia.accountplatform.fdlp.presentation.state.FDLPPromoViewState
import com.jalvolia.accountplatform.promos.PromoManager
import com.jalvolia.accountplatform.results.APResult
import com.jalvolia.accountplatform.results.LoginAuthenticated
import com.jalvolia.accountplatform.results.UserCancelled
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.net.URL

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FreshDownloadLandingPageViewModelTest {
    /**
     * Backing map for the SDK storage; tests read keys from it and preset them, such as the
     * first-launch flag.
     */
    private val stored = mutableMapOf<String, Any>()
    /**
     * Events passed to the callbacks that the actions carry, kept in the order they were
     * delivered.
     */
    private val events = mutableListOf<FdlpEvent>()

    @Before
    fun setUp() {
        // Runs before every test, so each model sees a fresh store and this promo manager; US-NJ
        // yields one promo and any other experience yields an empty list.
        startAccountPlatformSdk(storage = MapStorage(stored), promos = object : PromoManager {
            override suspend fun getPromos(siteExperience: String) = if (siteExperience == "US-NJ") listOf("Get 500 bonus spins") else emptyList()
        })
    }

    /**
     * Runs pending main-looper tasks; without this call the asynchronous promo load and login
     * would not have finished when the assertions run.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Both flows emit one LoginCompleted with the given result, so the outcome depends only on
     * result.
     */
    private fun completing(result: APResult) = object : FdlpAuthenticationManager {
        override fun login() = flowOf(LoginResult.LoginCompleted(result))
        override fun signUp() = flowOf(LoginResult.LoginCompleted(result))
    }

    @Test
    fun aNewUserSeesThePromoAndLogsInFromThePage() {
        val page = FreshDownloadLandingPageViewModel.create("casino")
        // On a first launch with nothing stored, the page is shown.
        assertFalse(page.shouldSkipComponent())

        page.onActionEvent(FreshDownloadLandingPageAction.LoadPromo("US-NJ"))
        idle()
        assertEquals("Get 500 bonus spins", page.store.state.promo)
        assertEquals(FDLPPromoViewState.SUCCESS, page.store.state.viewState)

        page.onActionEvent(FreshDownloadLandingPageAction.Login({ events += it }, completing(LoginAuthenticated("https://example.test", "jwe=x"))))
        idle()
        // An authenticated result maps to OnLoginComplete.
        assertEquals(listOf<FdlpEvent>(FdlpEvent.OnLoginComplete), events)
        // The host does not show the page again once this flag is stored.
        assertEquals(true, stored["FirstLaunchSplashShown"])
        // The model that is already running keeps showing the page; only a model created after the
        // flag is stored skips it, as a later test shows.
        assertFalse(page.shouldSkipComponent())
    }

    @Test
    fun aMissingPromoOrACancelledSignUpLeavesThePageUsableUntilTheUserSkipsIt() {
        val page = FreshDownloadLandingPageViewModel.create("casino")

        page.onActionEvent(FreshDownloadLandingPageAction.LoadPromo("US-PA"))
        // Both actions are sent before idling, so the empty promo and the cancelled sign-up are
        // handled in the same pass.
        page.onActionEvent(FreshDownloadLandingPageAction.SignUp({ events += it }, completing(UserCancelled())))
        idle()

        // An experience with no promo sets the ERROR view state.
        assertEquals(FDLPPromoViewState.ERROR, page.store.state.viewState)
        assertEquals(listOf<FdlpEvent>(FdlpEvent.OnSignUpFailure), events)
        // Skip reports synchronously, so no idle is needed before the assertions that follow.
        page.onActionEvent(FreshDownloadLandingPageAction.Skip(true) { events += it })
        assertEquals(FdlpEvent.OnSkip, events.last())
        assertTrue(page.shouldSkipComponent())
    }

    @Test
    fun aLaterLaunchAfterTheSplashWasShownSkipsThePage() {
        // Presets the flag that a previous launch would have stored.
        stored["FirstLaunchSplashShown"] = true
        assertTrue(FreshDownloadLandingPageViewModel.create("casino").shouldSkipComponent())
    }

    @Test
    fun aCancelledLoginLeavesTheButtonsEnabledToTryAgain() {
        val page = FreshDownloadLandingPageViewModel.create("casino")

        // A UserCancelled login maps to OnLoginFailure rather than to completion.
        page.onActionEvent(FreshDownloadLandingPageAction.Login({ events += it }, completing(UserCancelled())))
        idle()

        assertEquals(listOf<FdlpEvent>(FdlpEvent.OnLoginFailure), events)
        assertTrue(page.store.state.areButtonsEnabled)
    }

    @Test
    fun theTermsLinkOpensTheTermsPage() {
        // A real activity is needed so the action can start another one, which Robolectric records
        // instead of launching.
        val landing = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        FreshDownloadLandingPageViewModel.create("casino")
            .onActionEvent(FreshDownloadLandingPageAction.OpenTermsLink(landing, URL("https://example.test/terms")))

        val started = shadowOf(landing).nextStartedActivity
        assertEquals(FdlpWebViewActivity::class.java.name, started.component?.className)
        // Builds the web view activity from the recorded intent so the test can check what it
        // loads.
        val terms = Robolectric.buildActivity(FdlpWebViewActivity::class.java, started).setup().get()
        idle()
        // Only the part of the loaded URL before any query string is compared.
        assertEquals("https://example.test/terms", shadowOf(terms.webViewFragment!!.webView).lastLoadedUrl.substringBefore("?"))
    }
}
