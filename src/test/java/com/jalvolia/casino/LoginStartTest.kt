package com.jalvolia.casino

import com.jalvolia.accountplatform.APWebViewActivity
import com.jalvolia.accountplatform.AccountPlatformEntry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.annotation.GraphicsMode

/** J10: the lobby's Log In through the app's launcher, its auth middleware and the account platform SDK (its own JVM: the pom's app-start execution). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(shadows = [HostStartShadows.ProvidersBeforeOnCreate::class, HostStartShadows.DeviceAndroidId::class,
    HostStartShadows.ActivityDisplay::class])
class LoginStartTest {

    companion object {
        @ClassRule
        @JvmField
        val servers = Launcher.standInServers()
    }

    @Test
    fun logInOpensTheAccountPlatformsLoginPageOnceTheEasyLoginComplianceIsKnown() {
        val (_, activity) = Launcher.start()
        val root = activity.window.decorView
        Launcher.tap(root, "Skip")
        Launcher.awaitTexts(root) { "Log In" in it }

        Launcher.tap(root, "Log In")
        val page = Launcher.nextStarted()

        // the stand-in's feature config has no spam-login flag, so the app logs in through loginComposable
        assertEquals(APWebViewActivity::class.java.name, page?.component?.className)
        assertEquals(AccountPlatformEntry.LOGIN, page!!.getSerializableExtra("ApEntry"))
        // the easy-login compliance check (its config from the stand-in) ran before the page was opened
        assertTrue(page.hasExtra("previousBiometricAttempt"))
    }
}
