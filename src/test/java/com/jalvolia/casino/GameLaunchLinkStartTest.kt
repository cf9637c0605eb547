package com.jalvolia.casino

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getAllSemanticsNodes
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.annotation.GraphicsMode

/**
 * A game-launch link opening the app, signed in (its own JVM: the pom's app-start execution): a demo launch needs no
 * location check, so the game view loads the URL of the stand-in's launch answer for that game and mode; its close
 * shows the lobby, and the link's game is not launched again; the casino credits that the close fetches leave a game's
 * credits dialog and the Global Casino Credits card at the user's credits.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(shadows = [HostStartShadows.ProvidersBeforeOnCreate::class, HostStartShadows.DeviceAndroidId::class,
    HostStartShadows.ActivityDisplay::class])
class GameLaunchLinkStartTest {

    companion object {
        @ClassRule
        @JvmField
        val servers = Launcher.standInServers()
    }

    @Test
    fun aDemoLaunchLinkOpensTheGameViewOnTheStandInsUrlForThatGameOnceAndItsCloseShowsTheLobby() {
        Launcher.signIn()
        val (_, activity) = Launcher.start("gnog://cs/game/launch/g-101/demo")
        Launcher.tap(activity.window.decorView, "Skip")

        // the stand-in's launch answer: its launch base, the game's path and guid (games.json) and the mode
        val expected = "https://games.example/launch/golden-reels?guid=g-101&mode=Demo&session="
        Launcher.awaitTexts(null) { Launcher.windows().flatMap { webViews(it) }.any { shadowOf(it).lastLoadedUrl.orEmpty().startsWith(expected) } }
        val loaded = Launcher.windows().flatMap { webViews(it) }.map { shadowOf(it).lastLoadedUrl }
        assertTrue("game views: $loaded", loaded.any { it.orEmpty().startsWith(expected) })

        // the game view's close button (an icon without a description, at the toolbar's start) shows the lobby, which
        // stays: the link's game is not launched again
        val root = activity.window.decorView
        Launcher.composeRoots(root).flatMap { it.semanticsOwner.getAllSemanticsNodes(false) }.filter { it.config.contains(SemanticsActions.OnClick) }
            .minBy { it.boundsInWindow.left }.config[SemanticsActions.OnClick].action!!.invoke()
        Launcher.awaitTexts(root) { "Recently Played" in it }
        val stay = Launcher.awaitTexts(root, 10) { false }
        val launches = servers.server.state.launches.values.filter { it == "g-101" }
        assertTrue("lobby text: $stay, launches: $launches", "Recently Played" in stay && launches.size == 1)

        // the close fetches the user's global casino credits, those for any game (users.json: $10 for Golden Reels, $5
        // for any), each eligible game's beside its own: Golden Reels' credits dialog $15, the card $5
        Launcher.tap(root, "Golden Reels")
        val dialog = Launcher.awaitTexts(null) { "PLAY WITH CASH" in it }
        Launcher.tap(root, "Table Games")
        val card = Launcher.awaitTexts(root) { "Global Casino Credits" in it }
        assertTrue("credits dialog: $dialog, Table Games text: $card",
            "Casino credits available: \$15\n" in dialog && card.any { it.startsWith("\$5 available") })
    }

    private fun webViews(view: View): List<WebView> = when (view) {
        is WebView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { webViews(view.getChildAt(it)) }
        else -> emptyList()
    }
}
