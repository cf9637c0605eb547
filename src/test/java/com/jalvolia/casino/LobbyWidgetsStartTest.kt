package com.jalvolia.casino

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.google.gson.JsonObject
import com.jalvolia.mobilebase.featuremanagement.data.Feature
import com.jalvolia.mobilebase.featuremanagement.data.FeatureOverride
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.annotation.GraphicsMode

/**
 * The lobby's widgets as the app's feature overrides turn them on (its own JVM: the pom's app-start execution), on a screen
 * tall enough to show a page's widgets at once: the marketing carousel and strapline of the zones that categories.json names,
 * the carousel's Opt In of a promotion without terms, the featured jackpot of another category's games, and the Daily Rewards
 * card of a user whose data makes the reward available.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(qualifiers = "h1200dp", shadows = [HostStartShadows.ProvidersBeforeOnCreate::class, HostStartShadows.DeviceAndroidId::class,
    HostStartShadows.ActivityDisplay::class])
class LobbyWidgetsStartTest {

    companion object {
        @ClassRule
        @JvmField
        val servers = Launcher.standInServers { state ->
            // the signed-in user's Gamified Rewards promotion (promotions.json) is a daily reward available now
            state.namedUser!!.add("promotionStatusIds", JsonObject().apply { addProperty("5001", 6) })
        }
    }

    @Test
    fun theWidgetsShowTheDataAndTheirActionsReachTheStandIn() {
        listOf("MJPG_JackpotsEnabled", "CAS_LOBBYV3_WIDGET_FEATURED_JP_ENABLED", "Casino_LobbyV3_Widget_Marketing_Carousel_Enabled",
            "Casino_LobbyV3_Widget_Marketing_Strapline_Enabled").forEach {
            (RuntimeEnvironment.getApplication() as MainApplication).featureConfigurationCoordinator
                .saveOverride(it, Feature(it, FeatureOverride.OVERRIDE_ON_FEATURE_FLAG_ON, "1"))
        }
        Launcher.signIn()
        val root = Launcher.start().second.window.decorView
        Launcher.tap(root, "Skip")

        // Slots: each promotion shows only where the query names its zone (promotions.json: Table Boost's card, Friday Spins' line)
        val zones = listOf("Promotions", "Opt In", "Free spins every Friday on Golden Reels.")
        val slots = Launcher.awaitTexts(root) { it.containsAll(zones) }
        assertTrue("lobby text: $slots", slots.containsAll(zones))
        // no terms to read first: Opt In opts in, and the refreshed card offers the promotion's own action
        Launcher.tap(root, "Opt In")
        val optedIn = Launcher.awaitTexts(root) { "Play Now" in it }
        assertTrue("lobby text: $optedIn", "Play Now" in optedIn && "Opt In" !in optedIn)
        assertTrue(servers.server.state.promotionOptedIn(servers.server.state.namedUser, 5002))

        // Table Games: Mega Drop's one pot (jackpots.json) on the four games of Jackpot Games, which View All opens
        Launcher.tap(root, "Table Games")
        val page = Launcher.awaitTexts(root) { "Featured Jackpots" in it && "Spin and Win" in it }
        assertTrue("lobby text: $page", page.containsAll(listOf("Featured Jackpots", "\$8,750", "View All", "Spin and Win")))
        val games = listOf("Pyramid Riches", "Dragon Gold", "Buffalo Run", "Lucky Clover")
        assertTrue("tile names: ${Launcher.descriptions(root)}", Launcher.descriptions(root).containsAll(games))

        // the Daily Rewards card's tap redeems: the daily rewards page of the promotion
        Launcher.tap(root, "Spin and Win")
        val loaded = { Launcher.windows().flatMap { webViews(it) }.mapNotNull { shadowOf(it).lastLoadedUrl } }
        Launcher.awaitTexts(root) { loaded().any { "/dailyrewards/5001" in it } }
        assertTrue("web views: ${loaded()}", loaded().any { "/dailyrewards/5001" in it })
    }

    private fun webViews(view: View): List<WebView> = if (view is WebView) listOf(view)
        else (view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { webViews(group.getChildAt(it)) } }.orEmpty()
}
