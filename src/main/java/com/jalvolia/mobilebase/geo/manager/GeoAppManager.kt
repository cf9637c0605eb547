/*
 * Connects the app to the geolocation SDK's coordinator: it forwards requests, configuration and
 * service start and stop to the coordinator, and logs each action through the tracker with the
 * GCH-presence flag added. initialize has to run first. It stores the tracker and auth provider,
 * sets the app info, environment and operator, and launches IO collectors that copy the
 * coordinator's state, diagnostic and location-services flows into local replaying shared flows.
 * Each geolocation event then goes through updateResult. Update events set the progress state, and
 * other events become a HardGeolocationResult emitted on hardLocationResult. Most public flows are
 * built from these sources and passed to muteWhile with the synchronized pause flag as the
 * condition.
 */
package com.jalvolia.mobilebase.geo.manager

import com.jalvolia.accountplatform.geolocation.sdk.APGeolocationConfiguration
import com.jalvolia.accountplatform.geolocation.sdk.APGeolocationCoordinator
import com.jalvolia.accountplatform.geolocation.sdk.APGeolocationSDKConfiguration
import com.jalvolia.accountplatform.geolocation.sdk.EnvironmentKey
import com.jalvolia.accountplatform.geolocation.sdk.OperatorKey
import com.jalvolia.accountplatform.geolocation.sdk.data.repository.AuthDataProvider
import com.jalvolia.accountplatform.geolocation.sdk.logging.LogItem
import com.jalvolia.accountplatform.geolocation.sdk.state.APGeolocationEvent
import com.jalvolia.accountplatform.geolocation.sdk.state.GeolocationError
import com.jalvolia.accountplatform.geolocation.sdk.state.GeolocationEventType
import com.jalvolia.app.Environment
import com.jalvolia.app.Operator
import com.jalvolia.app.SiteExperience
import com.jalvolia.common.util.DateUtil
import com.jalvolia.libraries.logging.DkLog
import com.jalvolia.libraries.logging.TAG
import com.jalvolia.mobilebase.geo.model.EventProgressState
import com.jalvolia.mobilebase.geo.model.HardGeolocationResult
import com.jalvolia.mobilebase.geo.model.SoftGeolocationResult
import com.jalvolia.mobilebase.geo.utils.muteWhile
import com.jalvolia.mobilebase.observability.trackers.IMbTracker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.io.Serializable

object GeoAppManager : GeoManager {
    /**
     * Stored by initialize. requestGeolocation reads the visitor id from it and falls back to
     * "MISSING_VID" while it is still null.
     */
    private var authDataProvider: AuthDataProvider? = null
    /**
     * Read as the condition of each muteWhile wrapper below. The synchronized accessors make reads
     * from the IO coroutines and writes from callers go through the object's monitor.
     */
    @get:Synchronized
    @set:Synchronized
    var pause = false
    /**
     * Property key under which addDefaultEventProps stores the coordinator's isGCHPresent answer.
     */
    private const val IS_GCH_PRESENT = "isGCHPresent"
    /**
     * Null until initialize runs. Every later tracking call goes through a safe call, so while it
     * is null those events are simply not tracked.
     */
    internal var mbTracker: IMbTracker? = null
    /**
     * Scope on the IO dispatcher. It hosts the collectors launched in initialize, the emissions
     * launched in updateStatus and the sharing of locationState.
     */
    internal val coroutineScope = CoroutineScope(Dispatchers.IO)
    /**
     * Backing state for uiState. It starts as Idle, and updateProgressState is the only method
     * that writes it.
     */
    private val eventProgressState = MutableStateFlow<EventProgressState>(EventProgressState.Idle)
    /**
     * Replays the latest hard result to new subscribers. Because overflow drops the oldest
     * buffered value, emit never has to wait for slow collectors. logOut clears it and resets it
     * to an empty result.
     */
    internal val hardLocationResult = MutableSharedFlow<HardGeolocationResult>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    /**
     * Backing flag for showLocationPermission. updateResult resets it to false for each non-Update
     * event, and updateStatus sets it back to true only when the helper's result asks for it.
     */
    private val _showLocationPermission = MutableStateFlow(false)

    /**
     * Local copy of the coordinator's geolocationState, filled by a collector in initialize.
     * Replay keeps the last event for late subscribers. SUSPEND makes the forwarding collector
     * wait, rather than drop events, once the single extra buffer slot is full.
     */
    internal val mutableGeolocationState = MutableSharedFlow<APGeolocationEvent>(
        replay = 1,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.SUSPEND
    )

    /**
     * Same buffering as mutableGeolocationState, used for diagnostic log items forwarded from the
     * coordinator.
     */
    internal val mutableDiagnosticEvents = MutableSharedFlow<LogItem>(
        replay = 1,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.SUSPEND
    )

    /**
     * Same buffering, used for the coordinator's location-services-enabled values. It is exposed
     * as locationServicesEnabledFlow with no pause wrapper.
     */
    internal val mutableLocationStateFlow = MutableSharedFlow<Boolean>(
        replay = 1,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.SUSPEND
    )

    /**
     * The event properties added here would be added to each `geolocation` related event and tracked via mbTracker.
     */
    internal fun addDefaultEventProps(
        mutableMap: MutableMap<String, Serializable>
    ): Map<String, Serializable> {
        // Mutates the given map and returns that same map, asking the coordinator afresh on every
        // call.
        mutableMap[IS_GCH_PRESENT] = isGCHPresent()
        return mutableMap
    }

    /**
     * Each call goes to the coordinator's getInstance, and nothing is cached in this object.
     */
    internal fun getGeolocationCoordinator() = APGeolocationCoordinator.getInstance()

    /**
     * Stores the dependencies, tracks the initialization, configures the coordinator, then starts
     * the forwarding collectors. Those collectors and the diagnostic tracker keep running in
     * coroutineScope after this returns.
     */
    fun initialize(
        mbTracker: IMbTracker,
        siteExperience: String? = null,
        environment: Environment? = null,
        operator: Operator? = null,
        version: String,
        buildNumber: String,
        authDataProvider: AuthDataProvider,
    ) {
        this.mbTracker = mbTracker
        this.authDataProvider = authDataProvider

        // A null siteExperience, environment or operator is logged as the text "null" through
        // toString. A missing visitor id is logged as "MISSING_VID".
        mbTracker.trackGeoEvent(
            props = addDefaultEventProps(
                mutableMapOf(
                    "Action" to "Initializing GeoAppManager",
                    "VisitorId" to (authDataProvider.getVisitorId().value ?: "MISSING_VID"),
                    "SiteExperience" to siteExperience.toString(),
                    "environment" to environment?.name.toString(),
                    "operator" to operator.toString(),
                )
            )
        )

        getGeolocationCoordinator().setAppInfo(
            version = version,
            buildNumber = buildNumber
        )

        // A null environment or operator leaves the coordinator's current setting unchanged.
        environment?.let {
            setEnvironment(it)
        }
        operator?.let {
            setOperator(operator = it)
        }

        // The emit reference suspends while the local buffer is full, so a slow local consumer
        // also holds back collection from the SDK flow.
        coroutineScope.launch { getGeolocationCoordinator().geolocationState.collect(mutableGeolocationState::emit) }
        coroutineScope.launch { getGeolocationCoordinator().diagnosticEvents.collect(mutableDiagnosticEvents::emit) }
        coroutineScope.launch { getGeolocationCoordinator().locationServicesEnabledFlow.collect(mutableLocationStateFlow::emit) }
        // Collects the muteWhile-wrapped geolocationState rather than the raw flow, so
        // updateResult sees only what that wrapper passes through under the pause condition.
        coroutineScope.launch { geolocationState.collect { updateResult(it) } }
        trackDiagnosticEvents()
    }

    // Forwards every diagnostic log item to the tracker, keeping only serializable non-null properties.
    private fun trackDiagnosticEvents() {
        // Runs for the life of the scope and turns each LogItem into one tracked event named
        // GeolocationFlowHealthVerification.
        coroutineScope.launch {
            diagnosticEvents.collect { logItem ->
                val props = mutableMapOf<String, Any?>(
                    DiagnosticTracking.DiagnosticContext.description to logItem.event,
                )
                // Duration is added only when present, and is converted with toLong.
                logItem.duration?.let {
                    props[DiagnosticTracking.DiagnosticEventDuration.description] = it.toLong()
                }
                // The item's date is formatted as an ISO-8601 UTC string by DateUtil.
                props[DiagnosticTracking.DiagnosticEventTimestamp.description] = DateUtil.toIso8601Utc(logItem.date)
                // Item properties are copied after the fixed keys, so a property named "Context",
                // "duration" or "timestamp" overwrites them. Null values are skipped.
                logItem.properties.forEach { (key, value) ->
                    if (value != null) {
                        props[key] = value
                    }
                }
                // Values that are not Serializable are dropped. For example, {Context="x",
                // p=nonSerializableObject} keeps only Context alongside the duration and
                // timestamp.
                props.filter { it.value is Serializable }.mapValues {
                    it.value as Serializable
                }.toMutableMap().let {
                    addDefaultEventProps(it)
                    mbTracker?.track(DiagnosticTracking.DiagnosticEventName.description, it)
                }
            }
        }
    }

    /**
     * Maps the SDK event type onto EventProgressState, then tracks the simple class name of the
     * newly written state as its status.
     */
    private fun updateProgressState(type: GeolocationEventType) {
        when (type) {
            is GeolocationEventType.Idle -> {
                eventProgressState.value = EventProgressState.Idle
            }
            is GeolocationEventType.Busy -> {
                eventProgressState.value = EventProgressState.Busy
            }
            is GeolocationEventType.UIUpdate -> {
                eventProgressState.value = EventProgressState.UIUpdate
            }
        }
        val status = eventProgressState.value::class.java.simpleName
        mbTracker?.trackGeoEvent(
            props = addDefaultEventProps(
                mutableMapOf(
                    "Action" to "updateUIState",
                    "status" to status
                ),
            ),
            message = GeolocationMessages.UpdateProgress(
                status = status
            )
        )
    }

    /**
     * Entry point for every event collected in initialize. Update events only move the progress
     * state, and every other event is treated as a result.
     */
    internal fun updateResult(result: APGeolocationEvent) {
        when (result) {
            is APGeolocationEvent.Update -> {
                updateProgressState(result.event)
            }

            else -> {
                // Reset on every result, so the permission flag stays true only while the latest
                // non-Update result asked for it.
                _showLocationPermission.value = false
                updateStatus(result)
            }
        }
    }

    /**
     * When GeoManagerHelper.handleResult returns null, nothing is emitted, flagged or tracked.
     * Inside apply, the helper result's fields are read as receiver members.
     */
    private fun updateStatus(result: APGeolocationEvent) {
        GeoManagerHelper.handleResult(result)?.apply {
            // The last argument is positional and passes the raw SDK event along with the mapped
            // fields.
            val hardCheckResult = HardGeolocationResult(
                siteExperience = siteExperience,
                status = status,
                attemptedLocation = attemptedLocation,
                attemptedSiteExperience = attemptedSiteExperience,
                errorCode = errorCode,
                errorMessage = errorMessage,
                result
            )
            // Launched because updateStatus does not suspend. Since hardLocationResult drops the
            // oldest value on overflow, the emit does not wait.
            coroutineScope.launch {
                hardLocationResult.emit(hardCheckResult)
            }
            // Comparing with true makes a null flag behave like false, which leaves the reset done
            // in updateResult in place.
            if (showLocationPermission == true) {
                _showLocationPermission.value = true
            }
            mbTracker?.trackGeoEvent(
                props = addDefaultEventProps(
                    mutableMapOf(
                        "Action" to "hardCheckResult",
                        "status" to status,
                        "SiteExperience" to siteExperience.toString(),
                        "attemptedLocation" to attemptedLocation.toString(),
                        "attemptedSiteExperience" to attemptedSiteExperience.toString(),
                        "errorName" to errorName.toString(),
                        "errorCode" to errorCode?.title.toString(),
                        "errorMessage" to errorMessage.toString(),
                        "showLocationPermission" to showLocationPermission,
                    )
                ),
                message = GeolocationMessages.UpdateResult(
                    status = status
                )
            )
        }
    }

    /**
     * Tells the coordinator first, then logs the cancellation. A null reason is logged as "null".
     */
    override fun cancelOngoingGeolocation(cancellationReason: String?) {
        getGeolocationCoordinator().cancelOngoingGeolocation(cancellationReason)
        mbTracker?.trackGeoEvent(
            addDefaultEventProps(
                mutableMapOf(
                    "Action" to "cancelOngoingGeolocation",
                    "cancellationReason" to cancellationReason.toString()
                )
            )
        )
    }

    override fun getLastKnownLocation(): String? = getGeolocationCoordinator().lastKnownLocation()

    /**
     * Asks the coordinator on every call. addDefaultEventProps uses it for each tracked event.
     */
    override fun isGCHPresent(): Boolean = getGeolocationCoordinator().isGCHPresent()
    override fun lastKnownValidSiteExperience() = getGeolocationCoordinator().lastKnownValidSiteExperience()
    /**
     * Clears the replay cache before emitting an empty HardGeolocationResult, so new subscribers
     * get the empty result instead of the pre-logout one. locationState, built with stateIn, also
     * moves to the empty value.
     */
    override suspend fun logOut() {
        getGeolocationCoordinator().logOut()
        hardLocationResult.resetReplayCache()
        hardLocationResult.emit(HardGeolocationResult())
        mbTracker?.trackGeoEvent(
            props = addDefaultEventProps(
                mutableMapOf(
                    "Action" to "geolocation logout",
                )
            )
        )
    }

    /**
     * Stores the reason in hardCheckReasonFlow before asking the coordinator, so observers see the
     * newest request's reason before its result arrives.
     */
    override fun requestGeolocation(forceRefresh: Boolean, reason: String) {
        _hardCheckReasonFlow.value = reason
        getGeolocationCoordinator().requestGeolocation(forceRefresh, reason)
        val visitorId: String = (authDataProvider?.getVisitorId()?.value ?: "MISSING_VID")
        mbTracker?.trackGeoEvent(
            props = addDefaultEventProps(
                mutableMapOf(
                    "Action" to "requestGeolocation",
                    "isForcedRefresh" to forceRefresh,
                    "requestReason" to reason,
                    "VisitorId" to visitorId,
                )
            ),
            message = GeolocationMessages.RequestGeolocation(
                requestReason = reason,
                visitorId = visitorId,
                isForcedRefresh = forceRefresh
            )
        )
    }

    override suspend fun requestSoftGeolocation(): SoftGeolocationResult {
        val softCheckResult = getGeolocationCoordinator().requestSoftGeolocation()
        // The error's props are appended with plus after the default props, so any key they share
        // takes the error's value.
        mbTracker?.trackGeoEvent(
            props = addDefaultEventProps(
                mutableMapOf(
                    "Action" to "requestSoftGeolocation",
                    "status" to (softCheckResult.errorStatus == null),
                    "location" to softCheckResult.location,
                    "isVpn" to softCheckResult.isVpn.toString(),
                    "SiteExperience" to softCheckResult.siteExperience
                )
            ) + (softCheckResult.errorStatus?.toProps() ?: mapOf()),
            message = GeolocationMessages.RequestSoftLocation(
                location = softCheckResult.location,
                isVpn = softCheckResult.isVpn.toString()
            )
        )
        // errorStatus decides the result. When present it gives status=false with its code and
        // developer message. When absent it gives status=true with no error fields.
        val result = softCheckResult.run {
            errorStatus?.let {
                SoftGeolocationResult(
                    location = location,
                    siteExperience = siteExperience,
                    isVpn = isVpn,
                    status = false,
                    errorCode = it.code,
                    errorMessage = it.developerMessage
                )
            } ?: SoftGeolocationResult(
                location = location,
                siteExperience = siteExperience,
                isVpn = isVpn,
                status = true,
            )
        }.also { softResult ->
            mutableSoftCheckSiteExperienceFlow.update {
                // update replaces any earlier value, so the newest soft check always wins.
                // siteExperienceFlow merges this flow in as a non-authoritative source.
                SiteExperience(
                    name = softResult.siteExperience,
                    authoritative = false,
                )
            }
        }
        return result
    }

    /**
     * Applies the custom configuration through APGeolocationConfiguration, then logs the action
     * merged with the config's own properties.
     */
    override fun setAPGeoSDKConfiguration(config: APGeolocationSDKConfiguration) {
        APGeolocationConfiguration.setCustomConfiguration(config)
        mbTracker?.trackGeoEvent(
            props = addDefaultEventProps(
                mutableMapOf("Action" to "setAPGeoSDKConfiguration")
            ) + config.toProps()
        )
    }

    override fun setEnvironment(environment: Environment) {
        // Any environment other than PROD, PREPROD and TEST maps to ODI.
        val envKey = when (environment) {
            Environment.PROD -> EnvironmentKey.Prod
            Environment.PREPROD -> EnvironmentKey.Preprod
            Environment.TEST -> EnvironmentKey.Test
            else -> EnvironmentKey.ODI
        }
        getGeolocationCoordinator().environment.environment = envKey
    }

    override fun setOperator(operator: Operator) {
        // Every Other operator, whatever it carries, maps to OperatorKey.Other.
        val operatorKey = when (operator) {
            Operator.JalvoLia -> OperatorKey.Jalvolia
            Operator.GoldenNugget -> OperatorKey.GoldenNugget
            is Operator.Other -> OperatorKey.Other
        }
        getGeolocationCoordinator().environment.operator = operatorKey
    }

    override fun startService() {
        getGeolocationCoordinator().startService()
        mbTracker?.trackGeoEvent(
            props = addDefaultEventProps(
                mutableMapOf("Action" to "startService")
            )
        )
    }

    /**
     * Only SdkNotInitializedError is caught and logged as a warning, after which stopService is
     * still tracked. Any other exception propagates and skips the tracking.
     */
    override fun stopService() {
        try {
            getGeolocationCoordinator().stopService()
        } catch (e: GeolocationError.SdkNotInitializedError) {
            DkLog.w(TAG, "Failed to stop Geolocation", e)
        }
        mbTracker?.trackGeoEvent(
            props = addDefaultEventProps(
                mutableMapOf("Action" to "stopService")
            )
        )
    }
    /**
     * Unlike requestGeolocation, this uses a fixed reason and neither updates hardCheckReasonFlow
     * nor tracks an event.
     */
    fun webviewRequestGeolocation(forceRefresh: Boolean) {
        getGeolocationCoordinator().requestGeolocation(forceRefresh, "webviewRequestGeolocation")
    }

    /**
     * Most public flows below wrap an internal flow with muteWhile and pause. This one in turn
     * feeds updateResult, siteExperienceFlow and geolocationResultFlow.
     */
    val geolocationState = muteWhile(mutableGeolocationState, coroutineScope) {
        pause
    }
    val uiState: StateFlow<EventProgressState> = muteWhile(eventProgressState.asStateFlow(), coroutineScope) {
        pause
    }
    /**
     * With Eagerly, stateIn starts collecting hardLocationResult as soon as the object
     * initializes. It holds an empty HardGeolocationResult until the first result or replayed
     * value arrives.
     */
    val locationState: StateFlow<HardGeolocationResult> =
        muteWhile(
            hardLocationResult.stateIn(
                coroutineScope,
                SharingStarted.Eagerly,
                HardGeolocationResult()
            ),
            coroutineScope
        ) {
            pause
        }
    val locationSharedFlow: SharedFlow<HardGeolocationResult> = muteWhile(hardLocationResult.asSharedFlow(), coroutineScope) {
        pause
    }
    val showLocationPermission: StateFlow<Boolean> = muteWhile(_showLocationPermission.asStateFlow(), coroutineScope) {
        pause
    }
    val diagnosticEvents: SharedFlow<LogItem> = muteWhile(mutableDiagnosticEvents, coroutineScope) {
        pause
    }
    /**
     * lazy builds the merged flow on first access and reuses it afterwards. distinctUntilChanged
     * collapses repeated equal values, and filterNotNull drops the soft flow's initial null.
     * WhileSubscribed(0) stops upstream collection in the separate IO scope as soon as the last
     * subscriber leaves, while one value stays replayed.
     */
    val siteExperienceFlow: Lazy<SharedFlow<SiteExperience>> = lazy {
        muteWhile(
            merge(
                flow {
                    // The first value is the coordinator's last known valid site experience,
                    // marked non-authoritative.
                    emit(
                        SiteExperience(
                            name = lastKnownValidSiteExperience(),
                            authoritative = false,
                        )
                    )
                },
                mutableSoftCheckSiteExperienceFlow,
                geolocationState.mapNotNull {
                    // Success gives the result's site experience as authoritative. Error falls
                    // back to the last known valid one, non-authoritative. Other events are
                    // dropped.
                    when (it) {
                        is APGeolocationEvent.Success -> {
                            SiteExperience(
                                name = it.result.siteExperience,
                                authoritative = true,
                            )
                        }
                        is APGeolocationEvent.Error -> {
                            SiteExperience(
                                name = lastKnownValidSiteExperience(),
                                authoritative = false,
                            )
                        }
                        else -> null
                    }
                }
            ).distinctUntilChanged().filterNotNull().shareIn(
                CoroutineScope(Dispatchers.IO),
                SharingStarted.WhileSubscribed(0),
                1
            ),
            coroutineScope
        ) {
            pause
        }
    }
    /**
     * Maps Success to true and Error to false and ignores other events. Eager sharing in a
     * separate IO scope starts at object initialization and replays the last value.
     */
    val geolocationResultFlow = muteWhile(
        geolocationState.mapNotNull {
            when (it) {
                is APGeolocationEvent.Success -> {
                    true
                }
                is APGeolocationEvent.Error -> {
                    false
                }
                else -> null
            }
        }.shareIn(
            CoroutineScope(Dispatchers.IO),
            SharingStarted.Eagerly,
            1
        ),
        coroutineScope
    ) {
        pause
    }

    /**
     * Exposed without muteWhile, so the pause flag does not apply to it.
     */
    val locationServicesEnabledFlow: SharedFlow<Boolean> = mutableLocationStateFlow

    /**
     * Holds an empty string until the first requestGeolocation call.
     */
    private val _hardCheckReasonFlow = MutableStateFlow("")
    val hardCheckReasonFlow = _hardCheckReasonFlow.asStateFlow()

    /**
     * Null until the first soft check. siteExperienceFlow filters the null out.
     */
    internal val mutableSoftCheckSiteExperienceFlow = MutableStateFlow<SiteExperience?>(null)

    /**
     * The descriptions are the tracked event name and the property keys that trackDiagnosticEvents
     * builds for each log item.
     */
    enum class DiagnosticTracking(val description: String) {
        DiagnosticEventName("GeolocationFlowHealthVerification"),
        DiagnosticContext("Context"),
        DiagnosticEventDuration("duration"),
        DiagnosticEventTimestamp("timestamp"),
    }
}
