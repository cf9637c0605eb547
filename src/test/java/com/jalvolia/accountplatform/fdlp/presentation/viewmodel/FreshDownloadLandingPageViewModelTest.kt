package com.jalvolia.accountplatform.fdlp.presentation.viewmodel

import android.app.Application
import android.os.Looper
import com.jalvolia.accountplatform.AccountPlatformSdk
import com.jalvolia.accountplatform.core.model.APAppInfo
import com.jalvolia.accountplatform.core.model.APDeviceInfo
import com.jalvolia.accountplatform.core.model.APEnvironment
import com.jalvolia.accountplatform.core.model.APOperator
import com.jalvolia.accountplatform.fdlp.auth.FdlpAuthenticationManager
import com.jalvolia.accountplatform.fdlp.auth.domain.model.LoginResult
import com.jalvolia.accountplatform.fdlp.event.FdlpEvent
import com.jalvolia.accountplatform.fdlp.presentation.action.FreshDownloadLandingPageAction
import com.jalvolia.accountplatform.fdlp.presentation.state.FDLPPromoViewState
import com.jalvolia.accountplatform.logout.LogoutConfig
import com.jalvolia.accountplatform.logout.managers.LogoutUxManager
import com.jalvolia.accountplatform.promos.PromoManager
import com.jalvolia.accountplatform.results.APResult
import com.jalvolia.accountplatform.results.LoginAuthenticated
import com.jalvolia.accountplatform.results.UserCancelled
import com.jalvolia.accountplatform.util.LocalStorage
import com.jalvolia.tracking.Event
import com.jalvolia.tracking.TrackingManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FreshDownloadLandingPageViewModelTest {
    private val stored = mutableMapOf<String, Any>()
    private val events = mutableListOf<FdlpEvent>()

    @Before
    fun setUp() {
        AccountPlatformSdk.initialize(
            RuntimeEnvironment.getApplication(),
            object : APAppInfo {
                override val appId = "casino"
                override val operator = APOperator.JalvoLia
                override val name = "Casino"
                override val version = "1.0"
            },
            object : APDeviceInfo {
                override val deviceModel = "Pixel"
                override val systemName = "Android"
                override val systemVersion = "15"
            },
            MutableStateFlow("US-NJ"), MutableStateFlow(APEnvironment.TEST),
            LogoutConfig(object : LogoutUxManager { override fun showMessage(title: String, message: String) {} }),
            object : LocalStorage {
                override fun setString(key: String, value: String) { stored[key] = value }
                override fun getString(key: String, defaultValue: String) = stored[key] as String? ?: defaultValue
                override fun setInt(key: String, value: Int) { stored[key] = value }
                override fun getInt(key: String, defaultValue: Int) = stored[key] as Int? ?: defaultValue
                override fun setBoolean(key: String, value: Boolean) { stored[key] = value }
                override fun getBoolean(key: String, defaultValue: Boolean) = stored[key] as Boolean? ?: defaultValue
            },
            object : TrackingManager { override fun trackEvent(event: Event) {} },
            object : PromoManager {
                override suspend fun getPromos(siteExperience: String) = if (siteExperience == "US-NJ") listOf("Get 500 bonus spins") else emptyList()
            },
        )
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun completing(result: APResult) = object : FdlpAuthenticationManager {
        override fun login() = flowOf(LoginResult.LoginCompleted(result))
        override fun signUp() = flowOf(LoginResult.LoginCompleted(result))
    }

    @Test
    fun aNewUserSeesThePromoAndLogsInFromThePage() {
        val page = FreshDownloadLandingPageViewModel.create("casino")
        assertFalse(page.shouldSkipComponent())

        page.onActionEvent(FreshDownloadLandingPageAction.LoadPromo("US-NJ"))
        idle()
        assertEquals("Get 500 bonus spins", page.store.state.promo)
        assertEquals(FDLPPromoViewState.SUCCESS, page.store.state.viewState)

        page.onActionEvent(FreshDownloadLandingPageAction.Login({ events += it }, completing(LoginAuthenticated("https://example.test", "jwe=x"))))
        idle()
        assertEquals(listOf<FdlpEvent>(FdlpEvent.OnLoginComplete), events)
        // The host does not show the page again once this flag is stored.
        assertEquals(true, stored["FirstLaunchSplashShown"])
        assertFalse(page.shouldSkipComponent())
    }

    @Test
    fun aMissingPromoOrACancelledSignUpLeavesThePageUsableUntilTheUserSkipsIt() {
        val page = FreshDownloadLandingPageViewModel.create("casino")

        page.onActionEvent(FreshDownloadLandingPageAction.LoadPromo("US-PA"))
        page.onActionEvent(FreshDownloadLandingPageAction.SignUp({ events += it }, completing(UserCancelled())))
        idle()

        assertEquals(FDLPPromoViewState.ERROR, page.store.state.viewState)
        assertEquals(listOf<FdlpEvent>(FdlpEvent.OnSignUpFailure), events)
        page.onActionEvent(FreshDownloadLandingPageAction.Skip(true) { events += it })
        assertEquals(FdlpEvent.OnSkip, events.last())
        assertTrue(page.shouldSkipComponent())
    }
}
