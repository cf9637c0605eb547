package com.jalvolia.casino

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.annotation.GraphicsMode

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
    }
}
