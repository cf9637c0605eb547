package com.jalvolia.casino

import com.jalvolia.mobilebase.featuremanagement.data.Feature
import com.jalvolia.mobilebase.featuremanagement.data.FeatureOverride
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.annotation.GraphicsMode
import standin.obj

/**
 * Now Games switched on as the app switches it: the product config that the stand-in serves enables it and names its
 * category (Table Games), and the app's feature overrides turn its flag on. A signed-in lobby then shows the Now Games
 * button (its own JVM: the pom's app-start execution). A game tapped in its menu starts a Now Games launch, whose hard
 * location check meets the stand-in's licence refusal before the now_games_view opens: it ends at the troubleshooter.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(shadows = [HostStartShadows.ProvidersBeforeOnCreate::class, HostStartShadows.DeviceAndroidId::class,
    HostStartShadows.ActivityDisplay::class])
class NowGamesStartTest {

    companion object {
        @ClassRule
        @JvmField
        val servers = Launcher.standInServers { state ->
            state.config.obj("productConfig").obj("siteExperience").obj("US-CS-GNOG").run {
                addProperty("isNowGamesCasinoGameEnabled", true)
                addProperty("nowGamesDynamicCategoryId", 102)
            }
        }
    }

    @Test
    fun theSignedInLobbyShowsTheNowGamesButtonWhoseArrowOpensItsMenu() {
        val flag = "SB_Casino_NOW_Games_Enabled"
        (RuntimeEnvironment.getApplication() as MainApplication).featureConfigurationCoordinator
            .saveOverride(flag, Feature(flag, FeatureOverride.OVERRIDE_ON_FEATURE_FLAG_ON, "0"))
        Launcher.signIn()
        val (_, activity) = Launcher.start()
        val root = activity.window.decorView
        Launcher.tap(root, "Skip")

        // the button shows the category's first game (games.json: Classic Blackjack), its arrow opens the menu of the rest
        Launcher.awaitTexts(root) { "Now Games FAB Menu Icon" in Launcher.descriptions(root) }
        Launcher.tap(root, "Now Games FAB Menu Icon")
        val menu = Launcher.awaitTexts(root) { "LIVE ROULETTE" in it }
        assertTrue("lobby text: $menu", menu.containsAll(listOf("LIVE ROULETTE", "CLASSIC BLACKJACK")))


        // a game of the menu starts a Now Games launch, which the hard location check gates: it ends at the troubleshooter
        Launcher.tap(root, "LIVE ROULETTE")
        val launched = Launcher.awaitTexts(null) { "We Cannot Locate You" in it }
        assertTrue("after LIVE ROULETTE: $launched", launched.containsAll(listOf("We Cannot Locate You", "Recheck Location")))
    }
}
