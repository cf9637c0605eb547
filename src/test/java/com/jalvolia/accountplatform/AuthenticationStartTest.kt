package com.jalvolia.accountplatform

import android.app.Application
import android.content.Intent
import com.jalvolia.accountplatform.biometrics.DeveloperDisabled
import com.jalvolia.accountplatform.core.model.APEnvironment
import com.jalvolia.accountplatform.core.model.APOperator
import com.jalvolia.accountplatform.core.model.DKOperator
import com.jalvolia.accountplatform.results.APResult
import com.jalvolia.casino.HostAndroidKeyStore
import com.jalvolia.casino.Launcher
import com.jalvolia.mobilebase.DKMobileBaseAppHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/** A2: the app's login request (AuthenticationRepositoryImpl.apSDKLogin) through the SDK, the product config from the stand-in (its own JVM: the pom's app-start execution). */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(application = Application::class)
class AuthenticationStartTest {

    companion object {
        @ClassRule
        @JvmField
        val servers = Launcher.standInServers()
    }

    @Test
    fun aLoginWithoutBiometricsOpensTheLoginPageOnceTheEasyLoginComplianceIsKnown() {
        val app = RuntimeEnvironment.getApplication()
        startAccountPlatformSdk(APOperator.GoldenNugget, environment = APEnvironment.PROD)
        HostAndroidKeyStore.install()
        val opened = LinkedBlockingQueue<Intent>()
        val results = LinkedBlockingQueue<APResult>()
        val login = Intent(app, APWebViewActivity::class.java)
            .putExtra("appHost", DKMobileBaseAppHost.preview())
            .putExtra("ApEntry", AccountPlatformEntry.LOGIN)
            .putExtra("operatorId", DKOperator.GoldenNuggetCasino)
            .putExtra("UsingBiometrics", false)
        val session = AccountPlatformSession()

        session.authenticate(app, login, { opened += it }) { results += it }

        val page = opened.poll(30, TimeUnit.SECONDS)
        assertSame(login, page)
        assertTrue(page.getSerializableExtra("previousBiometricAttempt") is DeveloperDisabled)
        // The stand-in's config has no easy-login limits for US-NJ, so easy login stays allowed.
        assertEquals(JurisdictionalCompliance.ENABLED, APEnvironmentConfiguration.jurisdictionalCompliance)
        assertEquals(DKOperator.GoldenNuggetCasino, APEnvironmentConfiguration.operatorId)
        // The flow stays marked running while the login page is open: a second launch is refused until its result.
        assertTrue(session.apSessionLaunchUseCase.isSessionRunning())
        assertTrue(results.isEmpty())
    }
}
