package com.jalvolia.accountplatform.geolocation.sdk.internal.geolocationstatemachine

import com.jalvolia.accountplatform.geolocation.sdk.APGeocomplianceCancelReason
import com.jalvolia.accountplatform.geolocation.sdk.APGeolocationConfiguration
import com.jalvolia.accountplatform.geolocation.sdk.APGeolocationManager
import com.jalvolia.accountplatform.geolocation.sdk.APGeolocationStrategy
import com.jalvolia.accountplatform.geolocation.sdk.data.repository.APGeolocationDataStoreRepository
import com.jalvolia.accountplatform.geolocation.sdk.domain.model.HardGeolocationSiteExperience
import com.jalvolia.accountplatform.geolocation.sdk.internal.geolocationstatemachine.middleware.APGeolocationMiddleware
import com.jalvolia.accountplatform.geolocation.sdk.internal.geolocationstatemachine.middleware.APLocalCacheMiddleware
import com.jalvolia.accountplatform.geolocation.sdk.internal.geolocationstatemachine.middleware.apLoggingMiddleware
import com.jalvolia.accountplatform.geolocation.sdk.internal.geolocationstatemachine.reducer.APGeoGenericReducer
import com.jalvolia.accountplatform.geolocation.sdk.internal.geolocationstatemachine.reducer.createAPGeoReducer
import com.jalvolia.accountplatform.geolocation.sdk.internal.strategies.GeoStrategyRepository
import com.jalvolia.accountplatform.geolocation.sdk.logging.GeoDiagnosticLogProperty
import com.jalvolia.accountplatform.geolocation.sdk.logging.GeoLogEvent
import com.jalvolia.accountplatform.geolocation.sdk.logging.GeoLogger
import com.jalvolia.accountplatform.geolocation.sdk.state.GeolocationError
import com.jalvolia.libraries.logging.DkLogLevel
import com.jalvolia.redux.Store
import com.jalvolia.redux.applyMiddleware
import com.jalvolia.redux.createStore
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch

internal class GeolocationStrategyStateMachine(
    // Repository for managing and retrieving geolocation strategies.
    private val strategyRepository: GeoStrategyRepository,
    // Logger for geolocation events and diagnostics.
    private val geoLogger: GeoLogger,
    // Middleware for handling geolocation logic.
    private val geolocationMiddleware: APGeolocationMiddleware,
    // Middleware for managing local cache logic.
    private val localCacheMiddleware: APLocalCacheMiddleware,
    // Repository for accessing and storing data in the data store.
    private val dataStoreRepository: APGeolocationDataStoreRepository,
    dispatcher: CoroutineDispatcher,
) : APGeolocationManager {
    private val scope = CoroutineScope(dispatcher)

    // Flow of the store's states that have reached a terminal status.
    internal lateinit var terminalFlow: SharedFlow<APGeoState>

    // Key under which the GCH is stored; defaults to "gch".
    val cookieKey: () -> String = {
        store.state.settings?.keyName ?: "gch"
    }

    // Current geolocation strategy, if available.
    val currentStrategy get() = store.state.currentStrategy

    // Current status of the ongoing geolocation process.
    val currentStatus get() = store.state.status

    // Lazily initialized store for managing geolocation state and actions.
    private val store by lazy {
        // The store is built on first access, which is filterTerminalStates in init.
        createStore(
            createAPGeoReducer(
                APGeoGenericReducer(
                    strategyRepository = strategyRepository,
                    geoLogger = geoLogger
                )
            ),
            initialState = APGeoState(),
            enhancer =
                applyMiddleware(
                    geolocationMiddleware(),
                    localCacheMiddleware(),
                    apLoggingMiddleware,
                ),
        )
    }

    /**
     * Initializes the state machine by filtering terminal states such as success, error, or cancellation.
     */
    init {
        filterTerminalStates()
    }

    /**
     * Filters and shares terminal states from the store's state flow.
     */
    private fun filterTerminalStates() {
        // Statuses are matched by exact runtime class, so a subclass of one of these statuses does
        // not count as terminal.
        val terminalStates =
            setOf(
                GeolocationStatus.Error::class.java,
                GeolocationStatus.Success::class.java,
                GeolocationStatus.Cancelling::class.java,
            )
        // terminalFlow is assigned here, while the machine is made, so a request never reads it unset.
        run {
            // Eagerly starts collecting at once, and replay 0 keeps no history. A collector sees
            // only terminal states emitted after it subscribes.
            terminalFlow =
                store
                    .stateFlow
                    .filter { state -> state.status.javaClass in terminalStates }
                    .shareIn(scope, SharingStarted.Eagerly, 0)
        }
    }

    override suspend fun requestGeolocation(reason: String): HardGeolocationSiteExperience {
        // Logs "None" as the strategy name when no strategy has been chosen yet.
        geoLogger.log(
            GeoLogEvent.RequestedLocation,
            DkLogLevel.INFO,
            properties = GeoDiagnosticLogProperty.RequestedLocation(currentStrategy?.strategyName ?: "None").props
        )
        // Initiates the geolocation process and waits for a terminal state.
        val listenForTerminalStates = CompletableDeferred<APGeoState>()
        // The waiter starts at once, in this thread, so it has subscribed before FetchLicense is
        // dispatched. first() takes the next terminal state and then stops collecting.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            val terminal = terminalFlow.first()
            listenForTerminalStates.complete(terminal)
        }
        // siteExperience is read from the data store at dispatch time, so each request carries the
        // value current at that moment.
        store.dispatch(APGeoAction.FetchLicense(reason, dataStoreRepository.getSiteExperience()))

        // Suspends until a terminal state arrives. A Cancelling status with reason "timeout" is
        // the only timeout outcome this method produces.
        val state = listenForTerminalStates.await()

        // Handle the terminal state and return the result or throw an error.
        return when (val terminalState = state.status) {
            is GeolocationStatus.Success ->
                HardGeolocationSiteExperience(
                    siteExperience = terminalState.siteExperience ?: throw GeolocationError.Unknown(MISSING_SITE_EXPERIENCE),
                    location = terminalState.location ?: throw GeolocationError.Unknown(MISSING_LOCATION),
                    gch = terminalState.gch,
                )
            is GeolocationStatus.Error -> throw terminalState.error
            is GeolocationStatus.Cancelling ->
                if (terminalState.reason == "timeout") {
                    // A Cancelling reason of exactly "timeout" is logged as an error and thrown as
                    // TimeoutError. Any other reason is thrown as Cancellation carrying that
                    // reason.
                    geoLogger.log(
                        GeoLogEvent.TrumpError,
                        DkLogLevel.ERROR,
                        properties = GeoDiagnosticLogProperty.TrumpError(terminalState.reason, true, currentStrategy?.strategyName ?: "").props
                    )
                    throw GeolocationError.TimeoutError
                } else {
                    throw GeolocationError.Cancellation(terminalState.reason)
                }
            else -> throw GeolocationError.Unknown("$UNHANDLED_TERMINAL_EVENT: $terminalState")
        }
    }

    // Checks if a cached GCH is present.
    val gchPresent: Boolean
        get() = store.state.settings?.let { dataStoreRepository.getCachedGCH(it.keyName) } != null

    // Retrieves the current site experience, defaulting to the initial site experience if not set.
    fun getSiteExperience(): String = store.state.settings?.siteExperience ?: APGeolocationConfiguration.configuration.initialSiteExperienceString

    // Cancels any ongoing geolocation requests with a specified detail message.
    override fun cancelOngoingGeolocation(
        reason: APGeocomplianceCancelReason,
        detailMessage: String
    ) {
        store.dispatch(APGeoAction.Cancel(detailMessage))
    }

    companion object {
        const val MISSING_LOCATION = "Missing Location"
        const val MISSING_SITE_EXPERIENCE = "Missing Site Experience"
        const val UNHANDLED_TERMINAL_EVENT = "Unhandled terminal event"
    }
}
