package com.jalvolia.casino

import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.annotation.GraphicsMode

/**
 * The header's balance opens the financial SDK's deposit sheet for a signed-in user; a completed deposit closes it, and the app
 * lives on through the background and back (its own JVM: the pom's app-start execution).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(shadows = [HostStartShadows.ProvidersBeforeOnCreate::class, HostStartShadows.DeviceAndroidId::class,
    HostStartShadows.ActivityDisplay::class])
class DepositStartTest {

    companion object {
        @ClassRule
        @JvmField
        val servers = Launcher.standInServers()
    }

    @Test
    fun theHeadersBalanceOpensTheDepositSheetWhichACompletedDepositClosesAndTheAppLivesOn() {
        val activity = SignedInStart.lobby()
        Launcher.tap(activity.window.decorView, "\$250.00")
        val page = SignedInStart.sheetPage(activity, sheetType)
        assertTrue("deposit page: $page", page.path.endsWith("/deposit"))

        // the page tells of the completed deposit through the app's bridge; the sheet closes, and the app lives on, in the
        // background and back
        val bridge = shadowOf(SignedInStart.sheetWebView(activity, sheetType)).getJavascriptInterface("dkAndroidJsBridge")
        bridge.javaClass.getMethod("invokeAction", String::class.java).invoke(bridge, """{"name":"QUICK_DEPOSIT_SUCCESSFUL","payloadJson":""}""")
        Launcher.awaitTexts(activity.window.decorView) { SignedInStart.sheet(activity, sheetType) == null }
        assertNull(SignedInStart.sheet(activity, sheetType))
        Launcher.backgroundAndBack()
        assertTrue(Launcher.awaitTexts(activity.window.decorView, 10) { false }.contains("\$250.00"))
    }

    private val sheetType = "EmbeddedDepositBottomSheetDialogFragment"
}
