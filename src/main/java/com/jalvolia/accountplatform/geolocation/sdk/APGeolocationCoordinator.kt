package com.jalvolia.accountplatform.geolocation.sdk

import android.app.Application
import android.content.Intent
import com.jalvolia.accountplatform.geolocation.sdk.data.repository.APGeolocationDataStoreRepository
import com.jalvolia.accountplatform.geolocation.sdk.data.repository.LocationStatusRepository
import com.jalvolia.accountplatform.geolocation.sdk.di.InjectorProvider
import com.jalvolia.accountplatform.geolocation.sdk.di.IoDispatcher
import com.jalvolia.accountplatform.geolocation.sdk.domain.model.SoftGeolocation
import com.jalvolia.accountplatform.geolocation.sdk.domain.usecase.LocationUpdateUseCase
import com.jalvolia.accountplatform.geolocation.sdk.domain.usecase.LogOutUseCase
import com.jalvolia.accountplatform.geolocation.sdk.internal.sdkstatemachine.GeolocationLifecycleListener
import com.jalvolia.accountplatform.geolocation.sdk.internal.sdkstatemachine.GeolocationStateMachine
import com.jalvolia.accountplatform.geolocation.sdk.logging.GeoLogEvent
import com.jalvolia.accountplatform.geolocation.sdk.logging.GeoLogger
import com.jalvolia.accountplatform.geolocation.sdk.logging.LogItem
import com.jalvolia.accountplatform.geolocation.sdk.state.APGeolocationEvent
import com.jalvolia.libraries.logging.DkLog
import com.jalvolia.libraries.logging.TAG
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import javax.inject.Inject

/**
 * The main controller of the APGeolocationSDK.
 */
class APGeolocationCoordinator private constructor() {

    @Inject
    internal lateinit var application: Application

    @Inject
    @IoDispatcher
    internal lateinit var dispatcher: CoroutineDispatcher

    @Inject
    internal lateinit var geoLogger: GeoLogger

    @Inject
    lateinit var environment: EnvironmentProvider

    @Inject
    internal lateinit var persistentStoreRepo: APGeolocationDataStoreRepository

    @Inject
    internal lateinit var logOutUseCase: LogOutUseCase

    @Inject
    internal lateinit var geolocationStateMachine: GeolocationStateMachine

    private var isServiceRunning = false

    private val scope: CoroutineScope

    /**
     * Emits the current internal state of the Geolocation process when there are changes in geolocation state.
     */
    val geolocationState: SharedFlow<APGeolocationEvent>

    /**
     * Diagnostic log items emitted by the geo logger.
     */
    val diagnosticEvents: SharedFlow<LogItem>

    /**
     * True when location services are enabled, false otherwise.
     */
    val locationServicesEnabledFlow: StateFlow<Boolean>

    init {
        // This must run first. Every lateinit field below, including the dispatcher used for the
        // scope, is only set by this injection.
        InjectorProvider.instance.inject(this)
        scope = CoroutineScope(dispatcher)
        geolocationState = geolocationStateMachine.geolocationInternalState
        diagnosticEvents = geoLogger.output
        locationServicesEnabledFlow = LocationStatusRepository.locationServicesEnabled
        // The listener starts asynchronously, so it may not be initialized before the log, service
        // start and resume below.
        scope.launch { GeolocationLifecycleListener(geolocationStateMachine, geoLogger).initialize() }
        geoLogger.log(GeoLogEvent.GeolocationSDKInit)
        // The service is started before the state machine resumes.
        startService()
        geolocationStateMachine.resume()
    }

    /**
     * The last known location.
     */
    fun lastKnownLocation(): String {
        return persistentStoreRepo.getLocation()
    }

    /**
     * The last known valid site experience expressed as a string.
     */
    fun lastKnownValidSiteExperience(): String {
        return persistentStoreRepo.getSiteExperience()
    }

    /**
     * Make a hard geolocation check request.
     * @param permissionsGranted user granted application permissions for the geolocation request
     * @param reason String reason for the geolocation request for debugging and diagnostic purposes
     */
    fun requestGeolocation(permissionsGranted: Boolean, reason: String) {
        geolocationStateMachine.requestGeolocation(
            shouldForceRefresh = permissionsGranted,
            reason = reason,
        )
    }

    /**
     * Request a soft geolocation to get the current location.
     * @return the resulting [SoftGeolocation].
     */
    suspend fun requestSoftGeolocation(): SoftGeolocation {
        return geolocationStateMachine.requestSoftGeolocation()
    }

    /**
     * Start geolocation service.
     */
    fun startService() {
        // This keeps repeated calls from starting the service again. The flag is only set after a
        // successful start, so a failed start can be retried.
        if (isServiceRunning) return

        try {
            application.startService(Intent(application, LocationUpdateUseCase::class.java))
            isServiceRunning = true
        } catch (e: IllegalStateException) {
            DkLog.e(TAG, "Unable to start geolocation", e)
        }
    }

    /**
     * Stop geolocation service.
     */
    fun stopService() {
        // Runs even when the flag is false. If a SecurityException is thrown, the flag stays true
        // and later startService calls do nothing.
        try {
            application.stopService(Intent(application, LocationUpdateUseCase::class.java))
            isServiceRunning = false
        } catch (e: SecurityException) {
            DkLog.e(TAG, "Unable to stop geolocation", e)
        }
    }

    /**
     * Checks if GCH is present.
     * @return True if GCH is present, false otherwise.
     */
    fun isGCHPresent(): Boolean {
        return geolocationStateMachine.isGCHPresent()
    }

    /**
     * Provide the app version and build number used for geolocation request tracing.
     */
    fun setAppInfo(version: String, buildNumber: String) {
        geolocationStateMachine.setGeoRequestReasonTracing(version, buildNumber)
    }

    /**
     * Cancels a geolocation request that is in progress.
     * @param reason Integrator-provided reason behind the cancel request
     */
    fun cancelOngoingGeolocation(reason: String?) {
        // The reason is always UserCancel whatever the caller passes. A null reason becomes an
        // empty message.
        geolocationStateMachine.cancelOngoingGeolocation(
            reason = APGeocomplianceCancelReason.UserCancel,
            detailMessage = reason ?: "",
        )
    }

    /**
     * Logs out of the geolocation SDK.
     */
    suspend fun logOut() {
        logOutUseCase()
    }

    companion object {
        @Volatile
        private var instance: APGeolocationCoordinator? = null

        /**
         * Returns the singleton instance of the geolocation controller.
         */
        fun getInstance(): APGeolocationCoordinator {
            // Double-checked locking on the @Volatile field ensures at most one instance is built.
            // The first call runs the whole init, which injects dependencies and starts the
            // service.
            return instance ?: synchronized(this) {
                instance ?: APGeolocationCoordinator().also { instance = it }
            }
        }
    }
}
