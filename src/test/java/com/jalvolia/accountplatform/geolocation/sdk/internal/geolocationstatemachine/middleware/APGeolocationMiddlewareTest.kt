/*
 * Checks that APGeolocationMiddleware hands each APGeoAction to its own behaviour method and still
 * passes it on to the reducer. The behaviour's methods and the reducer only append a name to log,
 * so after one dispatch the log holds exactly the parts that action reached. The middleware runs
 * on Dispatchers.Unconfined, so any coroutine it launches starts at once on the dispatching
 * thread.
 */
package com.jalvolia.accountplatform.geolocation.sdk.internal.geolocationstatemachine.middleware

import com.jalvolia.accountplatform.geolocation.sdk.APGeolocationStrategy
import com.jalvolia.accountplatform.geolocation.sdk.internal.geolocationstatemachine.APGeoAction
import com.jalvolia.accountplatform.geolocation.sdk.internal.geolocationstatemachine.APGeoState
import com.jalvolia.accountplatform.geolocation.sdk.internal.geolocationstatemachine.GeolocationData
import com.jalvolia.accountplatform.geolocation.sdk.internal.geolocationstatemachine.GeolocationSettings
import com.jalvolia.accountplatform.geolocation.sdk.internal.geolocationstatemachine.GeolocationStatus
import com.jalvolia.accountplatform.geolocation.sdk.networking.api.contract.RecheckConfig
import com.jalvolia.accountplatform.geolocation.sdk.state.GeolocationError
import com.jalvolia.redux.Action
import com.jalvolia.redux.Store
import com.jalvolia.redux.applyMiddleware
import com.jalvolia.redux.createStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import okhttp3.Cookie
import org.junit.Assert.assertEquals
import org.junit.Test

class APGeolocationMiddlewareTest {

    /** Records the reducer's actions and the behaviour step each action was handed to. */
    private val log = mutableListOf<String>()

    /**
     * Each method ignores its store, action and scope and logs one fixed name.
     */
    private val behaviour = object : APGeolocationMiddlewareBehavior {
        override fun fetchLicense(store: Store<APGeoState>, action: APGeoAction.FetchLicense, scope: CoroutineScope) { log += "fetchLicense" }
        override fun updateGeolocationSettings(store: Store<APGeoState>, action: APGeoAction.UpdateGeolocationSettings) { log += "updateGeolocationSettings" }
        override fun updateGeolocationData(store: Store<APGeoState>, action: APGeoAction.UpdateGeolocationData) { log += "updateGeolocationData" }
        override fun verifyGeolocationResult(store: Store<APGeoState>, action: APGeoAction.VerifyGeolocationResult, scope: CoroutineScope) { log += "verify" }
        override fun successfulGeolocation(store: Store<APGeoState>, action: APGeoAction.SuccessfulGeolocation, scope: CoroutineScope) { log += "success" }
        override fun processError(store: Store<APGeoState>, action: APGeoAction.Error) { log += "processError" }
        override fun updateAppState(store: Store<APGeoState>, action: APGeoAction.SetAppState, scope: CoroutineScope) { log += "updateAppState" }
        override fun fetchLocationForStrategy(store: Store<APGeoState>, action: APGeoAction.FetchLocationForStrategy, scope: CoroutineScope) { log += "fetchLocation" }
        // Takes no arguments, so the reason given to Cancel never reaches it.
        override fun cancel() { log += "cancel" }
    }

    @Test
    fun eachGeolocationStepReachesItsOwnBehaviourAndTheReducerOnceEach() {
        // The reducer returns the state unchanged, so every step starts from APGeoState(). The
        // middleware passed in is the function that APGeolocationMiddleware's invoke returns.
        val store = createStore({ state: APGeoState, action: Action -> log += "reduce ${action.name}"; state }, APGeoState(),
            applyMiddleware(APGeolocationMiddleware(behaviour, Dispatchers.Unconfined)()))
        // One data instance serves both the update step and the verify step.
        val data = GeolocationData.VelveTecData("token", "login")
        // Nine pairs of action and expected log name, one for each of the behaviour's nine
        // methods.
        val steps = listOf(
            APGeoAction.FetchLicense("login", "US-NJ") to "fetchLicense",
            APGeoAction.UpdateGeolocationSettings("login", GeolocationSettings(siteExperience = "US-NJ")) to "updateGeolocationSettings",
            APGeoAction.FetchLocationForStrategy("login", APGeolocationStrategy.VELVETEC) to "fetchLocation",
            APGeoAction.UpdateGeolocationData(data) to "updateGeolocationData",
            APGeoAction.VerifyGeolocationResult("login", "r-1", "device", data) to "verify",
            APGeoAction.SuccessfulGeolocation("login", "r-1", "US-NJ-SB", "US-NJ", Cookie.Builder().name("gch").value("v").domain("example.com").build(),
                emptyList(), RecheckConfig(retryImmediately = false, geolocateInSeconds = 600, shouldGeolocateAgain = true)) to "success",
            APGeoAction.Error(GeolocationStatus.Error(GeolocationError.Unknown("x"), null, "login")) to "processError",
            APGeoAction.SetAppState(false) to "updateAppState",
            APGeoAction.Cancel("login") to "cancel",
        )

        for ((action, step) in steps) {
            // Cleared for each action so that entries from earlier steps do not count.
            log.clear()
            store.dispatch(action)
            // Sorting both lists ignores whether the reducer or the behaviour logs first, while
            // comparing whole lists still fails on a missing, extra or repeated call.
            // FetchLicense, for example, must leave exactly fetchLicense and reduce with its
            // action name.
            assertEquals(listOf("reduce ${action.name}", step).sorted(), log.sorted())
        }
    }
}
