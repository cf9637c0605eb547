package com.jalvolia.casino

import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.annotation.GraphicsMode

/** A signed-in start of a user who may not play (its own JVM: the pom's app-start execution). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(shadows = [HostStartShadows.ProvidersBeforeOnCreate::class, HostStartShadows.DeviceAndroidId::class,
    HostStartShadows.ActivityDisplay::class])
class RestrictedUserStartTest {

    companion object {
        @ClassRule
        @JvmField
        val servers = Launcher.standInServers()
    }

    @Test
    fun theStartsPermissionCheckStartsTheUsersCorrectiveAction() {
        // users.json: player2 lacks DemoCasino, whose restriction asks for id-verify
        Launcher.signIn("player2")

        val (started, activity) = Launcher.start()
        assertEquals(listOf("BootstrapActivity", "MainActivity", "GenericWebViewActivity"), started)
        assertEquals("https://myaccount.samplebrand.com/correctiveactions?permission=DemoCasino", activity.intent.getStringExtra("url"))
    }
}
