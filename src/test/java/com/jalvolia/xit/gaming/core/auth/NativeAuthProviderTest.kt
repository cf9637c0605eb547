/*
 * Checks the AuthProvider built by `AuthProviderModule` over a fake `AuthenticationManager`. The
 * fake's `getStateFlow` returns a test-held `MutableStateFlow`, and its other calls are recorded
 * and return Unit. The login state is false while the state has no user identity and becomes true
 * once one is set. `logOut` is passed on to the manager once.
 */
package com.jalvolia.xit.gaming.core.auth

import android.app.Application
import android.webkit.CookieManager
import com.jalvolia.mobilebase.authentication.domain.model.UserIdentity
import com.jalvolia.mobilebase.authentication.manager.AuthenticationManager
import com.jalvolia.mobilebase.authentication.presentation.viewmodel.AuthenticationState
import com.jalvolia.mobilebase.cookie.DkMobileBaseCookieJar
import com.jalvolia.tracking.TrackingCoordinator
import com.jalvolia.xit.gaming.casino.core.Calls
import com.jalvolia.xit.gaming.casino.core.awaitOnMain
import com.jalvolia.xit.gaming.casino.core.fake
import com.jalvolia.xit.gaming.core.di.AuthProviderModule
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The production AuthProvider (J1) as AuthProviderModule builds it over the mobile base's authentication manager. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NativeAuthProviderTest {
    @Test
    fun theLoginStateFollowsTheManagersUserIdentityAndLogoutIsDelegated() {
        // The state starts with a null identity, so the provider starts logged out.
        val state = MutableStateFlow(AuthenticationState(DkMobileBaseCookieJar(CookieManager.getInstance()), "", null))
        val calls = Calls()
        val manager = fake<AuthenticationManager>(calls) { name, _ -> if (name == "getStateFlow") state else Unit }
        // The Unconfined scope runs the provider's collection without a dispatcher queue, and it
        // is cancelled at the end so collection stops.
        val scope = CoroutineScope(Dispatchers.Unconfined)
        val auth = AuthProviderModule.providesAuthenticationProvider(manager, TrackingCoordinator(), scope)

        assertEquals(false, auth.isLoggedIn().value)
        // Copying the state with an identity emits a new value, which the provider maps to logged
        // in.
        state.value = state.value.copy(userIdentity = UserIdentity())
        awaitOnMain("the login") { auth.isLoggedIn().value }

        auth.logOut()
        // Exactly one `logOut` call must reach the manager.
        assertEquals(1, calls.named("logOut").size)
        scope.cancel()
    }
}
