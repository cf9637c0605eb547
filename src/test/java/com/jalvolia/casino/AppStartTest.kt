/*
 * Starts the casino app from its launcher under Robolectric, with the class-rule servers running.
 * It first checks that the application object has its config manager and min-app repository and
 * sees a first launch. Launcher.start returns the names of the activities it started and the last
 * activity. A fresh install goes from BootstrapActivity to MainActivity, whose window shows Skip
 * and Sign Up.
 */
package com.jalvolia.casino

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.annotation.GraphicsMode

/** The start chain from the launcher with the stand-in servers up (its own JVM: the pom's app-start execution). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(shadows = [HostStartShadows.ProvidersBeforeOnCreate::class, HostStartShadows.DeviceAndroidId::class,
    HostStartShadows.ActivityDisplay::class])
class AppStartTest {

    companion object {
        /**
         * A class rule, so the servers start once before all tests of the class and stop after
         * them.
         */
        @ClassRule
        @JvmField
        val servers = Launcher.standInServers()
    }

    @Test
    fun aFreshInstallStartsUpToTheFirstLaunchPage() {
        val app = RuntimeEnvironment.getApplication() as MainApplication
        assertNotNull(app.appConfigManager)
        assertNotNull(app.minAppRepository)
        assertTrue(app.startupEnvironment.isFirstLaunch())

        val (started, activity) = Launcher.start()

        assertEquals(listOf("BootstrapActivity", "MainActivity"), started)
        assertTrue(Launcher.texts(activity.window.decorView).containsAll(listOf("Skip", "Sign Up")))
    }
}
