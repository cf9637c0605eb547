package com.jalvolia.casino

import com.jalvolia.accountplatform.APWebViewActivity
import com.jalvolia.accountplatform.AccountPlatformEntry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.annotation.GraphicsMode
import java.net.URL
import javax.net.ssl.HttpsURLConnection

/** J10: the lobby's Log In through the app's launcher, its auth middleware and the account platform SDK (its own JVM: the pom's app-start execution). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(shadows = [HostStartShadows.ProvidersBeforeOnCreate::class, HostStartShadows.DeviceAndroidId::class,
    HostStartShadows.ActivityDisplay::class])
class LoginStartTest {

    companion object {
        @ClassRule
        @JvmField
        val servers = Launcher.standInServers()
    }

    @Test
    fun logInOpensTheAccountPlatformsLoginPageOnceTheEasyLoginComplianceIsKnown() {
        val (_, activity) = Launcher.start()
        val root = activity.window.decorView
        Launcher.tap(root, "Skip")
        Launcher.awaitTexts(root) { "Log In" in it }

        Launcher.tap(root, "Log In")
        val page = Launcher.nextStarted()

        // the stand-in's feature config has no spam-login flag, so the app logs in through loginComposable
        assertEquals(APWebViewActivity::class.java.name, page?.component?.className)
        assertEquals(AccountPlatformEntry.LOGIN, page!!.getSerializableExtra("ApEntry"))
        // the easy-login compliance check (its config from the stand-in) ran before the page was opened
        assertTrue(page.hasExtra("previousBiometricAttempt"))

        // the login screen's web view loads the operator's login page, which the stand-in serves (the web view fetches
        // nothing under Robolectric, so the test fetches the page it was given)
        val screen = Robolectric.buildActivity(APWebViewActivity::class.java, page).setup().get()
        val login = URL(shadowOf(screen.webViewFragment!!.webView).lastLoadedUrl).openConnection() as HttpsURLConnection
        assertEquals(200, login.responseCode)
    }
}
