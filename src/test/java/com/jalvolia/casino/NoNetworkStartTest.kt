package com.jalvolia.casino

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/** With no server to answer, the launcher's network check fails (its own JVM: the pom's app-start execution). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(shadows = [HostStartShadows.ProvidersBeforeOnCreate::class, HostStartShadows.DeviceAndroidId::class,
    HostStartShadows.ActivityDisplay::class])
class NoNetworkStartTest {

    @Test
    fun anUnreachableHostLeadsToTheNoNetworkScreen() {
        val (started, _) = Launcher.start()

        assertEquals(listOf("BootstrapActivity", "NoNetworkActivity"), started)
        // the dialog's strings from the app's resources (the app name among them), in the app's font
        val texts = Launcher.texts(ShadowDialog.getLatestDialog().window!!.decorView)
        assertTrue("dialog text: $texts", texts.containsAll(listOf("No Internet Connection", "Casino needs an internet connection. Check your connection and try again.")))
    }
}
