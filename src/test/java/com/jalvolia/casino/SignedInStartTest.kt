package com.jalvolia.casino

import android.webkit.CookieManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.net.URL
import javax.net.ssl.HttpsURLConnection

/**
 * A start with the jwe cookie of an earlier sign-in in the device's cookie store: the stand-in's sign-in endpoint signs in
 * the user users.json names, and the app reads the cookie on start (its own JVM: the pom's app-start execution).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(shadows = [HostStartShadows.ProvidersBeforeOnCreate::class, HostStartShadows.DeviceAndroidId::class,
    HostStartShadows.ActivityDisplay::class])
class SignedInStartTest {

    companion object {
        @ClassRule
        @JvmField
        val servers = Launcher.standInServers()
    }

    @Test
    fun anEarlierSignInsCookieSignsTheAppInOnStartAndTheLobbyIsSignedIn() {
        Launcher.signIn()
        val (started, activity) = Launcher.start()
        assertEquals(listOf("BootstrapActivity", "MainActivity"), started)
        val root = activity.window.decorView

        Launcher.tap(root, "Skip")
        // Recently Played shows only for a signed-in user (users.json: the user's recently played game)
        val texts = Launcher.awaitTexts(root) { "Recently Played" in it }
        assertTrue("lobby text: $texts", "Recently Played" in texts && "Log In" !in texts)
        // the header shows the user's balance (users.json: 250), as BalanceView formats it
        val header = Launcher.awaitTexts(root) { "\$250.00" in it }
        assertTrue("header text: $header", "\$250.00" in header)

        // the header's bell opens the notification page; back to the lobby
        Launcher.tap(root, "Notifications")
        val bell = Launcher.awaitTexts(root) { "Notifications" in it }
        assertTrue("notification page: $bell", "Notifications" in bell)
        @Suppress("DEPRECATION") activity.onBackPressed()
        // Playspan's daemon, started by the sign-in, checks the session at once and again a minute later, each time
        // with the jwe cookie: the user stays signed in
        val stay = Launcher.awaitTexts(root, 70) { "Log In" in it }
        assertTrue("lobby text: $stay", "\$250.00" in stay && "Log In" !in stay)

        // the account page shows the last login that Playspan reads from the cookie; its Log Out, once confirmed, signs
        // the user out of the app and the stand-in, and the process lives on
        Launcher.tap(root, "User profile")
        val account = Launcher.awaitTexts(root) { "Log Out" in it && "Last Login: " in it }
        assertTrue("account page: $account", "Log Out" in account && "Last Login: " in account)
        Launcher.tap(root, "Log Out")
        val dialog = { ShadowDialog.getLatestDialog()?.window?.decorView }
        Launcher.awaitTexts(root, 10) { dialog()?.let { "Yes, Log Out" in Launcher.texts(it) } == true }
        Launcher.tap(dialog()!!, "Yes, Log Out")
        Launcher.awaitTexts(root) { "Log In" in it }
        @Suppress("DEPRECATION") activity.onBackPressed()
        val lobby = Launcher.awaitTexts(root) { "Log In" in it }
        assertTrue("lobby text: $lobby", "Log In" in lobby && "\$250.00" !in lobby)
        // the stand-in's session ended: the user's account, asked for without a cookie, is refused
        val session = URL("https://myaccount.samplebrand.com/dashes/v1/users/me/platforms/native/dashes/home").openConnection()
        assertEquals(401, (session as HttpsURLConnection).responseCode)
        // the logout's answer, from the operator's API on the brand's domain, cleared the sign-in's jwe cookie there
        val cookies = CookieManager.getInstance().getCookie("https://myaccount.samplebrand.com").orEmpty()
        assertFalse("cookies: $cookies", Regex("\\bjwe=[^;]").containsMatchIn(cookies))
    }
}
