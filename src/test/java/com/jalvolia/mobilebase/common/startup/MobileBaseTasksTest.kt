/*
 * Runs the start-up tasks end to end under Robolectric and checks what they leave behind. It
 * checks the order of the auth calls, that the critical SDK is marked ready, that the financial
 * platform SDK is reachable only after the run, and that the external payment methods are
 * dispatched to the app config. MobileBaseTasks is built from the kit's parts, with fake() filling
 * the rest, and is driven through prepare, executeSetup and execute in that order.
 */
package com.jalvolia.mobilebase.common.startup

import android.app.Application
import com.jalvolia.financialplatformsdk.FinancialPlatformSdk
import com.jalvolia.mobilebase.appstate.appconfig.AppConfigActions
import com.jalvolia.mobilebase.common.sdk.MobileBaseKit
import com.jalvolia.mobilebase.geo.manager.GeoAppManager
import com.jalvolia.mobilebase.observability.trackers.MbTracker
import com.jalvolia.mobilebase.taskmanager.sdk.Sdk
import com.jalvolia.mobilebase.taskmanager.task.CriticalSdks
import com.jalvolia.mobilebase.taskmanager.task.ifInitialized
import com.jalvolia.mobilebase.tracking.util.PolicyValidatorImpl
import com.jalvolia.xit.gaming.casino.core.fake
import com.google.firebase.FirebaseApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The start-up tasks as BootstrapActivity.initStartup runs them; the platform SDKs they start are process-wide (own JVM). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MobileBaseTasksTest {
    /**
     * Firebase is initialised while the test instance is built, so it is already up before any
     * task in the test body touches it.
     */
    private val base = MobileBaseKit().also { FirebaseApp.initializeApp(it.context) } // FirebaseInitProvider, before the app's start

    @After
    fun tearDown() = base.close()

    @Test
    fun theStartUpTasksStartThePlatformSdksAndOnlyThenMarkTheCriticalOnesReady() = runBlocking {
        val tracking = base.kit.tracking.trackingCoordinator
        // The tracker's scope holds a Job that is already cancelled, so any coroutine MbTracker
        // launches in it is cancelled at once and sends nothing.
        val tasks = MobileBaseTasks(GeoAppManager, fake(), base.kit.appConfigManager, base.signedOut, base.sdk, tracking.value, base.features, fake(),
            MbTracker(tracking, PolicyValidatorImpl(base.features), CoroutineScope(Job().apply { cancel() })), fake(), base.authData)
        // This null result before the tasks run is what gives the non-null check after execute its
        // meaning: execute is what made the SDK available.
        assertNull(ifInitialized(Sdk.fpSdk) { FinancialPlatformSdk.financialPlatformManager })

        tasks.prepare(base.context, "US-NJ", "dkcasino")
        tasks.executeSetup(listOf(MobileBaseStartupFeatureFlag.ENABLE_FRAME_RATE_TRACKER))
        tasks.execute()

        // Only these three calls are kept, in the order they were recorded, so other auth calls in
        // between don't matter. The expected list fixes their order: identity-change handling
        // first, then the JWE fetch, then SDK initialisation.
        assertEquals(listOf("executeOnUserIdentityChanges", "fetchUserFromJwe", "initializeSdk"),
            base.authCalls.map { it.first }.filter { it in setOf("executeOnUserIdentityChanges", "fetchUserFromJwe", "initializeSdk") })
        assertTrue(CriticalSdks.isInitialized(Sdk.mpSdk))
        assertNotNull(ifInitialized(Sdk.fpSdk) { FinancialPlatformSdk.financialPlatformManager })
        assertTrue(base.kit.actions.contains(AppConfigActions.SetExternalPaymentMethods(
            setOf("verifiedach", "gw-apm-globalpayapi.nuvei", "globalapi.smart2pay", "globalpay", "paviliononline", "venmo"))))
    }
}
