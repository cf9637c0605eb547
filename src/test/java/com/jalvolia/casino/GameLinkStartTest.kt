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
 * A game-info link opens the app and, past the first-launch page, the game's info; another game's link while the app lives opens
 * that game's info (its own JVM: the pom's app-start execution).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(shadows = [HostStartShadows.ProvidersBeforeOnCreate::class, HostStartShadows.DeviceAndroidId::class,
    HostStartShadows.ActivityDisplay::class])
class GameLinkStartTest {

    companion object {
        @ClassRule
        @JvmField
        val servers = Launcher.standInServers()
    }

    @Test
    fun aGameInfoLinkShowsThatGameFromTheStandInDataAsALaterLinkShowsItsGame() {
        val (started, activity) = Launcher.start("gnog://cs/game/info/g-201")
        assertEquals(listOf("BootstrapActivity", "MainActivity"), started)

        Launcher.tap(activity.window.decorView, "Skip")
        // g-201 in stubs/standin/data/games.json, with its bets
        val texts = Launcher.awaitTexts(activity.window.decorView) { it.contains("Classic Blackjack") }

        assertTrue("game info text: $texts", texts.containsAll(listOf("Classic Blackjack", "Min $1 | Max $500")))

        // another game's link while the app lives: a second start, whose link the living MainActivity gets and shows
        val (again, same) = Launcher.start("gnog://cs/game/info/g-102")
        assertEquals(listOf("BootstrapActivity", "MainActivity"), again)
        assertEquals(activity, same)
        val next = Launcher.awaitTexts(null) { it.contains("Min $0.10 | Max $50") }
        assertTrue("game info text: $next", next.containsAll(listOf("Lucky Sevens", "Min $0.10 | Max $50")))
    }
}
