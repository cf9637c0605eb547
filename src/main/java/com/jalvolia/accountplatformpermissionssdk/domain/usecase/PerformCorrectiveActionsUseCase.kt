/*
 * Turns a request's restrictions into corrective-action handlers, runs each handler once in order,
 * and reports whether they all succeeded. invoke first calls getActionStates to build the
 * handlers. It then runs them inside verifyPermissionsChangedUseCase, which returns the collected
 * events along with a permissionsChanged flag. A callback sets a local flag when a gaming-session
 * handler runs. If no such handler ran and at least one event is Success, invoke creates a gaming
 * session itself. Tracking events go out once after the handlers are built and once before each
 * handler runs.
 */
package com.jalvolia.accountplatformpermissionssdk.domain.usecase

import com.jalvolia.accountplatformpermissionssdk.analytics.PermissionsAnalyticsBuilder
import com.jalvolia.accountplatformpermissionssdk.correctiveaction.CorrectiveActionState
import com.jalvolia.accountplatformpermissionssdk.correctiveaction.CreateSessionReason
import com.jalvolia.accountplatformpermissionssdk.correctiveaction.event.PermissionEvent
import com.jalvolia.accountplatformpermissionssdk.correctiveaction.state.CreateGamingSessionCorrectiveActionState
import com.jalvolia.accountplatformpermissionssdk.correctiveaction.state.GenericCorrectiveActionState
import com.jalvolia.accountplatformpermissionssdk.data.extension.toEventString
import com.jalvolia.accountplatformpermissionssdk.domain.model.CorrectiveActionRequest
import com.jalvolia.accountplatformpermissionssdk.domain.model.PermissionDKMobileBaseAppHost
import com.jalvolia.libraries.logging.DkLog
import com.jalvolia.tracking.TrackingManager

/**
 * Each dependency except verifyPermissionsChangedUseCase is passed to CorrectiveActionState.from,
 * so every handler built here shares the same host, tracker and user-interaction listener.
 */
internal class PerformCorrectiveActionsUseCase(
    private val verifyPermissionsChangedUseCase: VerifyPermissionsChangedUseCase,
    private val permissionDKMobileBaseAppHost: PermissionDKMobileBaseAppHost,
    private val trackingManager: TrackingManager,
    private val onUserInteractionListener: () -> Unit
) {
    /**
     * Used only for the outcome logs in handlePermissionEvent; the per-handler debug logs use TAG
     * instead.
     */
    private val tag = "Corrective Actions"

    private suspend fun getCorrectiveActionsResults(
        request: CorrectiveActionRequest,
        actionStatesWithCode: List<CorrectiveActionStateWithCode>,
        onGamingSessionCreated: (Boolean) -> Unit
    ): VerifyPermissionsChangedUseCase.ActionResult<List<PermissionEvent>> {
        // The block's returned list becomes result.result, which invoke reads along with
        // result.permissionsChanged.
        return verifyPermissionsChangedUseCase {
            // distinctBy keeps the first item for each key, and every GenericCorrectiveActionState
            // shares the key "Generic". For example, generic states from codes A and B plus a
            // named state C leave only A and C, so B's code is never run or tracked.
            val actionStatesWithCodeWithoutDups = actionStatesWithCode.distinctBy { actionStateWithCode ->
                when (actionStateWithCode.actionState) {
                    is GenericCorrectiveActionState -> "Generic" // all generic states will be validated just once
                    else -> actionStateWithCode.actionState.name
                }
            }

            // Runs the remaining handlers in list order, so the events come back in that same
            // order.
            actionStatesWithCodeWithoutDups.performCorrectiveActions(
                request = request,
                onGamingSessionCreated = onGamingSessionCreated
            )
        }
    }

    companion object {
        private const val TAG = "PerformCorrectiveActionsUseCase"
    }

    // Logs error messages based on the PermissionEvent type
    private fun handlePermissionEvent(actionTaken: String, permissionEvent: PermissionEvent) {
        // UserCancelled is logged at info level and the failure kinds at error level, while
        // Success writes nothing.
        when (permissionEvent) {
            is PermissionEvent.Success -> {
                // No action needed for success
            }
            is PermissionEvent.UserCancelled -> {
                DkLog.i(tag, makeErrorMessage("\"$actionTaken\" - ${permissionEvent.message}"))
            }
            is PermissionEvent.WebviewFailure -> {
                DkLog.e(
                    tag,
                    makeErrorMessage("\"$actionTaken\" encountered an webview error - ${permissionEvent.message}")
                )
            }
            is PermissionEvent.Failure -> {
                DkLog.e(tag, makeErrorMessage("\"$actionTaken\" failed - ${permissionEvent.message}"))
            }
            is PermissionEvent.InternalError -> {
                DkLog.e(
                    tag,
                    makeErrorMessage(
                        "\"$actionTaken\" encountered an internal error - ${permissionEvent.message}"
                    )
                )
            }
            is PermissionEvent.NetworkError -> {
                DkLog.e(
                    tag,
                    makeErrorMessage("\"$actionTaken\" failed due to a network issue - ${permissionEvent.message}")
                )
            }
        }
    }

    private fun makeErrorMessage(message: String): String {
        return "Corrective Action: $message"
    }

    /**
     * Iterates through correctiveActionStateWithCodes and performs correctiveActions.
     * Reports through onGamingSessionCreated when a gaming session creation action was performed.
     */
    private suspend fun List<CorrectiveActionStateWithCode>.performCorrectiveActions(
        request: CorrectiveActionRequest,
        onGamingSessionCreated: (Boolean) -> Unit
    ): List<PermissionEvent> {
        // Sized to the number of handlers because each handler adds exactly one event.
        val results = ArrayList<PermissionEvent>(size)

        forEach perform@{ actionStateWithCode ->
            val (code, actionState) = actionStateWithCode

            // Sent before the handler runs, so the code is tracked even when the action fails.
            trackingManager.trackEvent(
                PermissionsAnalyticsBuilder.buildCorrectiveActionEvent(
                    "ActionCodes",
                    additionalProps = mapOf(
                        "ActionCode" to code
                    )
                )
            )

            val event = when (actionState) {
                is CorrectiveActionState.CorrectiveActionStateExternal -> {
                    // External states receive the request's isActionCheck flag, and their events
                    // skip handlePermissionEvent, so they get only the debug log below.
                    val isActionCheck = request.isActionCheck
                    actionState(isActionCheck).also { event ->
                        DkLog.d(TAG, "${actionState.name} returned PermissionEvent: ${event.name}")
                        // Reports true whenever this handler type runs, whatever event it returns.
                        // That stops invoke from creating a second session.
                        if (actionState is CreateGamingSessionCorrectiveActionState) {
                            onGamingSessionCreated(true)
                        }
                    }
                }
                is CorrectiveActionState.CorrectiveActionStateWithResult -> {
                    actionState()
                        .also { event ->
                            DkLog.d(
                                TAG, "${actionState.name} returned PermissionEvent: ${event.name}"
                            )
                            // The action code, not the handler name, is what appears in the logged
                            // message.
                            handlePermissionEvent(code, event)
                        }
                }
            }

            results.add(event)
        }

        return results
    }

    /**
     * Using the list of restrictions, get each unique correctiveAction value and convert into a correctiveActionState.
     * Return a list of pairs containing the correctiveAction code and the api or modal that handles that code.
     *  Events are tracked for the collected restrictions and resulting handlers.
     */
    fun getActionStates(request: CorrectiveActionRequest): List<CorrectiveActionStateWithCode> {
        // A restriction with no corrective actions falls back to its shortReasonCode description.
        // For example, restriction 1 with actions X and Y and restriction 2 with none and reason R
        // give [X, Y, R]. distinct then drops codes repeated across restrictions, and mapNotNull
        // drops codes for which CorrectiveActionState.from returns null.
        return request.restrictions
            .map { restriction ->
                if (restriction.correctiveActions.isEmpty()) {
                    listOf(restriction.shortReasonCode.description)
                } else {
                    // Each corrective action yields one description, so this gives one code per
                    // action in declaration order.
                    restriction.correctiveActions.flatMap { correctiveAction ->
                        listOf(correctiveAction.correctiveActionCode.description)
                    }
                }
            }
            .flatten()
            .distinct()
            .mapNotNull { actionCode ->
                CorrectiveActionState.from(
                    code = actionCode,
                    request = request,
                    permissionDKMobileBaseAppHost = permissionDKMobileBaseAppHost,
                    trackingManager = trackingManager,
                    onUserInteractionListener = onUserInteractionListener
                )?.let { correctiveActionState ->
                    CorrectiveActionStateWithCode(actionCode, correctiveActionState)
                }
            }
            .also { uniqueActionsStatesWithCodes ->
                trackingManager.trackEvent(
                    PermissionsAnalyticsBuilder.buildCorrectiveActionEvent(
                        "RestrictionsConverted",
                        additionalProps = mapOf(
                            "Restrictions" to request.restrictions
                                .joinToString { restriction ->
                                    restriction.toEventString()
                                },
                            "Handlers" to uniqueActionsStatesWithCodes
                                .distinctBy { it.actionState::class.java.simpleName }
                                .map { it.actionState }
                                .joinToString { it::class.java.simpleName }
                        )
                    )
                )
            }
    }

    /**
     * Performs correctiveActions and verifies whether the corrective actions changed the state of restrictions.
     * The result is successful when no corrective actions were performed or all of them succeeded.
     */
    suspend operator fun invoke(request: CorrectiveActionRequest): CorrectiveActionsResult {
        // These are the deduplicated codes, before the generic collapsing done in
        // getCorrectiveActionsResults.
        val actionStatesWithCodes = getActionStates(request)
        // The lambda passed below captures this variable and writes to it while the handlers run,
        // so it must be read only after that call returns.
        var isSessionCreated = false

        val result = getCorrectiveActionsResults(
            request = request,
            actionStatesWithCode = actionStatesWithCodes,
            onGamingSessionCreated = { isCreated -> isSessionCreated = isCreated }
        )

        val correctiveActionsResults = result.result
        // If not session is created during the corrective actions call a gs creation
        if (!isSessionCreated) {
            // One success is enough to trigger session creation, even if other actions failed.
            val isSuccessful = correctiveActionsResults.any { event -> event is PermissionEvent.Success }
            if (isSuccessful) {
                request.permissionsCreateGamingSessionManager.createGamingSession(
                    CreateSessionReason.CORRECTIVE_ACTION_COMPLETION
                )
            }
        }
        // A single non-Success event makes successful false, and an empty event list makes it
        // true. correctiveActionsNeeded passes through the permissionsChanged flag from the
        // verification wrapper unchanged.
        return CorrectiveActionsResult(
            // if no corrective Actions are performed it should be safe to assume that its successful
            successful = correctiveActionsResults.isEmpty() || correctiveActionsResults.all { event ->
                event is PermissionEvent.Success
            },
            correctiveActionsNeeded = result.permissionsChanged,
            events = correctiveActionsResults
        )
    }

    /**
     * Returned by invoke; events keeps the per-handler order used during execution.
     */
    data class CorrectiveActionsResult(
        // depending on PermissionEvent
        val successful: Boolean,

        // information of verifyPermissions
        val correctiveActionsNeeded: Boolean,

        val events: List<PermissionEvent>
    )

    /**
     * Pairs the restriction code that produced a handler with that handler, so the code can be
     * tracked and logged when it runs.
     */
    data class CorrectiveActionStateWithCode(
        val code: String,
        val actionState: CorrectiveActionState
    )
}
