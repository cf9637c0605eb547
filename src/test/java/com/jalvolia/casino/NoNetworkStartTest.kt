package com.jalvolia.casino

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.annotation.GraphicsMode

/** With no server to answer, the launcher's network check fails (its own JVM: the pom's app-start execution). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(shadows = [HostStartShadows.ProvidersBeforeOnCreate::class, HostStartShadows.DeviceAndroidId::class])
class NoNetworkStartTest {

    @Test
    fun anUnreachableHostLeadsToTheNoNetworkScreen() {
        val (started, _) = Launcher.start()

        assertEquals(listOf("BootstrapActivity", "NoNetworkActivity"), started)
    }
}
