package com.jalvolia.casino

import com.jalvolia.casino.navigation.CasinoScreen
import com.jalvolia.mobilebase.navigation.MobileBaseScreen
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
 * The developer settings as CasinoNavHost composes them, opened from the lobby as its Dev Settings button opens them: their
 * Examples entry opens the mobile base's examples page, and the casino examples open at the tab asked for (its own JVM: the
 * pom's app-start execution).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(shadows = [HostStartShadows.ProvidersBeforeOnCreate::class, HostStartShadows.DeviceAndroidId::class,
    HostStartShadows.ActivityDisplay::class])
class ExamplesStartTest {

    companion object {
        @ClassRule
        @JvmField
        val servers = Launcher.standInServers()
    }

    @Test
    fun theDeveloperSettingsExamplesEntryOpensTheMobileBaseExamplesPage() {
        val activity = Launcher.start().second as MainActivity
        val root = activity.window.decorView
        Launcher.tap(root, "Skip")
        Launcher.awaitTexts(root) { "Promos" in it }
        // as the lobby's Dev Settings button does (it shows on debug builds, developer environments and accounts only)
        activity.navigationManager.navigate(MobileBaseScreen.DeveloperSettings.route)
        Launcher.awaitTexts(root) { "Examples" in it }
        Launcher.tap(root, "Examples")
        val page = Launcher.awaitTexts(root) { "Mobile Base Examples" in it }
        assertTrue("page: $page", "Examples" in page && "Mobile Base Examples" in page)

        // the casino examples opened at a tab reach their page with that tab
        var reached: String? = null
        activity.navigationManager.addOnDestinationChangedListener { _, destination, args ->
            reached = "${destination.route} ${args?.getInt("selectedTab")}"
        }
        activity.navigationManager.navigate(CasinoScreen.Examples.selectTab(1))
        Launcher.awaitTexts(root, 10) { reached == "cs_examples?selectedTab={selectedTab} 1" }
        assertEquals("cs_examples?selectedTab={selectedTab} 1", reached)
    }
}
