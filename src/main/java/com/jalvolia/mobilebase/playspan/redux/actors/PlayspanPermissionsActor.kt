/*
 * Turns string messages sent to messageChannel into calls of a create-playspan callback, and
 * records every received message and every creation as a tracking event. initialize launches one
 * coroutine on the given dispatcher. That coroutine reads the feature flag once and then consumes
 * the channel in one of two modes. If the flag is not explicitly disabled, each session-reason
 * message triggers creation at once. If it is disabled, messages collect in messageBuffer, which
 * is cleared or consumed depending on which messages have arrived together.
 */
package com.jalvolia.mobilebase.playspan.redux.actors

import com.jalvolia.accountplatformpermissionssdk.correctiveaction.CreateSessionReason
import com.jalvolia.accountplatformplayspansdk.core.api.PlayspanActorMessage
import com.jalvolia.libraries.logging.DkLog
import com.jalvolia.mobilebase.featuremanagement.FeatureConfigurationCoordinator
import com.jalvolia.mobilebase.featuremanagement.data.Feature
import com.jalvolia.tracking.DkEventType
import com.jalvolia.tracking.TrackingCoordinator
import com.jalvolia.tracking.manager.omnom.event.OmnomEvent
import com.jalvolia.tracking.manager.omnom.event.OmnomRequiredProps
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.launch

class PlayspanPermissionsActor(
    private val trackingCoordinator: TrackingCoordinator,
    private val featureConfigurationCoordinator: FeatureConfigurationCoordinator,
    dispatcher: CoroutineDispatcher
) {
    private val scope = CoroutineScope(dispatcher)
    /**
     * Callers send here. The buffered capacity holds messages sent before initialize starts
     * reading, until the buffer fills and senders suspend.
     */
    val messageChannel = Channel<String>(
        capacity = Channel.BUFFERED
    )

    /**
     * Used only in the flag-disabled mode and touched only inside the consuming coroutine.
     * Messages stay here across iterations, in arrival order, until one of the clear calls runs.
     */
    private val messageBuffer = ArrayDeque<String>()

    /**
     * True only when a flag value exists and reports disabled. A missing value makes null ==
     * false, which is false, so a missing flag selects the immediate-creation mode.
     */
    private fun isPAMSEChangePlayspanFixDisabled(): Boolean =
        featureConfigurationCoordinator.getFeatureFlagValue(PLAYSPAN_SE_CHANGE_FIX_FEATURE_NAME)
            ?.isEnabled() == false

    /**
     * Called after the current message has been appended. For example, [SERVICE_CREATED] clears,
     * but [SITE_EXPERIENCE_CHANGED, SERVICE_CREATED] is kept so that the pair can trigger
     * creation.
     */
    private fun shouldClearBuffer(message: String): Boolean =
        if (!messageBuffer.contains(CreateSessionReason.SITE_EXPERIENCE_CHANGED.value)) {
            message == PlayspanActorMessage.SERVICE_CREATED.message
        } else false


    private fun shouldCreatePlayspan(message: String): Boolean =
        message in arrayOf(
            CreateSessionReason.CREATE_GAMING_SESSION.value,
            CreateSessionReason.CORRECTIVE_ACTION_COMPLETION.value,
            CreateSessionReason.SITE_EXPERIENCE_CHANGED.value
        )

    /**
     * Traces: [CREATE_GAMING_SESSION] creates. [SITE_EXPERIENCE_CHANGED] waits.
     * [SITE_EXPERIENCE_CHANGED, CORRECTIVE_ACTION_COMPLETION] also waits. Adding SERVICE_CREATED
     * to either of the last two creates.
     */
    private fun shouldCreatePlayspanFeatureFlagDisabled(message: String): Boolean {
        val containsPlayspanServiceCreated = messageBuffer.containsAll(
            arrayOf(
                PlayspanActorMessage.SERVICE_CREATED.message,
                CreateSessionReason.SITE_EXPERIENCE_CHANGED.value
            ).toList()
        )

        // While SITE_EXPERIENCE_CHANGED is buffered without SERVICE_CREATED, even a valid reason
        // message is held back.
        val containsSiteExperienceChanged = messageBuffer
            .contains(CreateSessionReason.SITE_EXPERIENCE_CHANGED.value)
                && !messageBuffer.containsAll(
            arrayOf(
                PlayspanActorMessage.SERVICE_CREATED.message,
                CreateSessionReason.SITE_EXPERIENCE_CHANGED.value
            ).toList()
        )

        val isValidMessage = message == CreateSessionReason.CREATE_GAMING_SESSION.value
                || message == CreateSessionReason.CORRECTIVE_ACTION_COMPLETION.value

        return containsPlayspanServiceCreated
                || (!containsSiteExperienceChanged && isValidMessage)
    }


    /**
     * Returns the consuming coroutine's Job. Cancelling it ends consumption, and consumeEach then
     * cancels messageChannel. The flag is read only once at launch, so later flag changes do not
     * switch the mode of a running Job.
     */
    internal fun initialize(onCreatePlayspan: (CreateSessionReason) -> Unit): Job =
        scope.launch {
            if (!isPAMSEChangePlayspanFixDisabled()) {
                messageChannel.consumeEach { message ->
                    DkLog.d(TAG, "Received new channel message: $message")
                    trackingCoordinator.trackEvent(
                        OmnomEvent(
                            OmnomRequiredProps(DkEventType.TRACK, TRACKING_EVENT_NAME),
                            mapOf(
                                "ActorMessage" to message
                            )
                        )
                    )
                    if (shouldCreatePlayspan(message)) {
                        // shouldCreatePlayspan passed, but fromValue can still return null, in
                        // which case CREATE_GAMING_SESSION is used.
                        val reason: CreateSessionReason =
                            CreateSessionReason.fromValue(message) ?: CreateSessionReason.CREATE_GAMING_SESSION
                        trackingCoordinator.trackEvent(
                            OmnomEvent(
                                OmnomRequiredProps(DkEventType.TRACK, TRACKING_EVENT_NAME),
                                mapOf(
                                    "ActorEvent" to "Creating playspan for: $reason",
                                    "FeatureFlagEnabled" to true
                                )
                            )
                        )
                        onCreatePlayspan(reason)
                    }
                }
            } else {
                messageChannel.consumeEach { message ->
                    DkLog.d(TAG, "Received new channel message: $message")
                    trackingCoordinator.trackEvent(
                        OmnomEvent(
                            OmnomRequiredProps(DkEventType.TRACK, TRACKING_EVENT_NAME),
                            mapOf(
                                "ActorMessage" to message
                            )
                        )
                    )
                    // Appended before either check, so both predicates see the current message as
                    // part of the buffer.
                    messageBuffer.addLast(message)

                    if (shouldClearBuffer(message)) {
                        messageBuffer.clear()
                    } else if (shouldCreatePlayspanFeatureFlagDisabled(message)) {
                        // In the paired case the current message may be SERVICE_CREATED. If
                        // fromValue returns null for it, the reason becomes CREATE_GAMING_SESSION.
                        val reason: CreateSessionReason =
                            CreateSessionReason.fromValue(message) ?: CreateSessionReason.CREATE_GAMING_SESSION
                        trackingCoordinator.trackEvent(
                            OmnomEvent(
                                OmnomRequiredProps(DkEventType.TRACK, TRACKING_EVENT_NAME),
                                mapOf(
                                    "ActorEvent" to "Creating playspan for: $reason",
                                    "FeatureFlagEnabled" to false
                                )
                            )
                        )
                        onCreatePlayspan(reason)
                        // Cleared only after the callback returns, so the next creation needs a
                        // new set of messages.
                        messageBuffer.clear()
                    }
                }
            }

        }

    companion object {
        const val PLAYSPAN_SE_CHANGE_FIX_FEATURE_NAME = "PAM_Android_SEChangePlayspanFix_Enabled"
        private const val TRACKING_EVENT_NAME = "PlayspanPermissionsActorEvent"
        private const val TAG = "PAM_Orchestration"
    }
}
