package com.jalvolia.mobilebase.common.ui.screens.devSettings

import android.app.Application
import com.jalvolia.casino.Launcher
import com.jalvolia.casino.ui.PageHost
import com.jalvolia.common.util.CrashAppException
import com.jalvolia.mobilebase.geo.manager.GeoStart
import com.jalvolia.mobilebase.navigation.MobileBaseScreen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** J36, the mobile base's developer settings as the dev graph's route composes it, with its three view models (the geolocation SDK started as the app starts it). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MobileBaseDevSettingsTest {
    private val host = PageHost(signedIn = true)

    @After
    fun tearDown() = host.close()

    @Test
    fun theRowsOpenTheirPagesLogoutSignsOutAndCrashNowCrashes() {
        val geo = GeoStart.reset()
        val root = host.compose { MobileBaseDevSettings() }.window.decorView

        Launcher.tap(root, "Feature Flag List")
        Launcher.tap(root, "Geo Sdk Event History")
        assertEquals(listOf(MobileBaseScreen.ApplicationFeatureList.route, MobileBaseScreen.GeoSdkEventHistory.route), host.navigation.links())

        Launcher.tap(root, "Logout")
        assertTrue(host.auth.named("logOut").isNotEmpty())
        // and out of the geolocation SDK
        geo.await { geo.tracked.named("trackGeoEvent").any { (it[0] as Map<*, *>)["Action"] == "geolocation logout" } }

        assertThrows(CrashAppException::class.java) { Launcher.tap(root, "Crash Now") }
    }
}
