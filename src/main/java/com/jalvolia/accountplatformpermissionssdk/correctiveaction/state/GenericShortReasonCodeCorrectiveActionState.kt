/*
 * Builds the web address for a corrective action identified by a reason code. The base account URL
 * comes from the host's current environment and operator, and a fixed path plus query parameters
 * are added to it. Only the URL is overridden here. The dispatcher, the result flow (which replays
 * one event by default), tracking and the user-interaction callback are passed unchanged to
 * GenericCorrectiveActionState.
 */
package com.jalvolia.accountplatformpermissionssdk.correctiveaction.state

import android.net.Uri
import com.jalvolia.accountplatformpermissionssdk.correctiveaction.event.PermissionEvent
import com.jalvolia.accountplatformpermissionssdk.domain.model.CorrectiveActionRequest
import com.jalvolia.accountplatformpermissionssdk.domain.model.PermissionDKMobileBaseAppHost
import com.jalvolia.accountplatformpermissionssdk.extension.asMyAccountUrl
import com.jalvolia.tracking.TrackingManager
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow

internal class GenericShortReasonCodeCorrectiveActionState(
    codeDescription: String,
    request: CorrectiveActionRequest,
    permissionDKMobileBaseAppHost: PermissionDKMobileBaseAppHost,
    dispatcher: CoroutineDispatcher = Dispatchers.Default,
    resultFlow: MutableSharedFlow<PermissionEvent> = MutableSharedFlow(replay = 1),
    trackingManager: TrackingManager,
    onUserInteractionListener: () -> Unit
) : GenericCorrectiveActionState(
    codeDescription,
    request,
    permissionDKMobileBaseAppHost,
    dispatcher,
    resultFlow,
    trackingManager,
    onUserInteractionListener
) {
    override fun getCorrectiveActionUrl(): String {
        // The environment value is read on every call, so the URL follows whatever environment the
        // host holds at that moment.
        val baseUri = Uri.parse(
            permissionDKMobileBaseAppHost.environment.value.asMyAccountUrl(
                permissionDKMobileBaseAppHost.appInfo.operator
            )
        )
        // For codeDescription "X1" the result is the base followed by
        // /correctiveactions?shortReasonCode=X1&platform=androidSB; Uri.Builder encodes the query
        // values.
        return baseUri.buildUpon()
            .appendPath("correctiveactions")
            .appendQueryParameter(
                "shortReasonCode",
                codeDescription
            )
            .appendQueryParameter(
                "platform",
                "androidSB"
            )
            .build()
            .toString()
    }
}
