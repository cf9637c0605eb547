package com.jalvolia.casino

import android.view.View
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextRange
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
 * Past the first-launch page the lobby shows its pages and games from the stand-in, a tab tapped shows its page's games,
 * and the search button opens the game search; backed out of, the app starts again in the same process to the lobby (its own
 * JVM: the pom's app-start execution).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(shadows = [HostStartShadows.ProvidersBeforeOnCreate::class, HostStartShadows.DeviceAndroidId::class,
    HostStartShadows.ActivityDisplay::class])
class LobbyStartTest {

    companion object {
        @ClassRule
        @JvmField
        val servers = Launcher.standInServers()
    }

    @Test
    fun skippingTheFirstLaunchPageShowsTheLobbyFromTheStandInData() {
        val (started, activity) = Launcher.start()
        assertEquals(listOf("BootstrapActivity", "MainActivity"), started)
        val root = activity.window.decorView

        Launcher.tap(root, "Skip")
        // the pages of stubs/standin/data/categories.json, and the first one's tiles named by their images (games.json)
        val texts = Launcher.awaitTexts(root) { it.containsAll(listOf("Slots", "Table Games")) && "Golden Reels" in tileNames(root) }

        assertTrue("lobby text: $texts", texts.containsAll(listOf("Slots", "Table Games")))
        assertTrue("tile names: ${tileNames(root)}", tileNames(root).containsAll(listOf("Golden Reels", "Lucky Sevens")))

        // the second page's tab shows that page's games
        Launcher.tap(root, "Table Games")
        Launcher.awaitTexts(root) { "Classic Blackjack" in tileNames(root) }
        assertTrue("tile names: ${tileNames(root)}", tileNames(root).containsAll(listOf("Classic Blackjack", "Live Roulette")))

        // the search button (the round one before the tabs) opens the search; part of a name lists the games that match
        // it (games.json), and text that matches none shows the no-results banner
        val tab = nodes(root).first { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == "Slots" } == true }.boundsInRoot
        nodes(root).first { it.config.getOrNull(SemanticsProperties.Role) == Role.Button && SemanticsProperties.Text !in it.config &&
            it.boundsInRoot.center.y in tab.top..tab.bottom && it.boundsInRoot.right <= tab.left
        }.config[SemanticsActions.OnClick].action!!.invoke()
        Launcher.awaitTexts(root) { field(root) != null }
        type(root, "EN")
        val found = Launcher.awaitTexts(root) { "Search Results" in it }
        assertTrue("search text: $found", found.containsAll(listOf("Golden Reels", "Lucky Sevens")) &&
            listOf("Classic Blackjack", "Live Roulette").none { it in found })
        type(root, "zzz")
        val none = Launcher.awaitTexts(root) { texts -> texts.any { it.startsWith("No results found for") } }
        assertTrue("search text: $none", "No results found for zzz" in none && "Search Results" !in none)
        // a letter typed with the caret moved before the text lands there
        type(root, "ucky")
        Launcher.awaitTexts(root) { "Search Results" in it }
        field(root)!!.config[SemanticsActions.SetSelection].action!!.invoke(0, 0, false)
        Launcher.awaitTexts(root, 5) { field(root)!!.config[SemanticsProperties.TextSelectionRange] == TextRange(0) }
        field(root)!!.config[SemanticsActions.InsertTextAtCursor].action!!.invoke(AnnotatedString("L"))
        Launcher.awaitTexts(root, 5) { field(root)!!.config[SemanticsProperties.EditableText].text != "ucky" }
        assertEquals("Lucky", field(root)!!.config[SemanticsProperties.EditableText].text)

        // backed out of (finished), the app starts again in the same process and shows the lobby
        Launcher.controllers.last().apply { get().finish() }.pause().stop().destroy()
        val (again, next) = Launcher.start()
        assertEquals(listOf("BootstrapActivity", "MainActivity"), again)
        val texts2 = Launcher.awaitTexts(next.window.decorView) { it.containsAll(listOf("Slots", "Table Games")) }
        assertTrue("lobby text: $texts2", texts2.containsAll(listOf("Slots", "Table Games")))
    }

    private fun nodes(root: View) = Launcher.composeRoots(root).flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }

    private fun field(root: View) = nodes(root).firstOrNull { SemanticsActions.SetText in it.config }

    /** Types [text] into the search field, as the keyboard would. */
    private fun type(root: View, text: String) = field(root)!!.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))

    private fun tileNames(root: View) = Launcher.descriptions(root)
}
