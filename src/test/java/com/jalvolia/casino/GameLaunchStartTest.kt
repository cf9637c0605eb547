package com.jalvolia.casino

import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.annotation.GraphicsMode

/**
 * A signed-in user's tile tap in the lobby (its own JVM: the pom's app-start execution): the user has casino credits for
 * the game (users.json), so the credits dialog comes first; playing with cash then goes through the hard location check,
 * which the stand-in's licence refusal fails, and the launch ends at the location troubleshooter.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(shadows = [HostStartShadows.ProvidersBeforeOnCreate::class, HostStartShadows.DeviceAndroidId::class,
    HostStartShadows.ActivityDisplay::class])
class GameLaunchStartTest {

    companion object {
        @ClassRule
        @JvmField
        val servers = Launcher.standInServers()
    }

    @Test
    fun aTileTapWithCasinoCreditsAsksFirstAndACashLaunchEndsAtTheLocationCheck() {
        Launcher.signIn()
        val (_, activity) = Launcher.start()
        val root = activity.window.decorView
        Launcher.tap(root, "Skip")
        Launcher.awaitTexts(root) { "Recently Played" in it }

        // Golden Reels (g-101): $10 of credits for it and $5 for any game (users.json), its minimum bet $0.20
        Launcher.tap(root, "Golden Reels")
        val credits = Launcher.awaitTexts(null) { "PLAY WITH CASH" in it }
        assertTrue("credits dialog: $credits", credits.containsAll(listOf("PLAY WITH CASINO CREDITS", "PLAY WITH CASH")))

        Launcher.tap(Launcher.windows().last { "PLAY WITH CASH" in Launcher.texts(it) }, "PLAY WITH CASH")
        val located = Launcher.awaitTexts(null) { "We Cannot Locate You" in it }
        assertTrue("after PLAY WITH CASH: $located", located.containsAll(listOf("We Cannot Locate You", "Recheck Location")))
    }
}
