package com.jalvolia.casino

import android.util.Log
import com.google.firebase.FirebaseApp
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
import org.robolectric.shadows.ShadowLog

/**
 * A signed-in lobby's services from the stand-in (its own JVM: the pom's app-start execution): the jackpot amounts in the
 * Firebase Realtime Database that the jackpot token names, the casino-credits card, and the deep-link SDK's pending
 * Olympia event logged to Analytics.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(shadows = [HostStartShadows.ProvidersBeforeOnCreate::class, HostStartShadows.DeviceAndroidId::class,
    HostStartShadows.ActivityDisplay::class])
class SignedInLobbyStartTest {

    companion object {
        @ClassRule
        @JvmField
        val servers = Launcher.standInServers()
    }

    @Test
    fun theLobbyShowsTheJackpotDatabasesAmountsAndTheCasinoCreditsAndThePendingOlympiaEventIsLogged() {
        // Analytics' own log of each event it logs
        ShadowLog.setLoggable("FA", Log.VERBOSE)
        Launcher.signIn()
        // the jackpots as the remote config turns them on where a market has them (the bundled defaults leave them off)
        (RuntimeEnvironment.getApplication() as MainApplication).featureConfigurationCoordinator.saveOverride(
            "MJPG_JackpotsEnabled", Feature("MJPG_JackpotsEnabled", FeatureOverride.OVERRIDE_ON_FEATURE_FLAG_ON, "1"))
        val (_, activity) = Launcher.start()
        val root = activity.window.decorView
        Launcher.tap(root, "Skip")

        // jackpots.json: the grand pot's 25,480.50 on the tiles of its games
        assertTrue(Launcher.awaitTexts(root) { "\$25,481" in it }.contains("\$25,481"))
        // a new amount in the database of the jackpot app that the lobby made from the token (the service writes it again
        // until the lobby's listener is there to hear it)
        var writes = 0
        val changed = Launcher.awaitTexts(root) { texts ->
            if ("\$26,001" !in texts) FirebaseApp.getApps(activity).firstOrNull { it.name == "FB_DYNAMIC_CATEGORY_JACKPOT" }?.let {
                FirebaseDatabase.getInstance(it).getReference("jackpots/jp-1/pots/jp-1-grand/state/progressive").setValue(26000.75 + writes++ % 2 / 10.0)
            }
            "\$26,001" in texts
        }
        assertTrue("lobby text: $changed", "\$26,001" in changed)

        // users.json: the user's casino credits for any game (5; the 10 for one game are not global), in
        // product-config.json's currency template
        Launcher.tap(root, "Table Games")
        val credits = Launcher.awaitTexts(root) { texts -> texts.any { it.startsWith("\$5 available") } }
        assertTrue("lobby text: $credits", credits.any { it.startsWith("\$5 available") })

        // product-config.json's pending event, polled with the device's install key (the casino site's STIDN cookie)
        val logged = { ShadowLog.getLogsForTag("FA").any { "Logging event: origin=app,name=Appinstallattributed" in it.msg } }
        Launcher.awaitTexts(root) { logged() }
        assertTrue("Analytics log: ${ShadowLog.getLogsForTag("FA").map { it.msg }}", logged())
    }
}
