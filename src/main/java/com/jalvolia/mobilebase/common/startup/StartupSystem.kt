/*
 * Runs the app's startup sequence as a store of StartupState, driven by a reducer and a chain of
 * middleware. Each task middleware reacts only to its own StartupActions type. It launches a
 * coroutine in a shared scope, marks its task Started and then waits for a result from the
 * environment or from one of the internal flows that other code fills in. It then records
 * Completed or Failed through CaptureResult, or re-dispatches its own action with a higher attempt
 * count on a soft failure. Every CaptureResult makes onNextResultMiddleware ask the state for the
 * next action, which is how one task's result starts the next one, while the tracking middleware
 * reports each captured result with the task action that preceded it.
 */
package com.jalvolia.mobilebase.common.startup

import com.jalvolia.mobilebase.observability.trackers.MbTracker
import com.jalvolia.redux.Action
import com.jalvolia.redux.Store
import com.jalvolia.redux.applyMiddleware
import com.jalvolia.redux.createMiddleware
import com.jalvolia.redux.createStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * The constructor arguments are read only during construction, by the scope, the initial state and
 * the middleware that capture them.
 */
class StartupSystem(
    environment: StartupEnvironment,
    mbTracker: MbTracker
) {

    /**
     * Set by the tracking middleware to the latest task action, so that a later CaptureResult can
     * be reported together with the action that led to it.
     */
    private var currentAction: StartupActions? = null

    /**
     * Holds the suspend function the main-page task calls with its attempt metadata; it is null
     * until other code sets it, and the task reads it through onceWhenNotNull.
     */
    internal val appMainScreenSettled: MutableStateFlow<(suspend (StartupTaskMetaData) -> StartupTaskResult)?> =
        MutableStateFlow(null)

    /**
     * Holds the suspend function the deposit task calls with its attempt metadata; it is null
     * until other code sets it.
     */
    internal val launchDeposit: MutableStateFlow<(suspend (StartupTaskMetaData) -> StartupTaskResult)?> =
        MutableStateFlow(null)

    /**
     * Watched for as long as the scope lives by the loading-screen task; only a Passed value
     * completes that task.
     */
    internal val loadingScreenAnimationStatus: MutableStateFlow<StartupTaskResult?> = MutableStateFlow(null)

    /**
     * SDK setup result, set by other code; the SDK task resets a soft failure here to null before
     * retrying.
     */
    internal val initSdksStatus: MutableStateFlow<StartupTaskResult?> = MutableStateFlow(null)

    /**
     * FDLP result, set by other code; a soft failure is reset to null before the retry, as with
     * the SDK flow.
     */
    internal val fdlpStatus: MutableStateFlow<StartupTaskResult?> = MutableStateFlow(null)

    /**
     * Every task middleware launches into this one scope, built from the environment's context, so
     * cancelling this scope ends all pending startup work, including the loading-screen collector.
     */
    private val scope = CoroutineScope(environment.coroutineContext)

    internal val store =
        scope.let { coroutineScope ->
            val initialState = if (environment.isFirstLaunchSplashScreenNotShown()) {
                // When the first-launch flag is true, every task starts from StartupState's
                // defaults.
                StartupState()
            } else {
                // Otherwise every task is marked Completed except the loading-screen animation and
                // the soft geolocation check, which stay Pending, so only those two are left
                // undone.
                StartupState(
                    setAllTo = StartupTaskStatus.Completed,
                    loadingScreenAnimationFinished = StartupTaskStatus.Pending,
                    geolocationSoftCheck = StartupTaskStatus.Pending,
                )
            }
            // Each middleware checks the action type itself and passes over the others, so a new
            // task needs both its own action and an entry in this list.
            createStore(
                createReducer(), initialState,
                applyMiddleware(
                    trackingMiddleware(mbTracker),
                    setupSDKsMiddleware(coroutineScope),
                    listenForLoadingScreenAnimationFinishMiddleware(coroutineScope),
                    softGeoLocationCheckMiddleware(environment, coroutineScope, mbTracker),
                    showFDLPMiddleware(coroutineScope),
                    appMainPageSettledMiddleware(coroutineScope),
                    launchDepositMiddleware(coroutineScope, mbTracker),
                    askForNotificationsPermissionsMiddleware(environment, coroutineScope),
                    finishFTUEStartupMiddleware(environment),
                    onNextResultMiddleware(environment)
                )
            )
        }

    /**
     * This middleware waits for the app main page to settle
     */
    private fun appMainPageSettledMiddleware(scope: CoroutineScope) = createMiddleware<StartupState> { store, next, action ->
        scope.launch {

            // A coroutine is launched for every dispatched action; any action other than
            // AppMainPageSettled ends it at once.
            @Suppress("UNCHECKED_CAST")
            val logIn = action as? StartupActions.AppMainPageSettled ?: return@launch

            // CaptureActionStart changes state through the reducer without triggering
            // onNextResultMiddleware, which reacts only to CaptureResult.
            store.dispatch(StartupActions.CaptureActionStart { state ->
                state.copy(appMainPageSettled = StartupTaskStatus.Started)
            })

            // The flow holds a suspend function supplied by other code; the task obtains it
            // through onceWhenNotNull and calls it with the attempt metadata.
            val resultAndSuspend = appMainScreenSettled.onceWhenNotNull()
            // Capture the result of the action
            when (val result = resultAndSuspend(logIn.attemptMetaData)) {
                is StartupTaskResult.Passed, is StartupTaskResult.Skipped -> {
                    // Completing through CaptureResult also triggers onNextResultMiddleware and
                    // the tracking of this result.
                    store.dispatch(StartupActions.CaptureResult { state ->
                        state.copy(appMainPageSettled = StartupTaskStatus.Completed)
                    })
                }

                is StartupTaskResult.SoftFailure -> {
                    // Unlike most tasks here, a soft failure is not retried; it is recorded as
                    // Failed exactly like a hard failure.
                    store.dispatch(
                        StartupActions.CaptureResult { state ->
                            state.copy(appMainPageSettled = StartupTaskStatus.Failed(result.throwable))
                        }
                    )
                }

                is StartupTaskResult.HardFailure -> {
                    store.dispatch(
                        StartupActions.CaptureResult { state ->
                            state.copy(appMainPageSettled = StartupTaskStatus.Failed(result.throwable))
                        }
                    )
                }
            }
        }
        // The action is returned at once while the launched coroutine waits, so dispatch does not
        // wait for the task.
        action
    }

    /**
     * This middle handles Asking for Notification Permissions allow/deny
     */
    private fun askForNotificationsPermissionsMiddleware(
        environment: StartupEnvironment,
        scope: CoroutineScope
    ) = createMiddleware<StartupState> { store, next, action ->
        scope.launch {
            @Suppress("UNCHECKED_CAST")
            val logIn = action as? StartupActions.AskForNotificationPermission ?: return@launch

            // Both pauses are raised before the prompt and lowered once the returned result has
            // been handled, whichever branch ran.
            environment.setPauseForGeolocation(true)
            environment.setPauseForPermissionAndPlayspan(true)
            store.dispatch(
                StartupActions.CaptureActionStart { state ->
                    state.copy(askForNotificationPermission = StartupTaskStatus.Started)
                }
            )

            // Passed and Skipped both count as Completed. A soft failure re-dispatches the
            // request, for example with attempts 1 becoming 2 and lastResult set to that failure,
            // which launches a fresh run of this middleware.
            when (val result = environment.notificationPermission(logIn.attemptMetaData)) {
                is StartupTaskResult.Passed, is StartupTaskResult.Skipped -> {
                    store.dispatch(
                        StartupActions.CaptureResult { state ->
                            state.copy(askForNotificationPermission = StartupTaskStatus.Completed)
                        }
                    )
                }
                is StartupTaskResult.SoftFailure -> {
                    store.dispatch(
                        StartupActions.AskForNotificationPermission(
                            logIn.attemptMetaData.copy(
                                attempts = logIn.attemptMetaData.attempts + 1,
                                lastResult = result
                            )
                        )
                    )
                }
                is StartupTaskResult.HardFailure -> {
                    store.dispatch(
                        StartupActions.CaptureResult { state ->
                            state.copy(askForNotificationPermission = StartupTaskStatus.Failed(result.throwable))
                        }
                    )
                }
            }
            environment.setPauseForGeolocation(false)
            environment.setPauseForPermissionAndPlayspan(false)
        }
        action
    }

    /**
     * Only StartupActions change state. CaptureResult and CaptureActionStart carry their own
     * update lambdas, so each middleware chooses which field changes, and every other action
     * leaves the state unchanged.
     */
    private fun createReducer(): (StartupState, Action) -> StartupState {
        return { state: StartupState, action: Action ->
            (action as? StartupActions)?.let { startupAction ->
                when (startupAction) {
                    is StartupActions.CaptureResult -> {
                        startupAction.updateResult.invoke(state)
                    }

                    is StartupActions.CaptureActionStart -> {
                        startupAction.updateResult.invoke(state)
                    }

                    is StartupActions.UpdateUserFlowType -> {
                        state.copy(userFlowType = startupAction.userFlowType)
                    }

                    is StartupActions.FinishFTUEStartup -> {
                        // Finishing the first-time flow replaces the whole state with every task
                        // Completed, keeping only the user flow type.
                        StartupState(
                            setAllTo = StartupTaskStatus.Completed,
                            userFlowType = state.userFlowType
                        )
                    }

                    else -> state
                }
            } ?: state

        }
    }

    /**
     * Alongside the reducer's reset, FinishFTUEStartup also notifies the environment; every
     * action, this one included, is returned unchanged.
     */
    private fun finishFTUEStartupMiddleware(environment: StartupEnvironment) = createMiddleware<StartupState> { _, next, action ->
        if (action is StartupActions.FinishFTUEStartup) {
            environment.finishFTUEStartup()
        }
        action
    }

    private fun launchDepositMiddleware(
        scope: CoroutineScope,
        tracker: MbTracker
    ) = createMiddleware<StartupState> { store, next, action ->
        scope.launch {
            @Suppress("UNCHECKED_CAST")
            val venueInfo = action as? StartupActions.ShowDeposit ?: return@launch

            store.dispatch(StartupActions.CaptureActionStart {
                it.copy(showDeposit = StartupTaskStatus.Started)
            })

            // As with the main-page task, the flow supplies a suspend function. On a soft failure
            // the flow is left as it is, so the retry calls the same function again with the
            // raised attempt count.
            val getVenueSuspend = launchDeposit.onceWhenNotNull()
            val result = getVenueSuspend(venueInfo.attemptMetaData)
            when (result) {
                is StartupTaskResult.Passed, is StartupTaskResult.Skipped -> {
                    store.dispatch(StartupActions.CaptureResult {
                        it.copy(showDeposit = StartupTaskStatus.Completed)
                    })
                }

                is StartupTaskResult.SoftFailure -> {
                    store.dispatch(StartupActions.ShowDeposit(
                        venueInfo.attemptMetaData.copy(
                            attempts = venueInfo.attemptMetaData.attempts + 1,
                            lastResult = result
                        )
                    ))
                }

                is StartupTaskResult.HardFailure -> {
                    store.dispatch(StartupActions.CaptureResult {
                        it.copy(showDeposit = StartupTaskStatus.Failed(result.throwable))
                    })
                }
            }
            // Runs after every outcome, so each soft-failure attempt is tracked as well as the
            // final result.
            with(StartupAnalytics) { tracker.trackDeposit(result) }
        }
        action
    }

    /**
     * This middleware waits for the loading screen animation to finish
     */
    private fun listenForLoadingScreenAnimationFinishMiddleware(
        scope: CoroutineScope,
    ) = createMiddleware<StartupState> { store, next, action ->
        scope.launch {
            if (action !is StartupActions.ListenForLoadingScreenAnimationFinish) {
                return@launch
            }

            store.dispatch(StartupActions.CaptureActionStart {
                it.copy(loadingScreenAnimationFinished = StartupTaskStatus.Started)
            })

            val task = loadingScreenAnimationStatus
            // Collecting a StateFlow never completes, so this coroutine keeps listening until the
            // scope is cancelled; the initial null and every value other than Passed are ignored.
            task.collect { result ->
                when (result) {
                    // Passed is matched by equality rather than by type. Because a StateFlow emits
                    // only changed values, setting Passed twice in a row yields a single
                    // CaptureResult.
                    StartupTaskResult.Passed -> {
                        store.dispatch(
                            StartupActions.CaptureResult {
                                it.copy(loadingScreenAnimationFinished = StartupTaskStatus.Completed)
                            }
                        )
                    }

                    else -> {}
                }
            }
        }
        action
    }

    /**
     * This middleware dispatches the next startup action once a result has been captured
     */
    private fun onNextResultMiddleware(
        environment: StartupEnvironment
    ) = createMiddleware<StartupState> { store, next, action ->
        if (action is StartupActions.CaptureResult) {
            (store.state as? StartupState)?.apply {
                // Each captured result asks the state for the next action, passing the same
                // first-launch flag that chose the initial state; a null answer dispatches
                // nothing.
                this.getNextStartupAction(environment.isFirstLaunchSplashScreenNotShown())?.let {
                    store.dispatch(it)
                }
            }
        }
        action
    }

    /**
     * This middleware is responsible for handling setup of SDKs
     */
    private fun setupSDKsMiddleware(
        scope: CoroutineScope
    ) = createMiddleware<StartupState> { store, next, action ->
        scope.launch {
            @Suppress("UNCHECKED_CAST")
            val setupSDKs = action as? StartupActions.SetupSDKs ?: return@launch

            store.dispatch(
                StartupActions.CaptureActionStart {
                    it.copy(sdkSetupStatus = StartupTaskStatus.Started)
                }
            )

            // Unlike the main-page and deposit flows, this flow holds a result value rather than a
            // function, and the task reads it through onceWhenNotNull.
            when (val result = initSdksStatus.onceWhenNotNull()) {
                is StartupTaskResult.Passed, is StartupTaskResult.Skipped -> {
                    store.dispatch(
                        StartupActions.CaptureResult {
                            it.copy(sdkSetupStatus = StartupTaskStatus.Completed)
                        }
                    )
                }

                is StartupTaskResult.SoftFailure -> {
                    // Resetting the flow to null, but only if it still holds this same failure,
                    // makes the retry wait for a new result instead of reading the same soft
                    // failure again and looping straight back here.
                    initSdksStatus.compareAndSet(result, null)
                    store.dispatch(
                        StartupActions.SetupSDKs(
                            setupSDKs.attemptMetaData.copy(
                                attempts = setupSDKs.attemptMetaData.attempts + 1,
                                lastResult = result
                            )
                        )
                    )
                }

                is StartupTaskResult.HardFailure -> {
                    store.dispatch(StartupActions.CaptureResult {
                        it.copy(sdkSetupStatus = StartupTaskStatus.Failed(result.throwable))
                    })
                }
            }
        }
        action
    }

    /**
     * This middleware handles showing the FDLP
     */
    private fun showFDLPMiddleware(scope: CoroutineScope) = createMiddleware<StartupState> { store, next, action ->
        scope.launch {
            @Suppress("UNCHECKED_CAST")
            val logIn = action as? StartupActions.ShowFDLP ?: return@launch

            store.dispatch(StartupActions.CaptureActionStart { state ->
                state.copy(showFDLP = StartupTaskStatus.Started)
            })

            // Capture the result of the action
            when (val result = fdlpStatus.onceWhenNotNull()) {
                is StartupTaskResult.Passed -> {
                    store.dispatch(StartupActions.CaptureResult { state ->
                        state.copy(showFDLP = StartupTaskStatus.Completed)
                    })
                }

                is StartupTaskResult.Skipped -> {
                    // Skipping the FDLP ends the first-time flow at once. No CaptureResult is
                    // dispatched, so onNextResultMiddleware does not run, and the reducer marks
                    // every task Completed.
                    store.dispatch(StartupActions.FinishFTUEStartup)
                }

                is StartupTaskResult.SoftFailure -> {
                    fdlpStatus.compareAndSet(result, null)
                    store.dispatch(
                        StartupActions.ShowFDLP(
                            logIn.attemptMetaData.copy(
                                attempts = logIn.attemptMetaData.attempts + 1,
                                lastResult = result
                            )
                        )
                    )
                }

                is StartupTaskResult.HardFailure -> {
                    store.dispatch(StartupActions.CaptureResult { state ->
                        state.copy(showFDLP = StartupTaskStatus.Failed(result.throwable))
                    })
                }
            }
        }
        action
    }

    private fun softGeoLocationCheckMiddleware(
        environment: StartupEnvironment,
        scope: CoroutineScope,
        tracker: MbTracker
    ) = createMiddleware<StartupState> { store, next, action ->
        scope.launch {
            @Suppress("UNCHECKED_CAST")
            val gipsCheck = action as? StartupActions.GeolocationSoftCheck ?: return@launch

            store.dispatch(StartupActions.CaptureActionStart {
                it.copy(geolocationSoftCheck = StartupTaskStatus.Started)
            })

            // The environment receives the attempt metadata, so each retry carries the attempt
            // count and the result of the previous try.
            val result = environment.softGeolocationCheck(gipsCheck.attemptMetaData)
            when (result) {
                is StartupTaskResult.Passed, is StartupTaskResult.Skipped -> {
                    store.dispatch(StartupActions.CaptureResult {
                        it.copy(geolocationSoftCheck = StartupTaskStatus.Completed)
                    })
                }
                is StartupTaskResult.SoftFailure -> {
                    store.dispatch(
                        StartupActions.GeolocationSoftCheck(
                            gipsCheck.attemptMetaData.copy(
                                attempts = gipsCheck.attemptMetaData.attempts + 1,
                                lastResult = result
                            )
                        )
                    )
                }

                is StartupTaskResult.HardFailure -> {
                    store.dispatch(StartupActions.CaptureResult {
                        it.copy(geolocationSoftCheck = StartupTaskStatus.Failed(result.throwable))
                    })
                }
            }

            // Tracked after every attempt, soft failures included, exactly as in the deposit task.
            with(StartupAnalytics) { tracker.trackSoftCheck(result) }
        }
        action
    }

    private fun trackingMiddleware(
        tracker: MbTracker
    ): (Store<StartupState>) -> ((Action) -> Unit) -> (Action) -> Unit {
        // Remembers the latest task action and, on each CaptureResult, tracks the current state
        // together with that action; CaptureActionStart is neither remembered nor tracked.
        return createMiddleware { store, next, action ->
            val isCaptureResult = action is StartupActions.CaptureResult
            if (isCaptureResult.not() && action !is StartupActions.CaptureActionStart) {
                // Every remaining action is remembered, UpdateUserFlowType and FinishFTUEStartup
                // included, so such an action labels the next tracked result.
                currentAction = action as StartupActions
            }
            // Until a task action has been remembered, a captured result is not tracked.
            if (isCaptureResult) currentAction?.let {
                with(StartupAnalytics) { tracker.trackStartupState(store.state, it) }
            }
            action
        }
    }
}
