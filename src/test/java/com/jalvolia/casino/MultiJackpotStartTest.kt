package com.jalvolia.casino

import com.google.firebase.database.FirebaseDatabase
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
import standin.s

/**
 * The multi-jackpot mode and the jackpot hub switched on by the app's feature overrides (its own JVM: the pom's app-start
 * execution): the signed-in lobby shows the jackpot amounts of the Realtime Database stand-in, and its jackpot footer opens
 * the hub listing the jackpots of the stand-in's data; a page's FeaturedJackpots widget shows its jackpot's games and pot.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(shadows = [HostStartShadows.ProvidersBeforeOnCreate::class, HostStartShadows.DeviceAndroidId::class,
    HostStartShadows.ActivityDisplay::class])
class MultiJackpotStartTest {

    companion object {
        @ClassRule
        @JvmField
        val servers = Launcher.standInServers()
    }

    @Test
    fun theLobbyShowsTheDatabasesJackpotAmountsAndTheFooterOpensTheHub() {
        val features = (RuntimeEnvironment.getApplication() as MainApplication).featureConfigurationCoordinator
        listOf("Casino_Multi_Jackpot_Enabled", "MJPG_JackpotsEnabled", "MJPG_JackpotHub", "CAS_LOBBYV3_WIDGET_FEATURED_JP_ENABLED").forEach {
            features.saveOverride(it, Feature(it, FeatureOverride.OVERRIDE_ON_FEATURE_FLAG_ON, "1"))
        }
        Launcher.signIn()
        val (_, activity) = Launcher.start()
        val root = activity.window.decorView
        Launcher.tap(root, "Skip")

        // jackpots.json: the grand pot's 25,480.50 in the lobby's jackpot footer, and a new amount that the Realtime
        // Database stand-in's jackpot (the token's database) is given
        Launcher.awaitTexts(root) { "\$25.5K" in it }
        FirebaseDatabase.getInstance(servers.server.state.config.obj("jackpotFirebase").s("databaseURL"))
            .getReference("jackpots/jp-1/pots/jp-1-grand/state/progressive").setValue(31200.0)
        val lobby = Launcher.awaitTexts(root) { "\$31.2K" in it }
        assertTrue("lobby text: $lobby", "\$31.2K" in lobby)

        // Table Games: the FeaturedJackpots widget of Jackpot Games, Mega Drop's one pot (jackpots.json) on its four games
        Launcher.tap(root, "Table Games")
        val page = Launcher.awaitTexts(root) { "Featured Jackpots" in it && "\$8,750" in it }
        assertTrue("lobby text: $page", page.containsAll(listOf("Featured Jackpots", "\$8,750")))
        val games = listOf("Pyramid Riches", "Dragon Gold", "Buffalo Run", "Lucky Clover")
        assertTrue("tile names: ${Launcher.descriptions(root)}", Launcher.descriptions(root).containsAll(games))

        // the footer opens the jackpot hub, which lists the jackpot
        Launcher.tap(root, "Jackpot Image")
        val hub = Launcher.awaitTexts(null) { "Golden Jackpot" in it }
        assertTrue("hub text: $hub", hub.containsAll(listOf("Available Jackpots", "Golden Jackpot", "Grand", "Major")))
    }
}
