package com.jalvolia.casino

import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.annotation.GraphicsMode

/**
 * The account page's Withdraw opens the financial SDK's withdrawal sheet for a signed-in user, whose close leaves the app on the
 * account page (its own JVM: the pom's app-start execution).
 */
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
    fun theAccountPagesWithdrawOpensTheWithdrawalSheetWhoseCloseLeavesTheAppOnTheAccountPage() {
        val activity = SignedInStart.lobby()
        SignedInStart.accountPage(activity)
        Launcher.tap(activity.window.decorView, "Withdraw")
        val page = SignedInStart.sheetPage(activity, sheetType)
        assertTrue("withdrawal page: $page", page.path.endsWith("/withdrawal/form"))

        // the sheet's close control closes it, and the app lives on at the account page
        Launcher.tap(SignedInStart.sheet(activity, sheetType)!!.dialog!!.window!!.decorView, "Close")
        Launcher.awaitTexts(activity.window.decorView) { SignedInStart.sheet(activity, sheetType) == null }
        assertNull(SignedInStart.sheet(activity, sheetType))
        assertTrue(Launcher.awaitTexts(activity.window.decorView, 10) { false }.contains("Log Out"))
    }

    private val sheetType = "SecureWithdrawalWebViewFragment"
}
