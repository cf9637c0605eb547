/*
 * Drives MBPermissionsManager over the real permissions SDK, set up through PermissionsInitializer
 * with a logged-out status flow, DEMO_CASINO as the primary permission and a geolocation manager
 * that always answers false. The login state comes only from a "jwe" cookie whose middle part is
 * the Base64url JSON of the claims, so each test sets the SDK's answers by what it saves into the
 * cookie jar. Checks that succeed stay off primaryPermissionResultFlow, and a failure of the
 * primary permission is forwarded there as a PermissionEventResult.
 */
package com.jalvolia.mobilebase.permissions.manager

import android.app.Application
import android.webkit.CookieManager
import androidx.activity.ComponentActivity
import com.jalvolia.accountplatformpermissionssdk.PermissionConfiguration
import com.jalvolia.accountplatformpermissionssdk.core.model.Permission
import com.jalvolia.accountplatformpermissionssdk.core.model.PermissionType
import com.jalvolia.accountplatformpermissionssdk.core.model.PermissionsAuthenticationStatus
import com.jalvolia.accountplatformpermissionssdk.correctiveaction.event.PermissionEvent
import com.jalvolia.accountplatformpermissionssdk.correctiveaction.event.PermissionEventWithType
import com.jalvolia.accountplatformpermissionssdk.di.InjectorProvider
import com.jalvolia.accountplatformpermissionssdk.managers.PermissionsGeolocationManager
import com.jalvolia.mobilebase.permissions.di.PermissionsModule
import com.jalvolia.mobilebase.permissions.model.PermissionEventResult
import com.jalvolia.tracking.TrackingCoordinator
import com.jalvolia.xit.gaming.casino.JackpotsTestKit
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.MutableStateFlow
import com.jalvolia.mobilebase.cookie.DkMobileBaseCookieJar
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.withTimeoutOrNull
import okhttp3.Cookie
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.Base64

/** J21: the permission checks of PermissionsAppManager over the permissions SDK as MainActivity starts it (demo casino primary, PROD). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PermissionsAppManagerTest {
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    /**
     * Emptied for each instance so that a login cookie saved by one test cannot answer the checks
     * of another.
     */
    private val cookies = DkMobileBaseCookieJar.getInstance(CookieManager.getInstance()).apply { clearCookie() }
    private val manager: MBPermissionsManager

    init {
        // Resets the SDK's injector before initPermissionsSDK so this instance builds its SDK
        // afresh.
        InjectorProvider.reset()
        val appConfig = JackpotsTestKit.appConfigManager("1.0")
        PermissionsInitializer.initPermissionsSDK(RuntimeEnvironment.getApplication(), activity, appConfig, appConfig.siteExperienceFlow,
            TrackingCoordinator(), MutableStateFlow(PermissionsAuthenticationStatus.LoggedOut),
            PermissionConfiguration(primaryPermission = Permission.DEMO_CASINO),
            permissionsGeolocationManager = object : PermissionsGeolocationManager { override suspend fun geolocate(showUi: Boolean) = false }) {}
        // Two PermissionsModule instances are used, and the manager is handed the same sdk object
        // whose event flow is read below.
        val sdk = PermissionsModule().providePermissionsManager()
        manager = PermissionsModule().provideMBPermissionsManager(sdk)
        // The manager forwards the SDK's events once it listens to them.
        val events = sdk.javaClass.getDeclaredField("_permissionEvents").apply { isAccessible = true }.get(sdk) as MutableSharedFlow<*>
        // Blocks until something subscribes to the SDK's private _permissionEvents flow, read by
        // reflection, so events emitted by the checks have a collector; after 120 s the wait fails
        // with a timeout.
        runBlocking { withTimeout(120_000) { events.subscriptionCount.first { it > 0 } } }
    }

    /** The login's "jwe" cookie on the operator's web domain carrying [claims]. */
    private fun signIn(claims: String) {
        // Base64url without padding, the form of JWT parts; the header declares alg none and the
        // signature is the literal "sig".
        val encode = { part: String -> Base64.getUrlEncoder().withoutPadding().encodeToString(part.toByteArray()) }
        val site = "https://mainbrand.example/".toHttpUrl()
        cookies.saveCookies(site, listOf(Cookie.parse(site, "jwe=${encode("""{"alg":"none"}""")}.${encode(claims)}.sig")!!))
    }

    @Test
    fun theChecksAnswerFromTheLoginClaimsAndASuccessIsNotForwarded() = runBlocking {
        signIn("""{"DKP-DemoCasino":true}""")
        // A true DEMO_CASINO claim should make both the account check (keyed by permission) and
        // the action check answer Success(false).
        assertEquals(PermissionEventWithType(true, PermissionEvent.Success(false)), manager.accountPermissionCheck(null, activity, "Lobby")[Permission.DEMO_CASINO])
        assertEquals(PermissionEvent.Success(false), manager.actionPermissionCheck(Permission.DEMO_CASINO, PermissionType.ALLOW, activity, "Game", null))
        // An empty replay cache shows that no success reached the forwarded flow.
        assertEquals(emptyList<PermissionEventResult>(), manager.primaryPermissionResultFlow.replayCache)
    }

    @Test
    fun signedOutTheAccountCheckFailsForTheMissingTokenAndThePrimaryFailureIsForwarded() = runBlocking {
        // the forwarded result, as the manager emits it (it replays the latest to a late collector); the SDK's events reach
        // the manager through a relay without replay, which the manager may not collect yet when the first check emits, so
        // the check is repeated, as the app's daemon repeats it, until one is forwarded
        val forwarded = withTimeout(120_000) {
            // Each round repeats the check, which fails with "Missing JWE" while no jwe cookie is
            // saved, then waits up to 2 s for a forwarded result; the outer 120 s timeout bounds
            // the whole loop.
            var result: PermissionEventResult? = null
            while (result == null) {
                assertEquals(PermissionEvent.Failure("Missing JWE"), manager.accountPermissionCheck(null, activity, "Lobby")[Permission.DEMO_CASINO]?.event)
                result = withTimeoutOrNull(2_000) { manager.primaryPermissionResultFlow.first() }
            }
            result
        }
        // The forwarded result carries a false flag, the failure's type name and its message.
        assertEquals(PermissionEventResult(false, "Failure", "Missing JWE"), forwarded)
    }
}
