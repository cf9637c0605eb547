package com.jalvolia.casino

import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.annotation.GraphicsMode

/** The account page's Withdraw opens the financial SDK's withdrawal sheet for a signed-in user (its own JVM: the pom's app-start execution). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(shadows = [HostStartShadows.ProvidersBeforeOnCreate::class, HostStartShadows.DeviceAndroidId::class,
    HostStartShadows.ActivityDisplay::class])
class WithdrawalStartTest {

    companion object {
        @ClassRule
        @JvmField
        val servers = Launcher.standInServers()
    }

    @Test
    fun theAccountPagesWithdrawOpensTheWithdrawalSheetWithTheWithdrawalPage() {
        val activity = SignedInStart.lobby()
        SignedInStart.accountPage(activity)
        Launcher.tap(activity.window.decorView, "Withdraw")
        val page = SignedInStart.sheetPage(activity, "SecureWithdrawalWebViewFragment")
        assertTrue("withdrawal page: $page", page.path.endsWith("/withdrawal/form"))
    }
}
