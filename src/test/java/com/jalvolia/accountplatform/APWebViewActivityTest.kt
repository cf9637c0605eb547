/*
 * Starts the SDK for one operator and launches APWebViewActivity under Robolectric with a login
 * intent. It then checks the login URL in the screen's configuration and what a click on the
 * toolbar button does. With no login completed, the click must leave the screen finishing with
 * RESULT_OK and an APResult extra holding UserCancelled. An AndroidKeyStore provider is installed
 * only for the launch.
 */
package com.jalvolia.accountplatform

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import com.jalvolia.accountplatform.core.model.APOperator
import com.jalvolia.accountplatform.core.model.DKOperator
import com.jalvolia.accountplatform.results.APResult
import com.jalvolia.accountplatform.results.UserCancelled
import com.jalvolia.casino.HostAndroidKeyStore
import com.jalvolia.mobilebase.DKMobileBaseAppHost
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

    @Test
    fun theLoginScreenOpensTheOperatorsLoginPageAndClosingItWithoutALoginCancels() {
        startAccountPlatformSdk(APOperator.GoldenNugget)
        val login = Intent(RuntimeEnvironment.getApplication(), APWebViewActivity::class.java)
            .putExtra("appHost", DKMobileBaseAppHost.preview())
            .putExtra("ApEntry", AccountPlatformEntry.LOGIN)
            .putExtra("hideDismissalButton", false)
            .putExtra("operatorId", DKOperator.GoldenNuggetCasino)
            .putExtra("UsingBiometrics", false)

        // The device's AndroidKeyStore (biometric credentials), for this test only.
        val hadKeyStore = Security.getProvider("AndroidKeyStore") != null
        // Installed before the activity is built. The finally block removes it even when an
        // assertion fails, but only if the provider was absent beforehand, so a provider that was
        // already there is kept.
        HostAndroidKeyStore.install()
        try {
            val screen = Robolectric.buildActivity(APWebViewActivity::class.java, login).setup().get()
            assertEquals("https://myaccount.samplebrandtest.com/login", screen.configuration.url)

            screen.findViewById<View>(com.jalvolia.mobilebase.R.id.toolbar_button)!!.performClick()
            // Runs the main-thread work the click posted, so the finishing state and the result
            // are set before the checks.
            shadowOf(Looper.getMainLooper()).idle()

            assertTrue(screen.isFinishing)
            assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
            assertTrue(shadowOf(screen).resultIntent.getSerializableExtra(APResult.AP_RESULT) is UserCancelled)
        } finally {
            if (!hadKeyStore) Security.removeProvider("AndroidKeyStore")
        }
    }
}
