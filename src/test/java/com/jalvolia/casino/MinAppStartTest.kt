package com.jalvolia.casino

import android.content.Intent
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.annotation.GraphicsMode
import standin.obj
import java.io.File

/**
 * The forced upgrade: the min-app check reads the cache that the min-app worker fills from the stand-in (product-config.json's
 * minApp) once the network is up; a silent push refreshes it (its own JVM: the pom's app-start execution).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(shadows = [HostStartShadows.ProvidersBeforeOnCreate::class, HostStartShadows.DeviceAndroidId::class,
    HostStartShadows.ActivityDisplay::class])
class MinAppStartTest {

    companion object {
        @ClassRule
        @JvmField
        val servers = Launcher.standInServers()
    }

    private val UPGRADE = "A new version of the app is required. Update now to keep playing."
    private val app = RuntimeEnvironment.getApplication()
    private val cache = File(app.filesDir, "min-app-cache.json")

    @Test
    fun aMinimumBelowTheBuildLetsTheLobbyOnAndARaisedOneThatASilentPushFetchesShowsTheUpgradeScreenOnTheNextStart() {
        // nothing is cached on the first start: the check lets the app on and its own refresh fetches the stand-in's minimum
        val (started, activity) = Launcher.start()
        assertEquals(listOf("BootstrapActivity", "MainActivity"), started)
        awaitCache("244000000")
        // the lobby's own check reads it: 244000000 is below the app's build (244631901), so the lobby shows
        Launcher.tap(activity.window.decorView, "Skip")
        val lobby = Launcher.awaitTexts(activity.window.decorView) { "Slots" in it }
        assertTrue("lobby text: $lobby", "Slots" in lobby)

        // the minimum is raised above the app's build, and a silent push to the manifest's FCM service asks for a refresh
        servers.server.state.config.obj("minApp").obj("CasinoMinAppBuildNumbers").addProperty("Android", 244631902)
        val fcm = app.packageManager.resolveService(Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.packageName), 0)!!
        @Suppress("UNCHECKED_CAST")
        val service = Robolectric.buildService(Class.forName(fcm.serviceInfo.name) as Class<FirebaseMessagingService>).create().get()
        service.onMessageReceived(RemoteMessage.Builder("casino@fcm.example").addData("extra", """{"minapp-refresh-cache":true}""").build())
        awaitCache("244631902")

        // the next start shows the upgrade screen instead of starting up
        val (next, upgrade) = Launcher.start()
        assertEquals(listOf("BootstrapActivity", "MinAppActivity"), next)
        val texts = Launcher.awaitTexts(upgrade.window.decorView) { UPGRADE in it }
        assertTrue("upgrade screen: $texts", UPGRADE in texts)
    }

    /** Waits (at most 60 s, the main looper and real time moving on) until the min-app cache holds [minimum]. */
    private fun awaitCache(minimum: String) {
        repeat(300) {
            if (cache.isFile && minimum in cache.readText()) return
            Launcher.step()
        }
        throw AssertionError("min-app cache: ${cache.takeIf { it.isFile }?.readText()}")
    }
}
