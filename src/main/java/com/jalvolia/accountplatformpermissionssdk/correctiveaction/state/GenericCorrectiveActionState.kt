package com.jalvolia.accountplatformpermissionssdk.correctiveaction.state

import android.app.Activity
import android.net.Uri
import com.jalvolia.accountplatformpermissionssdk.analytics.PermissionsAnalyticsBuilder
import com.jalvolia.accountplatformpermissionssdk.core.toCorrectiveActionName
import com.jalvolia.accountplatformpermissionssdk.correctiveaction.CorrectiveActionState
import com.jalvolia.accountplatformpermissionssdk.correctiveaction.event.PermissionEvent
import com.jalvolia.accountplatformpermissionssdk.correctiveaction.webview.GenericWebViewActivity
import com.jalvolia.accountplatformpermissionssdk.correctiveaction.webview.GenericWebViewResultListener
import com.jalvolia.accountplatformpermissionssdk.correctiveaction.webview.OnInitializedCallback
import com.jalvolia.accountplatformpermissionssdk.domain.model.CorrectiveActionCode
import com.jalvolia.accountplatformpermissionssdk.domain.model.CorrectiveActionEventProp
import com.jalvolia.accountplatformpermissionssdk.domain.model.CorrectiveActionRequest
import com.jalvolia.accountplatformpermissionssdk.domain.model.GenericWebViewActivityInput
import com.jalvolia.accountplatformpermissionssdk.domain.model.PermissionDKMobileBaseAppHost
import com.jalvolia.accountplatformpermissionssdk.extension.asMyAccountUrl
import com.jalvolia.libraries.logging.DkLog
import com.jalvolia.tracking.TrackingManager
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * GenericCorrectiveActionState is a state handler class that manages the lifecycle
 * and interaction of a corrective action requiring a user-facing interface, such as a webview or modal.
 * This class implements the [CorrectiveActionState.CorrectiveActionStateWithResult] interface for handling
 * state transitions and asynchronous results.
 *
 * The specific codes listed in the "noCloseButtonCodeList" may require a user to perform an action before
 * being able to dismiss the flow.
 *
 * @property codeDescription a description of this corrective action for display and logging purposes.
 * @property request The [CorrectiveActionRequest] object containing data about the specific user
 * corrective action required.
 * @property permissionDKMobileBaseAppHost An instance used to get environment details and app information,
 * and to provide the host for the generic web view activity.
 * @property dispatcher A CoroutineDispatcher used for emitting webview results. Defaults to [Dispatchers.IO].
 * @property resultFlow A MutableSharedFlow that emits corrective action result events of type [PermissionEvent].
 * @property trackingManager An instance responsible for tracking workflow events.
 * @property onUserInteractionListener A callback triggered upon user interaction with the webview.
 * @property correctiveActionEventProp A [CorrectiveActionEventProp] instance containing properties related to the generated event.
 * @property noCloseButtonCodeList A list of [String] codes representing corrective actions for which the
 * generic web view modal should not display a close button.
 *
 * @constructor Initializes the state handler with the given parameters needed to create and show a generic web view for this corrective action.
 */
internal open class GenericCorrectiveActionState(
    val codeDescription: String,
    val request: CorrectiveActionRequest,
    val permissionDKMobileBaseAppHost: PermissionDKMobileBaseAppHost,
    val dispatcher: CoroutineDispatcher = Dispatchers.IO,
    val resultFlow: MutableSharedFlow<PermissionEvent> = MutableSharedFlow(replay = 1),
    val trackingManager: TrackingManager,
    val onUserInteractionListener: () -> Unit,
) : CorrectiveActionState.CorrectiveActionStateWithResult {

    override val name = "GenericCorrectiveActionState"

    private var webViewActivity: GenericWebViewActivity? = null

    private lateinit var correctiveActionEventProp: CorrectiveActionEventProp

    /**
     * Returned by complete() only if show() never stored a webview result.
     */
    private var result: PermissionEvent = PermissionEvent.Success(true)

    override suspend fun invoke(): PermissionEvent {
        // Always true in this class; subclasses may override setup() to fail early.
        if (!setup()) {
            // Returned without launching the webview or sending any tracking event.
            return PermissionEvent.Failure("Unable to setup webview")
        }
        show()
        val correctiveActionResult = complete()

        return correctiveActionResult
    }

    override suspend fun show(): Boolean {
        val correctiveActionUrl = getCorrectiveActionUrl()
        DkLog.d(TAG, "launching webview for code ('$codeDescription'): $correctiveActionUrl")
        // Exact string match against the CorrectiveActionCode descriptions in
        // noCloseButtonCodeList.
        val hideCloseButton = noCloseButtonCodeList.contains(codeDescription)
        // Must be assigned before the webview launches, because the listener callbacks call
        // trackEvent, whose default caEventProp reads this lateinit property; calling complete()
        // or trackEvent() before show() would throw.
        correctiveActionEventProp = CorrectiveActionEventProp(
            request.permission.toCorrectiveActionName(),
            true,
            correctiveActionUrl,
            hideCloseButton
        )

        // setup the data for GenericWebViewActivity
        val inputData = GenericWebViewActivityInput(
            activity = request.activity,
            appHost = permissionDKMobileBaseAppHost.toDKMobileBaseAppHost(),
            url = correctiveActionUrl,
            showCloseButton = !hideCloseButton,
            onResultListener = object : GenericWebViewResultListener {
                override fun onResult(permissionEvent: PermissionEvent) {
                    if (permissionEvent is PermissionEvent.UserCancelled) {
                        // Only user cancellation is tracked here; every outcome is tracked once
                        // more in complete().
                        trackEvent(flowLocation = "WebviewManuallyClosed", event = permissionEvent)
                    }
                    // Emitted in a new scope so onResult never blocks its caller; resultFlow has
                    // replay = 1, so a result emitted before first() starts collecting is still
                    // delivered.
                    CoroutineScope(dispatcher).launch {
                        resultFlow.emit(permissionEvent)
                    }
                }
            },
            onInitializedCallback = object : OnInitializedCallback {
                override fun onInitialized(activity: Activity) {
                    // Kept so complete() can close the webview after a result arrives; if this
                    // callback never runs, complete() closes nothing.
                    webViewActivity = activity as GenericWebViewActivity
                    trackEvent(flowLocation = "WebviewPresented")
                }
            },
            correctiveActionEventProp = correctiveActionEventProp,
            onUserInteractionListener = onUserInteractionListener
        )
        // launch the generic web view
        GenericWebViewActivity.launch(inputData)

        // show() suspends after this until the webview listener emits, so this event fires before
        // any result exists.
        trackEvent(flowLocation = "HandlerFinishedShowing", webview = false)
        // wait for the first result emitted by the webview listener
        result = resultFlow.conflate().first()
        // Only returned after a result has been stored in result, so complete() sees the webview
        // outcome.
        return true
    }

    override fun complete(): PermissionEvent {
        // Launched on Main so finish() runs on the UI thread, whatever dispatcher complete() is
        // called from.
        webViewActivity?.let { webViewActivity ->
            CoroutineScope(Dispatchers.Main).launch {
                webViewActivity.finish()
            }
        }
        // Sent as a non-webview event, with isWebview cleared in a copy so the shared event
        // properties stay unchanged.
        trackEvent(
            webview = false,
            flowLocation = "HandlerReturned",
            event = result,
            caEventProp = correctiveActionEventProp.copy(webviewOpen = false)
        )
        return result
    }

    open fun getCorrectiveActionUrl(): String {

        // Yields the My Account URL for the environment and operator, plus
        // /correctiveactions?permission=<name>.
        val uriBuilder = Uri.parse(
            permissionDKMobileBaseAppHost.environment.value.asMyAccountUrl(permissionDKMobileBaseAppHost.appInfo.operator)
        ).buildUpon()
            .appendPath("correctiveactions")
            .appendQueryParameter("permission", request.permission.toCorrectiveActionName())
        // A null or empty parameter list leaves out the "parameters" query entirely; otherwise
        // ["a", "b"] is sent as one value "a,b".
        request.parameters?.let {
            if (it.isNotEmpty()) {
                uriBuilder.appendQueryParameter(
                    "parameters",
                    it.joinToString(",")
                )
            }
        }
        val uri = uriBuilder.build()
        return uri.toString()
    }

    /**
     * No setup is needed before showing the webview.
     */
    override fun setup(): Boolean = true

    /**
     * Generates and tracks analytics events for Account Permission events.
     *
     * @param webview Whether to build a webview event rather than a generic corrective action event (default value is true).
     * @param flowLocation Specifies the location in the corrective action flow.
     * @param event The corrective action result, if any (default is null).
     * @param caEventProp The corrective action event properties (default is the properties set up before the webview is launched).
     */
    fun trackEvent(
        webview: Boolean = true,
        flowLocation: String,
        event: PermissionEvent? = null,
        caEventProp: CorrectiveActionEventProp = correctiveActionEventProp
    ) {
        // Runtime class name, so subclasses report themselves in "Handler" while name stays
        // "GenericCorrectiveActionState".
        val className = this.javaClass.simpleName
        val parameters: MutableMap<String, Any> = mutableMapOf("Handler" to className)
        event?.let {
            when (it) {
                is PermissionEvent.Success -> {
                    parameters["Result"] = "Success"
                }

                is PermissionEvent.UserCancelled -> {
                    parameters["Result"] = "UserCancelled"
                    // String template always stores a String, turning a null message into "null".
                    parameters["Message"] = "${it.message}"
                }

                is PermissionEvent.WebviewFailure -> {
                    parameters["Result"] = "WebviewFailure"
                    parameters["Message"] = it.message
                }

                is PermissionEvent.Failure -> {
                    parameters["Result"] = "Failure"
                    // Stored as a String even when the message is null.
                    parameters["Message"] = it.message.toString()
                }

                is PermissionEvent.NetworkError -> {
                    parameters["Result"] = "NetworkError"
                    parameters["Message"] = it.message
                    parameters["ExceptionType"] = it.exceptionType
                    parameters["StackTrace"] = it.stackTrace
                }

                is PermissionEvent.InternalError -> {
                    parameters["Result"] = "InternalError"
                    parameters["Message"] = it.message
                    parameters["ExceptionType"] = it.exceptionType
                    parameters["StackTrace"] = it.stackTrace
                }
            }
        }
        val omnomEvent = if (webview) {
            PermissionsAnalyticsBuilder.buildCorrectiveActionWebviewEvent(flowLocation, caEventProp, parameters)
        } else {
            PermissionsAnalyticsBuilder.buildCorrectiveActionEvent(flowLocation, caEventProp, parameters)
        }
        trackingManager.trackEvent(omnomEvent)
    }

    companion object {
        const val TAG = "PermSdkGenericWebView"
    }

    /**
     * Initialized with the instance, before show() can run; the codes listed here get no close
     * button.
     */
    private val noCloseButtonCodeList = listOf(
        CorrectiveActionCode.REVERIFICATION_KNOW_YOUR_CUSTOMER.description,
        CorrectiveActionCode.SELECT_RG_ATTESTATION.description,
        CorrectiveActionCode.ACKNOWLEDGE_COOL_OFF.description
    )
}
