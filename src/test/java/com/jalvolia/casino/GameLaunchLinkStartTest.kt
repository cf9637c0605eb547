package com.jalvolia.casino

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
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
 * location check, so the game view loads the URL of the stand-in's launch answer for that game and mode.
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
    fun aDemoLaunchLinkOpensTheGameViewOnTheStandInsUrlForThatGame() {
        Launcher.signIn()
        val (_, activity) = Launcher.start("gnog://cs/game/launch/g-101/demo")
        Launcher.tap(activity.window.decorView, "Skip")

        // the stand-in's launch answer: its launch base, the game's path and guid (games.json) and the mode
        val expected = "https://games.example/launch/golden-reels?guid=g-101&mode=Demo&session="
        Launcher.awaitTexts(null) { Launcher.windows().flatMap { webViews(it) }.any { shadowOf(it).lastLoadedUrl.orEmpty().startsWith(expected) } }
        val loaded = Launcher.windows().flatMap { webViews(it) }.map { shadowOf(it).lastLoadedUrl }
        assertTrue("game views: $loaded", loaded.any { it.orEmpty().startsWith(expected) })
    }

    private fun webViews(view: View): List<WebView> = when (view) {
        is WebView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { webViews(view.getChildAt(it)) }
        else -> emptyList()
    }
}
