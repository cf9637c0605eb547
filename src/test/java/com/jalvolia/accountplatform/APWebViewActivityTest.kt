package com.jalvolia.accountplatform

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import com.jalvolia.accountplatform.core.model.APAppInfo
import com.jalvolia.accountplatform.core.model.APDeviceInfo
import com.jalvolia.accountplatform.core.model.APEnvironment
import com.jalvolia.accountplatform.core.model.APOperator
import com.jalvolia.accountplatform.core.model.DKOperator
import com.jalvolia.accountplatform.logout.LogoutConfig
import com.jalvolia.accountplatform.logout.managers.LogoutUxManager
import com.jalvolia.accountplatform.results.APResult
import com.jalvolia.accountplatform.results.UserCancelled
import com.jalvolia.casino.HostAndroidKeyStore
import com.jalvolia.accountplatform.util.LocalStorage
import com.jalvolia.mobilebase.DKMobileBaseAppHost
import com.jalvolia.tracking.Event
import com.jalvolia.tracking.TrackingManager
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.security.Security

/** A3: the login screen as the app's login (AuthenticationRepositoryImpl.apSDKLogin) starts it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class APWebViewActivityTest {

    /** The SDK's start as AuthenticationInitializer makes it (its graph holds the screen's store). */
    private fun startSdk() = AccountPlatformSdk.initialize(
        RuntimeEnvironment.getApplication(),
        object : APAppInfo {
            override val appId = "casino"
            override val operator = APOperator.GoldenNugget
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
            override fun setString(key: String, value: String) {}
            override fun getString(key: String, defaultValue: String) = defaultValue
            override fun setInt(key: String, value: Int) {}
            override fun getInt(key: String, defaultValue: Int) = defaultValue
            override fun setBoolean(key: String, value: Boolean) {}
            override fun getBoolean(key: String, defaultValue: Boolean) = defaultValue
        },
        object : TrackingManager { override fun trackEvent(event: Event) {} },
    )

    @Test
    fun theLoginScreenOpensTheOperatorsLoginPageAndClosingItWithoutALoginCancels() {
        startSdk()
        val login = Intent(RuntimeEnvironment.getApplication(), APWebViewActivity::class.java)
            .putExtra("appHost", DKMobileBaseAppHost.preview())
            .putExtra("ApEntry", AccountPlatformEntry.LOGIN)
            .putExtra("hideDismissalButton", false)
            .putExtra("operatorId", DKOperator.GoldenNuggetCasino)
            .putExtra("UsingBiometrics", false)

        // The device's AndroidKeyStore (biometric credentials), for this test only.
        val hadKeyStore = Security.getProvider("AndroidKeyStore") != null
        HostAndroidKeyStore.install()
        try {
            val screen = Robolectric.buildActivity(APWebViewActivity::class.java, login).setup().get()
            assertEquals("https://myaccount.examplegamestest.com/login", screen.configuration.url)

            screen.findViewById<View>(com.jalvolia.mobilebase.R.id.toolbar_button)!!.performClick()
            shadowOf(Looper.getMainLooper()).idle()

            assertTrue(screen.isFinishing)
            assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
            assertTrue(shadowOf(screen).resultIntent.getSerializableExtra(APResult.AP_RESULT) is UserCancelled)
        } finally {
            if (!hadKeyStore) Security.removeProvider("AndroidKeyStore")
        }
    }
}
