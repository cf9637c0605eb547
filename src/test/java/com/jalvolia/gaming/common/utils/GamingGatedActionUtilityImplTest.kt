/*
 * Builds the gate through its generated factory with fake auth and geolocation-error managers and
 * checks three refusals. In the first, a logged-out user is sent to login and cancels. In the
 * second, permissions are asked for with no activity. In the third, a forced geolocation's error
 * sheet closes with failure. Every other collaborator comes from unreachable, so a check that
 * resolves one fails with its AssertionError. Each test runs under runBlocking with a 20-second
 * timeout, so a gate call that never returns fails rather than hanging.
 */
package com.jalvolia.gaming.common.utils

import android.app.Application
import android.webkit.CookieManager
import com.jalvolia.accountplatform.results.APResult
import com.jalvolia.accountplatform.results.UserCancelled
import com.jalvolia.accountplatformpermissionssdk.core.model.Permission
import com.jalvolia.accountplatformpermissionssdk.correctiveaction.event.PermissionEvent
import com.jalvolia.gaming.common.model.HardGeolocationException
import com.jalvolia.mobilebase.authentication.manager.AuthenticationManager
import com.jalvolia.mobilebase.authentication.presentation.viewmodel.AuthenticationState
import com.jalvolia.mobilebase.common.geolocation.troubleshooter.manager.GeoErrorResult
import com.jalvolia.mobilebase.common.geolocation.troubleshooter.manager.GeoLocationRequestType
import com.jalvolia.mobilebase.common.geolocation.troubleshooter.manager.IGeoErrorManager
import com.jalvolia.mobilebase.cookie.DkMobileBaseCookieJar
import com.jalvolia.mobilebase.geo.manager.GeoAppManager
import com.jalvolia.mobilebase.navigation.manager.NavigationManager
import com.jalvolia.xit.gaming.casino.core.Calls
import com.jalvolia.xit.gaming.casino.core.fake
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import javax.inject.Provider

/** J13: the SDK gate as the app's component builds it (GamingGatedActionUtilityImpl_Factory); each refusal holds. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GamingGatedActionUtilityImplTest {
    /**
     * Records the calls made on the auth fake, which tests read back by method name as argument
     * lists.
     */
    private val authCalls = Calls()
    private var onLogin: ((APResult) -> Unit)? = null
    /**
     * getStateFlow answers with a state over a cookie jar and an empty second value;
     * onLoginClicked keeps the callback from its first argument and finishes nothing, so the test
     * decides the login's outcome.
     */
    private val auth = fake<AuthenticationManager>(authCalls) { name, args ->
        when (name) {
            "getStateFlow" -> MutableStateFlow(AuthenticationState(DkMobileBaseCookieJar(CookieManager.getInstance()), ""))
            "onLoginClicked" -> { @Suppress("UNCHECKED_CAST") run { onLogin = args[0] as (APResult) -> Unit }; null }
            else -> null
        }
    }
    private val geoCalls = Calls()
    /**
     * requestGeolocation calls its fourth argument at once with SheetClosedWithFailure and then
     * returns an empty lambda; every other call returns null.
     */
    private val geoErrors = fake<IGeoErrorManager>(geoCalls) { name, args ->
        @Suppress("UNCHECKED_CAST")
        if (name == "requestGeolocation") (args[3] as (GeoErrorResult) -> Unit)(GeoErrorResult.SheetClosedWithFailure)
        if (name == "requestGeolocation") ({ }) else null
    }

    /** Everything the checks below must not reach throws when resolved. */
    private fun <T> unreachable() = Provider<T> { throw AssertionError("reached a collaborator the refusal must not reach") }

    /**
     * Only the providers for auth, GeoAppManager and the geo-error manager return values; the
     * navigation fake is passed directly, not through a provider.
     */
    private val gate = GamingGatedActionUtilityImpl_Factory.newInstance(
        Provider { auth }, unreachable(), unreachable(), Provider { GeoAppManager }, unreachable(), unreachable(),
        Provider { geoErrors }, fake<NavigationManager>())

    private fun within(block: suspend CoroutineScope.() -> Unit) = runBlocking { withTimeout(20_000) { block() } }

    @Test
    fun aLoggedOutUserIsSentToLoginAndAnUnfinishedLoginRefuses() = within {
        var ran = false
        // UNDISPATCHED runs the block at once up to its first suspension, so onLoginClicked has
        // been called and its callback kept before the next line.
        val first = async(start = CoroutineStart.UNDISPATCHED) { gate.requirePlayspan { ran = true } }
        assertEquals(1, authCalls.named("onLoginClicked").size)
        val cancelled = UserCancelled()
        // Ending the login with a cancelled result lets requirePlayspan return false without
        // running its action.
        onLogin!!(cancelled)
        assertFalse(first.await())
        assertFalse(ran)
        // The same cancelled object is passed on to onAPResultReceived exactly once, as its only
        // argument.
        assertEquals(listOf<Any?>(cancelled), authCalls.named("onAPResultReceived").single())
    }

    @Test
    fun permissionsWithoutAnActivityFail() = within {
        // No activity is given to the gate here, so the request returns a Failure event.
        val event = gate.requirePermissions(Permission.PLAY_CASINO)
        assertTrue(event is PermissionEvent.Failure)
    }

    @Test
    fun aFailedForcedGeolocationThrows() = within {
        try {
            gate.requireHardGeolocation(GeoLocationRequestType.Forced("CasinoGameLaunch"))
            fail("a failed geolocation must refuse")
        } catch (expected: HardGeolocationException) {
        }
        val request = geoCalls.named("requestGeolocation").single()
        // The first three arguments are the forced request type and two true flags; the fourth is
        // the callback the fake invoked with the failure.
        assertEquals(listOf<Any?>(GeoLocationRequestType.Forced("CasinoGameLaunch"), true, true), request.take(3))
    }
}
