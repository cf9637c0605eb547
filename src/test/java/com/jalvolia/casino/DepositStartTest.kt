package com.jalvolia.casino

import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.annotation.GraphicsMode

/** The header's balance opens the financial SDK's deposit sheet for a signed-in user (its own JVM: the pom's app-start execution). */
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
    fun theHeadersBalanceOpensTheDepositSheetWithTheDepositPage() {
        val activity = SignedInStart.lobby()
        Launcher.tap(activity.window.decorView, "\$250.00")
        val page = SignedInStart.sheetPage(activity, "EmbeddedDepositBottomSheetDialogFragment")
        assertTrue("deposit page: $page", page.path.endsWith("/deposit"))
    }
}
