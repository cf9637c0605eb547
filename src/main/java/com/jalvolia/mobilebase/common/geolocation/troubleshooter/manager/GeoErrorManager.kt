/*
 * Drives the geolocation error bottom sheet: it watches the geolocation flows from GeoAppManager,
 * opens a sheet built for the failing error code, and reports each outcome to the callbacks
 * registered by callers. A caller uses requestGeolocation or requestOpen to set a pending
 * OpenRequest and a callback, and a later failed location result consumes that request in
 * openErrorUI. The location-result collector hides the loader, opens the sheet and sends
 * FailedAndSheetOpen. Close, or a passed check, sends the final result and clears the callbacks.
 * The recheck button's state and its exponential back-off are shared by every builder this class
 * creates, and listenToGeoEvent must run once before any of this reacts.
 */
package com.jalvolia.mobilebase.common.geolocation.troubleshooter.manager

import android.content.Context
import com.jalvolia.accountplatform.geolocation.sdk.state.APGeolocationEvent
import com.jalvolia.accountplatform.geolocation.sdk.state.GeolocationError
import com.jalvolia.accountplatform.geolocation.sdk.utils.GeoErrorCode
import com.jalvolia.common.util.DateUtil
import com.jalvolia.mobilebase.appstate.appconfig.AppConfigManager
import com.jalvolia.mobilebase.authentication.manager.AuthenticationManager
import com.jalvolia.mobilebase.common.R
import com.jalvolia.mobilebase.common.geolocation.troubleshooter.tracker.GeoErrorTracker
import com.jalvolia.mobilebase.common.geolocation.troubleshooter.tracker.GeolocationMessage
import com.jalvolia.mobilebase.common.geolocation.troubleshooter.ui.builder.GeoErrorBuilder
import com.jalvolia.mobilebase.common.geolocation.troubleshooter.ui.components.GetErrorIcon
import com.jalvolia.mobilebase.common.troubleshooter.managers.SheetController
import com.jalvolia.mobilebase.common.troubleshooter.managers.TroubleShooterManager
import com.jalvolia.mobilebase.common.troubleshooter.ui.builder.CTA
import com.jalvolia.mobilebase.common.troubleshooter.ui.builder.CTAButton
import com.jalvolia.mobilebase.common.troubleshooter.ui.builder.TroubleShooterBuilder
import com.jalvolia.mobilebase.common.troubleshooter.ui.builder.TroubleShooterMessage
import com.jalvolia.mobilebase.common.ui.components.ButtonState
import com.jalvolia.mobilebase.common.ui.components.DKIcon
import com.jalvolia.mobilebase.common.ui.components.DKIcons
import com.jalvolia.mobilebase.common.ui.components.IconSize
import com.jalvolia.mobilebase.common.utils.MBApplication
import com.jalvolia.mobilebase.common.utils.getApplicationName
import com.jalvolia.mobilebase.geo.manager.GeoAppManager
import com.jalvolia.mobilebase.geo.model.EventProgressState
import com.jalvolia.mobilebase.geo.model.HardGeolocationResult
import com.jalvolia.mobilebase.navigation.MobileBaseScreen
import com.jalvolia.mobilebase.navigation.manager.NavigationManager
import com.jalvolia.mobilebase.observability.trackers.MbTracker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import java.util.Date
import java.util.UUID
import kotlin.math.min
import kotlin.math.pow

class GeoErrorManager(
    troubleShootManager: TroubleShooterManager,
    private val geoAppManager: GeoAppManager,
    private val context: Context,
    private val coroutineScope: CoroutineScope,
    private val geoErrorTracker: GeoErrorTracker,
    private val navigationManager: NavigationManager,
    private val authenticationManager: AuthenticationManager,
    appConfigManager: AppConfigManager,
    private val mbTracker: MbTracker
) : IGeoErrorManager {

    /**
     * One sheet controller is created per manager, and every builder is opened in it, so only one
     * error sheet is managed at a time.
     */
    private val sheetInstance: SheetController =
        troubleShootManager.createSheet()
    /**
     * Pending request for the next error sheet; openErrorUI does nothing while it is null, and
     * getValidErrorOpener sets it back to null once it has been used.
     */
    private var openRequest: OpenRequest? = null
    /**
     * Set only at the end of listenToGeoEvent, so the collectors are started once per instance.
     */
    private var listening = false
    /**
     * Counts recheck taps that passed the rate limit; it drives the back-off exponent and goes
     * back to zero when a check passes.
     */
    private var recheckClickCount = 0

    private var application: MBApplication = getApplicationName(appConfigManager)
    /**
     * One flow is passed to every primary recheck button, so loading, disabled and active states
     * show the same on whichever sheet is open.
     */
    private val recheckButtonState = MutableStateFlow<ButtonState>(ButtonState.Active)
    /**
     * Set to the current time when a check passes.
     */
    private val nextRecheckEnableOn = MutableStateFlow(Date())

    /**
     * Delayed job that re-enables the recheck button; it is cancelled on the next allowed tap so
     * an older timer cannot re-enable the button early.
     */
    private var enableWithDelayJob: Job? = null

    /**
     * Back-off in seconds, 2^attempt capped at 60: attempt 1 gives 2, 3 gives 8, 5 gives 32, and 6
     * gives 64, which is capped to 60.
     */
    private fun calculateExponentialDelay(attempt: Int): Double {
        return min(2.0.pow(attempt) * 1.0, 60.0)
    }

    /**
     * Recheck taps before this instant are ignored; it starts at construction time, so the first
     * tap is allowed.
     */
    private var disableTill = Date()

    /**
     * Gate so a run of failed results opens the sheet only once; it is set again when a location
     * is verified or when a forced or custom request arrives.
     */
    private var shouldShowError = true

    /**
     * Callbacks keyed by a random id from requestGeolocation, so each caller can remove only its
     * own entry.
     */
    private var geoCheckCallbacks: MutableMap<String, (GeoErrorResult) -> Unit> = mutableMapOf()

    /**
     * The default random id lets the cancel lambda from requestOpen tell its own request apart
     * from a newer one.
     */
    data class OpenRequest(
        val requestType: GeoLocationRequestType,
        val id: String = UUID.randomUUID().toString()
    )

    /**
     * Tips for the sheet by error code; out-of-boundary asks to enable Wi-Fi, low-information and
     * unconfirmed-boundary ask to ensure it, and any other code such as the blocked codes gets an
     * empty list.
     */
    private fun getTroubleShooterMessages(errorCode: GeoErrorCode): List<TroubleShooterMessage> {
        return when (errorCode) {
            GeoErrorCode.OUT_OF_BOUNDARY -> listOf(
                TroubleShooterMessage(
                    iconId = R.drawable.wifihigh,
                    message = context.getString(R.string.enable_wifi_description)
                ),
                TroubleShooterMessage(
                    iconId = R.drawable.shield,
                    message = context.getString(R.string.disconnect_vpn_description)
                ),
                TroubleShooterMessage(
                    iconId = R.drawable.navigationarrow,
                    message = context.getString(R.string.maps_warning)
                )
            )

            GeoErrorCode.NOT_ENOUGH_INFORMATION, GeoErrorCode.UNCONFIRMED_BOUNDARY -> listOf(
                TroubleShooterMessage(
                    iconId = R.drawable.wifihigh,
                    message = context.getString(R.string.ensure_wifi_description)
                ),
                TroubleShooterMessage(
                    iconId = R.drawable.shield,
                    message = context.getString(R.string.disconnect_vpn_description)
                ),
                TroubleShooterMessage(
                    iconId = R.drawable.navigationarrow,
                    message = context.getString(R.string.maps_warning)
                )
            )

            else -> emptyList()
        }
    }

    /**
     * Builds the opener for a failure: first the stock builder for the code, then the pending
     * request's custom header, then server-sent or local tips.
     */
    private fun getValidErrorOpener(
        errorCode: GeoErrorCode,
        result: HardGeolocationResult
    ): GeoErrorOpener {
        // The builder is always the stock one for the code; custom text only overrides its title,
        // subtitle and icon afterwards.
        val opener = getBuilderFromErrorCode(errorCode).let { builder ->
            GeoErrorOpener(builder = builder)
        }
        openRequest?.run {
            // A custom request's header is skipped for codes in restrictedErrorCodes
            // (TIME_MISMATCH), so the time-zone sheet keeps its own text.
            if (restrictedErrorCodes.contains(errorCode).not()) {
                if (this.requestType is GeoLocationRequestType.Custom) {
                    val customError = this.requestType.geoCustomError
                    opener.builder.setTitle(customError.headerText)
                        .setSubtitle(customError.subHeadText)
                        .setHeaderIcon { GetErrorIcon(this.requestType.geoCustomError.image) }
                        .showHelperText()
                }
            }
            // Clearing here consumes the request, so later failures do nothing in openErrorUI
            // until a new request is made.
            openRequest = null
        }
        // Null when the event is not an Error. In that case, and when the list is empty, the
        // builder keeps the tips it already had.
        val message = (result.event as? APGeolocationEvent.Error)?.let { event ->
            when (val error = event.error) {
                is GeolocationError.TrumpError -> {
                    // Server-sent tips without a message are dropped; the non-null assertion holds
                    // only because of this filter.
                    error.troubleshooterMessages
                        .filter { it.message != null }
                        .map { TroubleShooterMessage(message = it.message!!) }
                }

                else -> getTroubleShooterMessages(errorCode)
            }
        }
        // Replacing with an empty list would wipe the stock tips, so only a non-empty list is
        // applied.
        message?.let {
            if (it.isNotEmpty()) {
                opener.builder.setTroubleShooterMessages(
                    it
                )
            }
        }
        return opener
    }

    /**
     * Read fresh on each access, so logs and rechecks use the latest hard-check reason.
     */
    private val reason: String
        get() = geoAppManager.hardCheckReasonFlow.value

    /**
     * Opens the sheet only when a request is pending. The event is logged before
     * getValidErrorOpener, because that call clears openRequest and the log reads its type.
     */
    internal fun openErrorUI(code: GeoErrorCode, result: HardGeolocationResult) {
        openRequest?.run {
            if (
                this.requestType is GeoLocationRequestType.Forced ||
                this.requestType is GeoLocationRequestType.Custom
            ) {
                // Forced and custom requests override the gate, so they show even when an earlier
                // failure already opened the sheet.
                shouldShowError = true // forced and custom requests always show the error
            }

            mbTracker.trackGeoErrorScreenEvent(
                props = mapOf(
                    "Action" to "openErrorUI",
                    "shouldShowError" to shouldShowError,
                ) + (openRequest?.requestType?.toProps() ?: GeoLocationRequestType.defaultProps()),
                message = GeolocationMessage.OpenSheet(
                    reason = reason,
                    requestType = openRequest?.let { it.requestType::class.java.simpleName }
                )
            )

            // Called even when the sheet will not open, so the pending request is still consumed.
            val opener = getValidErrorOpener(code, result)
            if (shouldShowError) {
                shouldShowError = false
                // The gate is cleared before opening, so results that follow do not reopen the
                // sheet until it is set again.
                sheetInstance.open(opener.builder)
                geoErrorTracker.onPageShown()
            }
        }
    }

    /**
     * Fan-out to every registered callback. With clearCallbacks false, callers stay registered for
     * a later final result.
     */
    internal fun sendGeoErrorResult(result: GeoErrorResult, clearCallbacks: Boolean = false) {
        // Copying also means a callback that changes the map while it runs does not disturb this
        // loop.
        val geoErrorCallbacks = this.geoCheckCallbacks.values.toList() // copy before the map may be cleared
        if (clearCallbacks) geoCheckCallbacks.clear()
        geoErrorCallbacks.forEach { it(result) }
    }

    /**
     * Wires the helper text links to the tracker; its close action passes the link's reason string
     * as the close context.
     */
    private fun GeoErrorBuilder.showHelperText(): GeoErrorBuilder {
        this.showHelperText(
            appName = application,
            context = context,
            close = { reason -> close(context = reason) },
            onHelperLinkClicked = { geoErrorTracker.onCustomerSupportLinkClicked(it) },
            onWhereToPlayClicked = { geoErrorTracker.onWhereToPlayClicked(it) }
        )
        return this
    }

    /**
     * The sheet-close logs run only when a sheet was open, but the result is sent and the
     * callbacks are cleared every time, so callers are released even with no sheet.
     */
    override fun close(context: String, success: Boolean) {
        if (sheetInstance.isOpen()) {
            sheetInstance.close()
            geoErrorTracker.onClose(context)
            geoErrorTracker.onAcknowledged()
        }
        // Notify the requesters of the result, so they can take action.
        sendGeoErrorResult(if (success) GeoErrorResult.Success else GeoErrorResult.SheetClosedWithFailure, clearCallbacks = true)
    }

    /**
    Base builder for geolocation error builders.
    This is base builder also handles primary button click on recheck location.
     */
    override fun getBaseBuilder(title: String): GeoErrorBuilder {
        // Every builder gets these two buttons: a rate-limited recheck and a secondary close.
        // Other builders add more on top.
        return GeoErrorBuilder(title).apply {
            addButton(
                CTAButton(
                    title = context.getString(R.string.geo_error_primary_button_title),
                    state = recheckButtonState,
                    action = { reason ->
                        val nowTime = Date()
                        geoErrorTracker.onRecheckLocationClicked(reason)
                        if (disableTill.after(nowTime).not()) {
                            // Taps before disableTill fall through with only the click log.
                            // Example: the third allowed tap waits 8000 ms, sets disableTill to
                            // now plus 8 s, and restarts the timer.
                            enableWithDelayJob?.cancel()
                            geoAppManager.requestGeolocation(true, this@GeoErrorManager.reason)
                            recheckClickCount++
                            val wait = calculateExponentialDelay(recheckClickCount).toLong() * SECOND_IN_MS
                            val nextRecheckEnableDate = Date()
                            nextRecheckEnableDate.time = nextRecheckEnableDate.time + wait
                            disableTill = nextRecheckEnableDate
                            // Re-enables the button after the wait, but not while a check is
                            // running; the Idle handler in listenToGeoEvent decides the state
                            // then.
                            enableWithDelayJob = coroutineScope.launch {
                                delay(wait)
                                if (recheckButtonState.value != ButtonState.Loading) {
                                    recheckButtonState.value = ButtonState.Active
                                }
                            }

                            mbTracker.trackGeoErrorScreenEvent(
                                props = mapOf(
                                    "Action" to "RecheckCTA",
                                    "clickCount" to recheckClickCount,
                                    "delayMs" to wait,
                                    "enableOn" to DateUtil.toIso8601Utc(disableTill)
                                ),
                                message = GeolocationMessage.RecheckClicked(recheckClickCount, wait)
                            )
                            // The tracker is notified of the recheck and of the rate limit only
                            // for taps that got through.
                            geoErrorTracker.onRecheckLocation()
                            geoErrorTracker.onRateLimited()
                        }
                    },
                    cta = CTA.Primary
                )
            )
            // Secondary button closes with the default success value from the interface, and
            // passes its reason as context.
            addButton(
                CTAButton(
                    title = context.getString(R.string.geo_error_secondary_button_title),
                    action = { reason -> close(context = reason) },
                    cta = CTA.Secondary
                )
            )
        }
    }

    /**
     * Bet placement reuses the low-information tips rather than a code-specific list.
     */
    override fun getBetPlacementErrorBuilder(): GeoErrorBuilder {
        return getBaseBuilder(
            title = context.getString(R.string.bet_placement_error_title)
        ).setSubtitle(context.getString(R.string.bet_placement_error_description))
            .setTroubleShooterMessages(getTroubleShooterMessages(GeoErrorCode.NOT_ENOUGH_INFORMATION))
            .showHelperText()
    }

    /**
     * Maps a code to its stock builder. Five codes build here and TIME_MISMATCH gets the time-zone
     * builder.
     */
    override fun getBuilderFromErrorCode(errorCode: GeoErrorCode): GeoErrorBuilder {
        // Out-of-boundary is the only subtitle filled with the app's action and full name;
        // unconfirmed-boundary uses the app name.
        return if (errorCode == GeoErrorCode.OUT_OF_BOUNDARY) {
            getBaseBuilder(
                title = context.getString(R.string.location_check_title)
            ).setSubtitle(
                context.getString(
                    R.string.location_check_description,
                    application.appAction,
                    application.fullName
                )
            ).setTroubleShooterMessages(
                getTroubleShooterMessages(errorCode)
            ).showHelperText()
        } else if (errorCode == GeoErrorCode.NOT_ENOUGH_INFORMATION) {
            getBaseBuilder(
                title = context.getString(R.string.cannot_locate_error)
            ).setSubtitle(context.getString(R.string.low_accuracy_description))
                .setTroubleShooterMessages(getTroubleShooterMessages(errorCode))
                .showHelperText()
        } else if (errorCode == GeoErrorCode.BLOCKED_SOFTWARE) {
            // Blocked software and blocked service get an empty tips list, because
            // getTroubleShooterMessages has no entries for them.
            getBaseBuilder(
                title = context.getString(R.string.cannot_locate_error)
            ).setSubtitle(context.getString(R.string.blocked_software_error_description))
                .setTroubleShooterMessages(getTroubleShooterMessages(errorCode))
                .showHelperText()
        } else if (errorCode == GeoErrorCode.BLOCKED_SERVICE) {
            getBaseBuilder(
                title = context.getString(R.string.cannot_locate_error)
            ).setSubtitle(context.getString(R.string.blocked_service_error_description))
                .setTroubleShooterMessages(getTroubleShooterMessages(errorCode))
                .showHelperText()
        } else if (errorCode == GeoErrorCode.UNCONFIRMED_BOUNDARY) {
            getBaseBuilder(
                title = context.getString(R.string.cannot_locate_error)
            ).setSubtitle(
                context.getString(
                    R.string.unconfirmed_boundary_error_description,
                    application.appName
                )
            ).setTroubleShooterMessages(
                getTroubleShooterMessages(errorCode)
            ).showHelperText()
        } else if (errorCode == GeoErrorCode.TIME_MISMATCH) {
            getTimeZoneErrorBuilder()
        } else {
            // Any other code recurses once with NOT_ENOUGH_INFORMATION, which has its own branch,
            // so the recursion stops after one step.
            getBuilderFromErrorCode(defaultErrorBuilderCode)
        }
    }

    /**
     * No tips are set; a large place icon replaces the header icon after the helper text is added.
     */
    override fun getTimeZoneErrorBuilder(): GeoErrorBuilder {
        return getBaseBuilder(
            title = context.getString(R.string.timezone_error_title)
        ).setSubtitle(
            context.getString(R.string.timezone_error_description)
        ).showHelperText().setHeaderIcon { DKIcon(icon = DKIcons.Place, size = IconSize.Large) }
    }

    /**
     * Adds a third, primary contact button after the base recheck and close buttons.
     */
    override fun getAccountLockedBuilder(): GeoErrorBuilder {
        return getBaseBuilder(
            title = context.getString(R.string.account_locked_title)
        ).setSubtitle(context.getString(R.string.account_locked_description))
            .addButton(
                CTAButton(
                    title = context.getString(R.string.contact_us),
                    action = { reason ->
                        close(reason)
                        val url = GeoErrorBuilder.getContactUsLink(application, context)
                        navigationManager.navigate(
                            MobileBaseScreen.WebView.withUrl(
                                url = url
                            )
                        )
                        mbTracker.trackGeoErrorScreenEvent(
                            props = mapOf(
                                "Action" to "Navigation",
                                "url" to url
                            ),
                            message = GeolocationMessage.Navigate(url)
                        )
                    },
                    cta = CTA.Primary
                )
            ).setHeaderIcon {
                // The header icon is set last, so it applies to the finished builder.
                DKIcon(
                    icon = DKIcons.AccountLocked,
                    size = IconSize.Large
                )
            }
    }

    /**
     * Starts four collectors on coroutineScope; they run as long as that scope does, and calling
     * again is a no-op.
     */
    override fun listenToGeoEvent() {
        if (listening) return
        mbTracker.trackGeoErrorScreenEvent(
            props = mapOf("Action" to "listenToGeoEvent")
        )
        // The tracker gets the reason and location-services flows before any collector starts.
        geoErrorTracker.initialize(
            geoAppManager.hardCheckReasonFlow,
            geoAppManager.locationServicesEnabledFlow
        )

        coroutineScope.launch {
            // On each new reason, the tracker is reset with the pending request's bet-placement
            // flag and checking context, or defaults when none is pending.
            geoAppManager.hardCheckReasonFlow.collect {
                var hasForBetPlacement = false
                var context = LocationCheckingContext.DefaultContext
                openRequest?.requestType?.run {
                    hasForBetPlacement = isForBetPlacement
                    context = this.checkingContext
                }
                geoErrorTracker.reset(
                    hasForBetPlacement,
                    loaderState.value is GeoErrorLoaderState.Show,
                    context
                )
            }
        }
        coroutineScope.launch {
            // Handles each location result: shows the success check, hides the loader, and on an
            // error code either fails the callers or opens the sheet.
            GeoAppManager.locationSharedFlow.collect { result ->
                var innerResult = result
                geoErrorTracker.onResult(innerResult)
                // A success first shows the check icon for LOADER_CHECK_DURATION, 500 ms, so the
                // user sees it before the loader hides.
                if (innerResult.status) {
                    geoErrorTracker.onLocationVerified()
                    var loadingStat = loaderState.value
                    // A verified location re-arms the gate, so the next failure can open the sheet
                    // again.
                    shouldShowError = true
                    if (loadingStat is GeoErrorLoaderState.Show) {
                        loaderState.value = loadingStat.copy(loader = GeoErrorLoader.CheckIcon)
                    }
                    delay(LOADER_CHECK_DURATION)
                }
                // Hidden for every result; on failure there is no check-icon delay.
                loaderState.value = GeoErrorLoaderState.Hide // close loader
                // A result without an error code only hides the loader; passed checks are closed
                // by the geolocationResultFlow collector below.
                innerResult.errorCode?.let { errorCode ->
                    if (authenticationManager.isLoggedIn().not()) {
                        sendGeoErrorResult(
                            GeoErrorResult.SheetClosedWithFailure,
                            clearCallbacks = true
                        )
                        return@collect
                    }
                    // If no request is pending, no sheet opens, but callers are still told
                    // FailedAndSheetOpen.
                    openErrorUI(errorCode, innerResult)
                    // notify requesters that the check failed and the sheet is open
                    sendGeoErrorResult(
                        GeoErrorResult.FailedAndSheetOpen,
                        clearCallbacks = false
                    )
                }
            }
        }
        coroutineScope.launch {
            // Busy shows loading. Idle enables the button only if the back-off window has ended,
            // otherwise it stays disabled until the delayed job ends it.
            GeoAppManager.uiState.collect { loadingState ->
                if (loadingState is EventProgressState.Busy) {
                    recheckButtonState.value = ButtonState.Loading
                } else if (loadingState is EventProgressState.Idle) {
                    recheckButtonState.value = if (disableTill.before(
                            Date()
                        )
                    ) ButtonState.Active else ButtonState.Disabled
                }
            }
        }
        coroutineScope.launch {
            // A passed check resets the back-off count, drops the pending request and closes with
            // success, which sends Success and clears the callbacks.
            GeoAppManager.geolocationResultFlow.collectLatest { result ->
                if (result) {
                    recheckClickCount = 0
                    nextRecheckEnableOn.value = Date()
                    openRequest = null
                    close(context = "GeoCheckPassed", success = true)
                }
            }
        }
        listening = true
    }

    /**
     * The returned lambda clears the pending request only if it is still this one, so cancelling
     * late never removes a newer request.
     */
    override fun requestOpen(requestType: GeoLocationRequestType): () -> Unit {
        val openRequest = OpenRequest(requestType)
        mbTracker.trackGeoErrorScreenEvent(
            props = mapOf("Action" to "requestOpen", "id" to openRequest.id),
            message = GeolocationMessage.RequestOpen(requestType::class.java.simpleName)
        )
        this.openRequest = openRequest
        return {
            if (this.openRequest?.id == openRequest.id) {
                this.openRequest = null
            }
        }
    }

    /**
     * Fallback code for getBuilderFromErrorCode when a code has no branch of its own.
     */
    private val defaultErrorBuilderCode: GeoErrorCode = GeoErrorCode.NOT_ENOUGH_INFORMATION

    /**
     * Passes the wait flag through to the sheet controller.
     */
    override fun waitStatus(value: Boolean) {
        sheetInstance.onWait(value)
    }

    override val content: MutableStateFlow<TroubleShooterBuilder?>?
        get() = sheetInstance.getContent()

    /**
     * Shared with the location-result collector, which turns it into a check icon and then hides
     * it.
     */
    override val loaderState = MutableStateFlow<GeoErrorLoaderState>(GeoErrorLoaderState.Hide)

    /**
     * Sets the pending request, registers the callback, shows the loader if asked, and starts a
     * check unless one is already running.
     */
    override fun requestGeolocation(
        requestType: GeoLocationRequestType,
        shouldRefresh: Boolean,
        showLoading: Boolean,
        callback: ((GeoErrorResult) -> Unit)?
    ): () -> Unit {
        // Read only for the log; the Idle check below reads the flow again.
        val geoUIState = GeoAppManager.uiState.value
        mbTracker.trackGeoErrorScreenEvent(
            props = mapOf(
                "Action" to "requestGeolocation",
                "shouldRefresh" to shouldRefresh,
                "showLoading" to showLoading,
                "geoUIState" to geoUIState::class.java.simpleName
            )
        )
        // The cancel lambda from requestOpen is not kept, so the lambda returned here removes only
        // the callback.
        requestOpen(requestType)
        val id = UUID.randomUUID().toString()
        callback?.run {
            this@GeoErrorManager.geoCheckCallbacks[id] = this
        }
        if (showLoading) {
            loaderState.value = GeoErrorLoaderState.Show(loader = GeoErrorLoader.ProgressIndicator)
        }
        // While a check is busy no new one starts; the registered callback still receives the
        // running check's result.
        if (GeoAppManager.uiState.value is EventProgressState.Idle) {
            geoAppManager.requestGeolocation(shouldRefresh, requestType.reason)
        } else {
            geoErrorTracker.onAlreadyCheckingLocation(requestType.reason)
        }
        // Removes only this caller's callback; a repeat call or an already-cleared map is a no-op.
        return {
            geoCheckCallbacks.remove(id)
        }
    }

    companion object {
        /**
         * Multiplied with the back-off seconds, so the delay log and rate limit are in
         * milliseconds.
         */
        private const val SECOND_IN_MS = 1000
        /**
         * Codes whose stock sheet is kept even for a custom request.
         */
        private val restrictedErrorCodes = listOf(GeoErrorCode.TIME_MISMATCH)
        /**
         * How long the success check icon shows before the loader hides.
         */
        private const val LOADER_CHECK_DURATION = 500L
    }
}
