package com.jalvolia.accountplatformpermissionssdk

import androidx.activity.ComponentActivity
import androidx.lifecycle.ProcessLifecycleOwner

import com.jalvolia.accountplatformpermissionssdk.analytics.PermissionsAnalyticsBuilder
import com.jalvolia.accountplatformpermissionssdk.core.lifecycle.ActivityLifecycleListener
import com.jalvolia.accountplatformpermissionssdk.core.model.Permission
import com.jalvolia.accountplatformpermissionssdk.core.model.PermissionType
import com.jalvolia.accountplatformpermissionssdk.core.model.PermissionsAuthenticationStatus
import com.jalvolia.accountplatformpermissionssdk.correctiveaction.CreateSessionReason
import com.jalvolia.accountplatformpermissionssdk.correctiveaction.event.PermissionEvent
import com.jalvolia.accountplatformpermissionssdk.correctiveaction.event.PermissionEventWithType
import com.jalvolia.accountplatformpermissionssdk.di.InjectorProvider
import com.jalvolia.accountplatformpermissionssdk.domain.repository.PermissionsRepository
import com.jalvolia.accountplatformpermissionssdk.domain.usecase.AccountPermissionCheckUseCase
import com.jalvolia.accountplatformpermissionssdk.domain.usecase.ActionPermissionCheckUseCase
import com.jalvolia.accountplatformpermissionssdk.domain.usecase.CheckPermissionUseCase
import com.jalvolia.accountplatformpermissionssdk.domain.usecase.CheckSecondaryPermissionUseCase
import com.jalvolia.accountplatformpermissionssdk.managers.PermissionsCreateGamingSessionManager
import com.jalvolia.libraries.logging.DkLog
import com.jalvolia.tracking.TrackingManager

import javax.inject.Provider

import java.util.concurrent.ConcurrentHashMap

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Gates user actions based on account permission checks.
 *
 * A daemon job on the client periodically checks the primary and the additional permissions.
 * Checks can also be run through [accountPermissionCheck] or [actionPermissionCheck].
 * @param dispatcher: Coroutine dispatcher that runs asynchronous methods and the polling daemon for permission checks.
 * Defaults to [Dispatchers.Default]
 */
class PermissionsManager(
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default,
) {

    internal lateinit var accountPermissionCheckUseCase: Provider<AccountPermissionCheckUseCase>
    internal lateinit var checkSecondaryPermissionUseCase: Provider<CheckSecondaryPermissionUseCase>
    internal lateinit var actionPermissionCheckUseCase: Provider<ActionPermissionCheckUseCase>
    internal lateinit var checkPermissionUseCase: Provider<CheckPermissionUseCase>
    internal lateinit var permissionsRepository: Provider<PermissionsRepository>
    internal lateinit var permissionsCreateGamingSessionManager: Provider<PermissionsCreateGamingSessionManager>
    internal lateinit var permissionConfiguration: Provider<PermissionConfiguration>
    internal lateinit var activity: Provider<ComponentActivity>
    internal lateinit var trackingManager: Provider<TrackingManager>
    internal lateinit var siteExperienceFlow: Provider<StateFlow<String>>
    internal lateinit var authenticationStatusFlow: Provider<StateFlow<PermissionsAuthenticationStatus>>

    private val scope: CoroutineScope = CoroutineScope(dispatcher)

    private val _permissionEvents = MutableSharedFlow<Map<Permission, PermissionEventWithType>>()

    private val _additionalPermissions = ConcurrentHashMap<Permission, Boolean>()
    /**
     * Replaced wholesale with a copy of _additionalPermissions on each change, never mutated in
     * place.
     */
    private val _additionalPermissionsStateFlow = MutableStateFlow(emptyMap<Permission, Boolean>())

    private val daemonJobMutex = Mutex()
    private var daemonJob: Job? = null

    private val siteExperienceJobMutex = Mutex()
    private var siteExperienceJob: Job? = null

    /**
     * Synchronized accessors make a write from one thread visible to the mute checks running on
     * the dispatcher.
     */
    @get:Synchronized
    @set:Synchronized
    var pause = false

    init {
        // Injection must come before resetPermissions, which reads permissionConfiguration; a
        // lateinit read before assignment throws.
        InjectorProvider.getInstance().injectPermissionsManager(this)
        resetPermissions()
    }

    companion object {
        private const val DAEMON = "Daemon"
        /**
         * Pause between daemon checks, counted from the end of one check to the start of the next.
         */
        val daemonDelay: Duration = 60.toDuration(DurationUnit.SECONDS)
    }

    // region private functions

    private fun listenToLoggedInAndLoggedOutEvents() {
        // collectLatest drops an unfinished reaction when a newer status arrives. Statuses other
        // than LoggedIn and LoggedOut change nothing. start() launches in scope, not in this
        // collector, so its work is not cancelled with it.
        scope.launch {
            this@PermissionsManager.authenticationStatusFlow
                .get()
                .collectLatest { authenticationStatus ->
                    if (authenticationStatus is PermissionsAuthenticationStatus.LoggedIn) {
                        start()
                    } else if (authenticationStatus is PermissionsAuthenticationStatus.LoggedOut) {
                        stop()
                    }
                }
        }
    }

    /**
     * Collects [siteExperienceFlow]; on every site experience a new gaming session is created
     * and [kickoffDaemon] is restarted.
     * The current [siteExperienceJob] is cancelled first so there is only
     * one site experience that is being monitored.
     */
    private suspend fun monitorSiteExperience(activity: ComponentActivity) {
        // Same lock-cancel-join pattern as kickoffDaemon, so only one collector of
        // siteExperienceFlow exists.
        this@PermissionsManager.siteExperienceJobMutex.withLock {
            siteExperienceJob?.cancelAndJoin()
            siteExperienceJob = scope.launch {
                // A StateFlow gives a new collector its current value, so this block also runs
                // once right after start(), creating a session and restarting the daemon.
                // collectLatest cancels an unfinished block when a newer value arrives.
                this@PermissionsManager.siteExperienceFlow.get().collectLatest { siteExperience ->
                    DkLog.i(
                        "PermissionsManager",
                        "Site Experience From Permissions: $siteExperience"
                    )
                    trackingManager.get().trackEvent(
                        PermissionsAnalyticsBuilder.buildBasicPermissionsEvent(
                            "SiteExperienceChanged_$siteExperience"
                        )
                    )
                    permissionsCreateGamingSessionManager.get().createGamingSession(CreateSessionReason.SITE_EXPERIENCE_CHANGED)
                    kickoffDaemon(activity = activity)
                }
            }
        }
    }

    /**
     * Kicks off a polling mechanism that repeatedly runs [accountPermissionCheck] while the job is active.
     * Checks every [daemonDelay] (60 seconds) and runs on the [dispatcher] coroutine dispatcher.
     * The current daemonJob is cancelled first so there is only
     * one daemon polling.
     */
    internal suspend fun kickoffDaemon(activity: ComponentActivity) {
        // Holding the mutex across cancelAndJoin and launch means two callers can't both see the
        // old job and start two daemons.
        this@PermissionsManager.daemonJobMutex.withLock {
            this@PermissionsManager.daemonJob?.cancelAndJoin()
            this@PermissionsManager.daemonJob = scope.launch {
                trackingManager.get().trackEvent(
                    PermissionsAnalyticsBuilder.buildPermissionCheckEvent(
                        "Daemon",
                        "Daemon"
                    )
                )

                // The check runs first and the delay follows, so a restart checks at once and then
                // every 60 seconds. Cancellation ends the loop at the delay or at this test.
                while (isActive) {
                    trackingManager.get().trackEvent(
                        PermissionsAnalyticsBuilder.buildPermissionCheckEvent(
                            "AccountPermissionCheck_RecursiveRestart",
                            "Daemon"
                        )
                    )

                    this@PermissionsManager.accountPermissionCheck(
                        activity = activity,
                        callOrigin = DAEMON
                    )

                    delay(daemonDelay)
                }
            }
        }
    }

    /**
     * Stops the [daemonJob] that polls for permission checks
     */
    fun stop() {
        trackingManager.get().trackEvent(
            PermissionsAnalyticsBuilder.buildBasicPermissionsEvent(
                "PermissionsManager - stop()",
                mapOf("ExitInfo" to "DaemonCancellation")
            )
        )
        // Only the daemon is cancelled, without waiting; the site experience collector stays
        // active, and a later site experience value starts the daemon again.
        daemonJob?.cancel()
    }

    /**
     * Returns false and does not add the permission if the permission
     * is the primary permission for this app.
     */
    private fun addPermissions(updatedPermissions: List<Pair<Permission, Boolean>>): Boolean {
        val primaryPermission = permissionConfiguration.get().primaryPermission
        var addedToMap = false

        updatedPermissions.forEach { (permission, alwaysEscalateFailure) ->
            if (permission != primaryPermission) {
                // put returns the previous flag, or null when the permission is new, so both a new
                // entry and a changed flag count as a change; the same flag again does not.
                val oldValue = _additionalPermissions.put(permission, alwaysEscalateFailure)
                if (oldValue != alwaysEscalateFailure) {
                    addedToMap = true
                }
            }
        }

        // An empty list, or one holding only the primary, leaves this false and emits nothing. The
        // flow gets a copy, so later map writes don't reach its subscribers.
        if (addedToMap) {
            _additionalPermissionsStateFlow.value = _additionalPermissions.toMap()
        }
        return addedToMap
    }

    private suspend fun checkPrimaryPermission(
        activity: ComponentActivity,
        callOrigin: String,
    ): PermissionEvent {
        return accountPermissionCheckUseCase.get().invoke(
            permission = permissionConfiguration.get().primaryPermission,
            activity = activity,
            callOrigin = callOrigin
        )
    }

    private suspend fun checkSecondaryPermissions(callOrigin: String, activity: ComponentActivity): Map<Permission, PermissionEventWithType> {
        return mutableMapOf<Permission, PermissionEventWithType>().apply {
            // Iterating a ConcurrentHashMap does not throw if the map changes meanwhile; an entry
            // added mid-loop may or may not be checked.
            _additionalPermissions.forEach { (permission, securityFailure) ->
                val secondaryEvent = checkSecondaryPermissionUseCase.get().invoke(
                    shouldShowUI = securityFailure,
                    permission = permission,
                    callOrigin = callOrigin,
                    activity = activity
                )

                // A null result leaves the permission out of the returned map.
                secondaryEvent?.let {
                    put(permission, PermissionEventWithType(false, secondaryEvent))
                }
            }
        }.toMap()
    }

    private fun resetPermissions(): Boolean {
        // Runs from init as well as from clearGatingPermissions, so this lock keeps a reset from
        // interleaving with itself. Example: {S: true, X: false} with S secondary clears X, writes
        // S = false and returns true; {S: false} changes nothing and returns false.
        synchronized(this@PermissionsManager) {
            val secondaryPermission = permissionConfiguration.get().secondaryPermission
            val currentAdditionalPermissions = _additionalPermissions.toMap()
            val securityFailure = currentAdditionalPermissions[secondaryPermission] ?: false
            val existingSecondaryPermissions = currentAdditionalPermissions.filter {
                it.key != secondaryPermission
            }
            var clearedSecondary = false
            // Clearing happens only when some entry other than the secondary exists; the secondary
            // is then written back below.
            if (existingSecondaryPermissions.isNotEmpty()) {
                _additionalPermissions.clear()
                clearedSecondary = true
            }

            var sendEvent = clearedSecondary
            secondaryPermission?.let {
                // The event is sent when other entries were cleared or the secondary was true,
                // since only then does the visible map change.
                sendEvent = clearedSecondary || securityFailure
                _additionalPermissions[secondaryPermission] = false
            }

            if (sendEvent) {
                _additionalPermissionsStateFlow.value = _additionalPermissions.toMap()
            }
            return sendEvent
        }
    }

    private fun removePermissions(permissions: List<Permission>): Boolean {
        val secondaryPermission = permissionConfiguration.get().secondaryPermission
        var removed = false

        for (permission in permissions) {
            if (permission == secondaryPermission) {
                // The secondary is never removed, only reset to false; it counts as a change when
                // it was absent or true.
                val oldValue = _additionalPermissions.put(permission, false)
                if (oldValue != false) {
                    removed = true
                }
            } else if (_additionalPermissions.remove(permission) != null) {
                removed = true
            }
        }

        if (removed) {
            _additionalPermissionsStateFlow.value = _additionalPermissions.toMap()
        }
        return removed
    }

    // endregion

    // region public api

    fun initialize() {
        ProcessLifecycleOwner.get().lifecycle.addObserver(
            ActivityLifecycleListener(
                permissionsManager = this,
                authenticationStatusFlow = authenticationStatusFlow.get(),
                trackingManager = trackingManager.get(),
                dispatcher = dispatcher
            )
        )

        // Login and logout drive start and stop only after this call; before that the daemon runs
        // only if start is called directly.
        listenToLoggedInAndLoggedOutEvents()
    }

    /**
     * Pass in null to [permission] to check the primary permission of the [PermissionConfiguration].
     *
     * Alternatively, a [Permission] can be passed into the function to check that permission.
     * The additional permissions are checked afterwards and all events are published on [permissionEvents].
     * @param permission: Nullable, if given, will be checked. If null, the
     * [PermissionConfiguration.primaryPermission] is checked
     * @param callOrigin: Descriptor around where the call originated
     * @param activity: Perform permission checks linked to [activity]. Defaults to the injected activity
     * @return returns a map containing the [Permission] and the event
     */
    suspend fun accountPermissionCheck(
        permission: Permission? = null,
        activity: ComponentActivity = this@PermissionsManager.activity.get(),
        callOrigin: String,
    ): Map<Permission, PermissionEventWithType> {
        // A null permission and the primary permission both take the primary path.
        val methodMap = if (permission == null || permission == permissionConfiguration.get().primaryPermission) {
            mapOf(
                permissionConfiguration.get().primaryPermission to PermissionEventWithType(
                    isPrimary = true,
                    event = checkPrimaryPermission(
                        activity = activity,
                        callOrigin = callOrigin
                    )
                )
            )
        } else {
            val event = accountPermissionCheckUseCase.get().invoke(
                permission = permission,
                activity = activity,
                callOrigin = callOrigin
            )

            mapOf(
                permission to PermissionEventWithType(
                    isPrimary = false,
                    event = event
                )
            )
        }

        // Daemon calls pass no permission, so only explicit outside checks are tracked here.
        if (permission != null && callOrigin != DAEMON) {
            trackingManager.get()
                .trackEvent(
                    PermissionsAnalyticsBuilder.buildBasicPermissionsEvent(
                        eventName = "ExternalAction",
                        metadata = mapOf(
                            "Result" to (methodMap[permission]?.event is PermissionEvent.Success)
                        )
                    )
                )
        }

        // On a key clash the entry from the secondary checks replaces the first one, since map
        // plus keeps right-hand values.
        val events = methodMap + checkSecondaryPermissions(callOrigin, activity)

        // With no replay or buffer, an emit with no subscribers is lost to later subscribers, and
        // with subscribers it suspends until each one takes the value.
        _permissionEvents.emit(events)

        return events
    }

    /**
     * Runs a final permission check for a specific action, perform whatever action you wish after this method checks.
     * The resulting event is also published on [permissionEvents].
     * @param permission:  The [Permission] you wish to check
     * @param permissionType: The [PermissionType] you wish to check
     * @param activity: Perform the permission check linked to [activity]. Defaults to the injected activity
     * @param callOrigin: Descriptor around where the call originated
     * @param parameters: Additional parameters passed into the request.
     * @return the [PermissionEvent] of the check
     */
    suspend fun actionPermissionCheck(
        permission: Permission,
        permissionType: PermissionType,
        activity: ComponentActivity = this@PermissionsManager.activity.get(),
        callOrigin: String,
        parameters: List<String> = emptyList(),
    ): PermissionEvent {
        val response = actionPermissionCheckUseCase.get().invoke(
            permission = permission,
            permissionType = permissionType,
            activity = activity,
            callOrigin = callOrigin,
            parameters = parameters
        )

        // Only this single permission is published; secondary permissions are not rechecked here.
        _permissionEvents.emit(
            mapOf(
                permission to PermissionEventWithType(
                    isPrimary = permission == permissionConfiguration.get().primaryPermission,
                    event = response
                )
            )
        )

        return response
    }

    /**
     * Events of the permission checks, muted while [pause] is set.
     */
    val permissionEvents: SharedFlow<Map<Permission, PermissionEventWithType>>
        get() = _permissionEvents
            .asSharedFlow()
            .muteWhile(scope) {
                pause
            }

    /**
     * Call this method when you need to do any secondary permission checks.
     * @param permissions: The list of [Permission] you wish to add on to the primary permission,
     * each paired with the flag that is passed to its secondary permission check.
     * The primary permission is not added.
     * @param activity, the activity where the secondary permission check should occur.
     *
     * @return Boolean, true if the permission value was updated
     */
    fun addGatingPermissions(
        permissions: List<Pair<Permission, Boolean>>,
        activity: ComponentActivity = this@PermissionsManager.activity.get(),
    ): Boolean {
        val addedPermission = addPermissions(permissions)
        trackingManager.get().trackEvent(
            PermissionsAnalyticsBuilder.buildBasicPermissionsEvent(
                eventName = "AddGatingPermissions",
                metadata = mapOf(
                    "GatingPermissions" to permissions.joinToString(", "),
                    "PermissionsRestart" to addedPermission
                )
            )
        )

        if (addedPermission) {
            // The restart runs asynchronously, so this returns before the new daemon's first
            // check, which includes the new permissions.
            scope.launch {
                kickoffDaemon(activity)
            }
        }

        return addedPermission
    }

    /**
     * Removes secondary permissions; the configured secondary permission is kept but reset to false.
     * The daemon is restarted if anything changed.
     * @param activity, the activity where the secondary permission check should occur.
     *
     * @return Boolean, true if the permission value was updated
     */
    fun removeGatingPermissions(
        permissions: List<Permission>,
        activity: ComponentActivity = this@PermissionsManager.activity.get(),
    ): Boolean {
        val removedPermission = removePermissions(permissions)
        trackingManager.get().trackEvent(
            PermissionsAnalyticsBuilder.buildBasicPermissionsEvent(
                eventName = "RemoveGatingPermissions",
                metadata = mapOf(
                    "GatingPermissions" to permissions.joinToString(", "),
                    "PermissionsRestart" to removedPermission
                )
            )
        )

        if (removedPermission) {
            // Same asynchronous restart as addGatingPermissions.
            scope.launch {
                kickoffDaemon(activity)
            }
        }

        return removedPermission
    }

    /**
     *  Clears all additional permissions except the configured secondary permission, which is reset to false.
     *  The daemon is restarted if anything changed.
     *  @param activity: the activity where the secondary permission check should occur.
     *  @return Boolean, true if the permission value was reset
     */
    fun clearGatingPermissions(activity: ComponentActivity = this@PermissionsManager.activity.get()): Boolean {
        val clearedPermission = resetPermissions()
        trackingManager.get().trackEvent(
            PermissionsAnalyticsBuilder.buildBasicPermissionsEvent(
                eventName = "ClearGatingPermissions",
                metadata = mapOf("PermissionsRestart" to clearedPermission)
            )
        )

        if (clearedPermission) {
            // Same asynchronous restart as addGatingPermissions.
            scope.launch {
                kickoffDaemon(activity)
            }
        }

        return clearedPermission
    }

    /**
     * The additional permissions, each mapped to the flag that is passed to its secondary permission check.
     * Muted while [pause] is set.
     */
    val additionalPermissions: StateFlow<Map<Permission, Boolean>>
        get() = _additionalPermissionsStateFlow.muteWhile(scope) {
            pause
        }

    /**
     * Start the permission manager: kicks off the daemon job and then monitors the site experience.
     */
    fun start(activity: ComponentActivity = this@PermissionsManager.activity.get()) = scope.launch {
        trackingManager.get().trackEvent(
            PermissionsAnalyticsBuilder.buildBasicPermissionsEvent(
                eventName = "PermissionsManager - start()"
            )
        )
        // The daemon starts before site experience monitoring, which restarts it on its first
        // value.
        kickoffDaemon(activity)

        monitorSiteExperience(activity)
    }
    // endregion
}
