/*
 * Builds the in-game bridge from its generated factory, with a TestGate behind the casino gate and
 * an unconfined dispatcher. Each permission check therefore answers inside the call. Callback
 * arguments are collected into answers as lists, and the gate's calls list shows which checks ran
 * and in what order. Navigation goes to a recorder, so the dialog routes and deep links that the
 * bridge opens can be read back by name. Dependencies these calls must not touch throw if they are
 * requested.
 */
package com.jalvolia.casino.core.di.providers

import android.app.Application
import com.jalvolia.app.managers.datastore.DataStoreManager
import com.jalvolia.casino.core.util.TestGate
import com.jalvolia.casino.core.util.casinoGate
import com.jalvolia.gaming.common.model.HardGeolocationException
import com.jalvolia.gaming.common.utils.OrientationManager
import com.jalvolia.mobilebase.common.di.MobileBaseModule
import com.jalvolia.mobilebase.common.ui.alerts.AlertManager
import com.jalvolia.mobilebase.featuremanagement.FeatureConfigurationCoordinator
import com.jalvolia.mobilebase.navigation.manager.NavigationManager
import com.jalvolia.xit.gaming.casino.core.Calls
import com.jalvolia.xit.gaming.casino.core.awaitOnMain
import com.jalvolia.xit.gaming.casino.core.fake
import com.jalvolia.xit.gaming.casino.core.testGame
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import javax.inject.Provider

/** J15: the in-game bridge (LiveGLGWProvider) as the component builds it, over the casino gate; the game view's callbacks. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LiveGLGWProviderTest {
    private val context = RuntimeEnvironment.getApplication()
    private val navigation = Calls()
    private val gate = TestGate()
    /**
     * Any dependency passed as unreachable fails the test if the bridge asks for it.
     */
    private fun <T> unreachable() = Provider<T> { throw AssertionError("not reached by these calls") }

    // Unconfined in place of the component's IO dispatcher, so each check answers before the call returns.
    private val bridge = LiveGLGWProvider_Factory.newInstance(Dispatchers.Unconfined, fake<NavigationManager>(navigation),
        unreachable(), casinoGate(gate),
        MobileBaseModule.providesReviewPromptManager(context, fake<DataStoreManager>(), fake<FeatureConfigurationCoordinator>(),
            AlertManager(CoroutineScope(Dispatchers.Unconfined), context)),
        OrientationManager(), unreachable(), unreachable(), unreachable())

    /**
     * One list per callback, holding its arguments in order, in the order the callbacks fired.
     */
    private val answers = mutableListOf<List<Any>>()

    @Test
    fun pokerPassesOnlyAfterPlayspanAndGeolocationAndReportsAFailedLocation() {
        // With the gate's default answers, the poker check passes: true, empty messages and state
        // Full.
        bridge.checkPokerPermissions { ok, context, geoContext, geoReason, state -> answers += listOf(ok, context, geoContext, geoReason, state) }
        // Makes the geolocation check fail. The second poker call then reports "Location is
        // restricted", the exception's two strings and state Restricted.
        gate.geolocation = HardGeolocationException("Outside NJ", "InvalidJurisdictionError")
        bridge.checkPokerPermissions { ok, context, geoContext, geoReason, state -> answers += listOf(ok, context, geoContext, geoReason, state) }
        assertEquals(listOf(listOf(true, "", "", "", "Full"),
            listOf(false, "Location is restricted", "Outside NJ", "InvalidJurisdictionError", "Restricted")), answers)
        // A passing run asks for playspan, then geolocation for PokerGameLaunch, then
        // playspanNotRestricted. A failed location ends the second run before
        // playspanNotRestricted.
        assertEquals(listOf("playspan", "geolocation:PokerGameLaunch", "playspanNotRestricted", "playspan", "geolocation:PokerGameLaunch"), gate.calls)
    }

    @Test
    fun cashAndDemoChecksRefuseWithTheGateReason() {
        // Without playspan, both the cash check and the demo check refuse with "Playspan is
        // Missing" and ViewOnly.
        gate.playspan = false
        bridge.checkLocationAndPermission { ok, context, meta -> answers += listOf(ok, context, meta) }
        bridge.checkDemoPermissions { ok, context, meta -> answers += listOf(ok, context, meta) }
        gate.playspan = true
        // A restricted playspan gives "Playspan is restricted" and Restricted; clearing the flag
        // gives true and Full.
        gate.playspanRestricted = true
        bridge.checkDemoPermissions { ok, context, meta -> answers += listOf(ok, context, meta) }
        gate.playspanRestricted = false
        bridge.checkDemoPermissions { ok, context, meta -> answers += listOf(ok, context, meta) }
        assertEquals(listOf(
            listOf(false, "Playspan is Missing", mapOf("PermissionState" to "ViewOnly")),
            listOf(false, "Playspan is Missing", mapOf("PermissionState" to "ViewOnly")),
            listOf(false, "Playspan is restricted", mapOf("PermissionState" to "Restricted")),
            listOf(true, "", mapOf("PermissionState" to "Full"))), answers)
    }

    @Test
    fun errorsOpenTheirDialogsAndRedirectsFollowTheLink() {
        bridge.onGameLaunchFailed(testGame(), false, null, null, "ctx", null, null) // no corrective action: nothing shown
        bridge.onGameLaunchFailed(testGame(), true, "Launch failed", "Try again", "ctx", null, null)
        bridge.showErrorAlert("Oops", "Lost")
        bridge.onLobbyRedirectClicked("gnog://cs/casino/page/slots")
        // Dialogs are opened through navigate, possibly off the calling thread, so the test waits
        // for the two routes: the launch failure and the error alert.
        awaitOnMain("the dialogs") { navigation.named("navigate").size == 2 }
        val links = navigation.named("navigate").map { it[0] as String }
        // The route is the dialog name followed by an argument object that holds the title text.
        assertTrue(links[0], links[0].startsWith("casino_launch_fail_dialog/{") && "Launch failed" in links[0])
        assertTrue(links[1], links[1].startsWith("casino_common_dialog/{") && "Lost" in links[1])
        // The redirect link goes to navigateToDeepLink unchanged.
        assertEquals(listOf<Any?>("gnog://cs/casino/page/slots"), navigation.named("navigateToDeepLink").single())
    }
}
