/*
 * Chooses between creating, extending or verifying a playspan, runs that call inside an
 * authentication check, and turns the outcome into a PlayspanEvent. invoke is the entry point: it
 * reads the environment's cookies, works out the call type, then runs callPlayspan through
 * verifyUserAuthenticatedUseCase, and returns a logout failure when that check yields null. Each
 * repository call is wrapped in checkSiteExperienceChange, which compares the site-experience
 * StateFlow before and after the call. Results go to handlePlayspanResultUseCase, and HTTP errors
 * go to handlePlayspanErrorUseCase; both receive this instance. Any other non-cancellation error
 * retries through invoke with a higher counter until the counter reaches 1.
 */
package com.jalvolia.accountplatformplayspansdk.domain.usecase

import com.jalvolia.accountplatformplayspansdk.R
import com.jalvolia.accountplatformplayspansdk.analytics.PlayspanActionEvent
import com.jalvolia.accountplatformplayspansdk.analytics.PlayspanAnalyticsBuilder
import com.jalvolia.accountplatformplayspansdk.core.api.playspan.contract.ExtendPlayspanRequest
import com.jalvolia.accountplatformplayspansdk.core.model.PlayspanAppInfo
import com.jalvolia.accountplatformplayspansdk.core.model.PlayspanEnvironment
import com.jalvolia.accountplatformplayspansdk.core.networking.DefaultPlayspanNetworkEnvironment
import com.jalvolia.accountplatformplayspansdk.core.networking.HttpNetworkResultException
import com.jalvolia.accountplatformplayspansdk.data.repository.PlayspanRepository
import com.jalvolia.accountplatformplayspansdk.data.repository.PlayspanResourceRepository
import com.jalvolia.accountplatformplayspansdk.domain.enums.PlayspanCallStatus
import com.jalvolia.accountplatformplayspansdk.domain.enums.PlayspanCallType
import com.jalvolia.accountplatformplayspansdk.domain.enums.PlayspanEntrypoint
import com.jalvolia.accountplatformplayspansdk.domain.event.PlayspanEvent
import com.jalvolia.accountplatformplayspansdk.domain.models.PlayspanResult
import com.jalvolia.libraries.logging.DkLog
import com.jalvolia.mobilebase.cookie.DkMobileBaseCookieJar
import com.jalvolia.tracking.TrackingManager
import java.util.concurrent.CancellationException
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.seconds
import okhttp3.HttpUrl.Companion.toHttpUrl
import kotlinx.coroutines.flow.StateFlow

/**
 * Holds no mutable state of its own. The environment and site experience are read fresh from the
 * StateFlows each time they are used, so values can differ between a first attempt and a retry.
 */
internal class UpdatePlayspanUseCase(
    private val playspanRepository: PlayspanRepository,
    private val playspanResourceRepository: PlayspanResourceRepository,
    private val handlePlayspanResultUseCase: HandlePlayspanResultUseCase,
    private val handlePlayspanErrorUseCase: HandlePlayspanErrorUseCase,
    private val appInfo: PlayspanAppInfo,
    private val trackingManager: TrackingManager,
    private val siteExperienceFlow: StateFlow<String>,
    private val playspanEnvironmentStateFlow: StateFlow<PlayspanEnvironment?>,
    private val cookieJar: DkMobileBaseCookieJar,
    private val verifyUserAuthenticatedUseCase: VerifyUserAuthenticatedUseCase,
    private val trackCookieMismatchUseCase: TrackCookieMismatchUseCase
) {

    private companion object {
        private const val TAG = "Playspan"
    }

    /**
     * A getter, so it is recomputed on every read. It is null while the environment flow holds
     * null. Otherwise it applies DefaultPlayspanNetworkEnvironment for the operator to the
     * environment and invokes the second element of the resulting pair.
     */
    private val environmentUrl: String?
        get() {
            return playspanEnvironmentStateFlow.value?.let { environment ->
                DefaultPlayspanNetworkEnvironment(appInfo.operator).invoke(environment).second.invoke()
            }
        }

    /**
     * Gets the current site experience.
     */
    private fun getSiteExperience(): String {
        return siteExperienceFlow.value
    }

    suspend operator fun invoke(
        playspanNotFoundRetryCount: Int = 0,
        clientKey: String?,
        shouldExtendPlayspan: Boolean,
        entrypoint: PlayspanEntrypoint
    ): PlayspanEvent {
        // Read once per invoke, before the call. The cookies are used only for the debug log on
        // failure.
        val envUrl = environmentUrl
        val cookies = envUrl?.let {
            try {
                // toHttpUrl throws IllegalArgumentException for a malformed URL. Catching it here
                // means a bad URL only blanks the log line instead of failing the whole call.
                cookieJar.loadForRequest(it.toHttpUrl())
            } catch (e: IllegalArgumentException) {
                null
            }
        }

        // Branch order matters: a null key always means CREATE, even when shouldExtendPlayspan is
        // true. For example, a null key with shouldExtendPlayspan set to true gives CREATE, not
        // EXTEND.
        val callType = when {
            clientKey == null -> PlayspanCallType.CREATE
            shouldExtendPlayspan -> PlayspanCallType.EXTEND
            else -> PlayspanCallType.VERIFY
        }

        // This action is tracked only on the failure path. Successful calls track their own action
        // inside callPlayspan.
        val action = when (callType) {
            PlayspanCallType.CREATE -> PlayspanActionEvent.Create
            PlayspanCallType.EXTEND -> PlayspanActionEvent.Extend
            PlayspanCallType.VERIFY -> PlayspanActionEvent.Verify
        }

        // The block's PlayspanEvent is returned as is. Only a null result from the authentication
        // check produces the soft-logout failure below, with its title and body read from string
        // resources.
        return verifyUserAuthenticatedUseCase(
            {
                try {
                    callPlayspan(clientKey, shouldExtendPlayspan, entrypoint, callType)
                } catch (e: Exception) {
                    // A failed attempt tracks the same action event as a successful one, along
                    // with the cookie-mismatch check.
                    track(action, clientKey)
                    DkLog.e(TAG, "Unable to update playspan", e)
                    // Only cookie names are logged; values may carry session credentials
                    DkLog.d(TAG, "Cookies before request: ${cookies?.joinToString(", ") { it.name }}")
                    // Every exception from callPlayspan, including cancellation, is turned into a
                    // PlayspanEvent here rather than propagated.
                    handlePlayspanError(
                        e = e,
                        entrypoint = entrypoint,
                        clientKey = clientKey,
                        shouldExtendPlayspan = shouldExtendPlayspan,
                        callType = callType,
                        playspanNotFoundRetryCount = playspanNotFoundRetryCount
                    )
                }
            }
        ) ?: PlayspanEvent.Failure(
            status = PlayspanCallStatus.Logout,
            message = "User not authenticated",
            callType = callType,
            title = playspanResourceRepository.getString(R.string.soft_logout_generic_message_title),
            subtitle = playspanResourceRepository.getString(R.string.soft_logout_generic_message_body),
        )
    }

    /**
     * Repeats the branching used to derive callType from clientKey and shouldExtendPlayspan, so
     * the two stay consistent only if they are changed together.
     */
    private suspend fun callPlayspan(
        clientKey: String?,
        shouldExtendPlayspan: Boolean,
        entrypoint: PlayspanEntrypoint,
        callType: PlayspanCallType
    ): PlayspanEvent {
        val result = if (clientKey != null) {
            if (shouldExtendPlayspan) {
                val extendRequest = ExtendPlayspanRequest(clientKey)
                // A non-null empty key still takes the extend path and is sent as is. The
                // ExtendNoKey event, tagged with the entrypoint context, is the only extra effect.
                if (extendRequest.playSpanClientKey.isEmpty()) {
                    trackEvent(event = PlayspanActionEvent.ExtendNoKey, data = mapOf("Context" to entrypoint.context))
                }

                checkSiteExperienceChange {
                    playspanRepository.extendPlayspan(getSiteExperience(), extendRequest).also {
                        // Tracking runs only after the repository returns. If the repository
                        // throws, invoke's catch tracks the action instead.
                        track(PlayspanActionEvent.Extend, clientKey)
                    }
                }
            } else {
                checkSiteExperienceChange {
                    playspanRepository.validatePlayspan(
                        getSiteExperience(),
                        clientKey
                    ).also { track(PlayspanActionEvent.Verify, clientKey) }
                }
            }
        } else {
            checkSiteExperienceChange {
                playspanRepository.createPlayspan(
                    siteExperience = getSiteExperience()
                ).also { track(PlayspanActionEvent.Create, null) }
            }
        }

        // This instance is handed over so the result handler can issue further playspan calls
        // through it.
        return handlePlayspanResultUseCase(
            result = result,
            entrypoint = entrypoint,
            callType = callType,
            clientKey = clientKey,
            shouldExtendPlayspan = shouldExtendPlayspan,
            updatePlayspanUseCase = this
        )
    }

    /**
     * Runs the cookie-mismatch check for the given key before recording the action event. CREATE
     * passes null as the key.
     */
    fun track(playspanActionEvent: PlayspanActionEvent, clientKey: String?) {
        trackCookieMismatchUseCase.invoke(clientKey)
        trackEvent(playspanActionEvent)
    }

    private fun trackEvent(event: PlayspanActionEvent, data: Map<String, Any>? = null) {
        trackingManager.trackEvent(
            event = PlayspanAnalyticsBuilder.buildPlaySpanActionEvent(action = event, additionalProps = data)
        )
    }

    /**
     * Checks if site experience changed during the operation and tracks an analytics event if it did.
     */
    private suspend fun checkSiteExperienceChange(action: suspend () -> PlayspanResult): PlayspanResult {
        // Site experience is read before the action, inside it when the repository call is made,
        // and again after it. A change during the call is reported but does not alter or discard
        // the result.
        val beforeSiteExperience = getSiteExperience()
        val result = action()
        val afterSiteExperience = getSiteExperience()

        if (beforeSiteExperience != afterSiteExperience) {
            trackingManager.trackEvent(
                event = PlayspanAnalyticsBuilder.buildGenericPlayspanEvent(
                    additionalProps = linkedMapOf(
                        "Action" to "PlayspanSiteExperienceMismatch",
                        "BeforeSiteExperience" to beforeSiteExperience,
                        "AfterSiteExperience" to afterSiteExperience
                    )
                )
            )
        }
        return result
    }

    private suspend fun handlePlayspanError(
        e: Exception,
        entrypoint: PlayspanEntrypoint,
        clientKey: String?,
        shouldExtendPlayspan: Boolean,
        callType: PlayspanCallType,
        playspanNotFoundRetryCount: Int
    ): PlayspanEvent {
        // Dispatches on the exception's type. Only the last branch can recurse.
        return when (e) {
            is HttpNetworkResultException -> {
                // Uses the status's developer message when present and falls back to the exception
                // message otherwise, so a null errorStatus still yields a message.
                handlePlayspanErrorUseCase(
                    errorStatus = e.errorStatus,
                    errorMessage = e.errorStatus?.developerMessage ?: e.message,
                    entrypoint = entrypoint,
                    callType = callType,
                    clientKey = clientKey,
                    shouldExtendPlayspan = shouldExtendPlayspan,
                    updatePlayspanUseCase = this,
                    errorStackTrace = e.stackTraceToString(),
                    exceptionType = "HttpNetworkResultException",
                )
            }

            is CancellationException -> {
                trackingManager.trackEvent(
                    event = PlayspanAnalyticsBuilder.buildGenericPlayspanEvent(
                        additionalProps = mapOf(
                            "ExceptionMessage" to e.message.toString(),
                            "StackTrace" to e.stackTraceToString(),
                            "ExceptionType" to "CancellationException"
                        )
                    )
                )
                // Cancellation keeps the current playspan and does not log out, unlike the
                // exhausted-retry branch below.
                PlayspanEvent.Failure(
                    status = PlayspanCallStatus.CancellationError,
                    shouldClearCurrentPlayspan = false,
                    shouldPerformLogout = false,
                    title = null,
                    subtitle = null
                )
            }

            else -> {
                // With the default count of 0, the first generic failure waits 3 seconds and calls
                // invoke with count 1. A second failure then returns this logout failure. A caller
                // passing 1 or more gets no retry.
                if (playspanNotFoundRetryCount >= 1) {
                    return PlayspanEvent.Failure(
                        status = PlayspanCallStatus.Logout,
                        message = e.message,
                        callType = callType,
                        title = playspanResourceRepository.getString(R.string.soft_logout_generic_message_title),
                        subtitle = playspanResourceRepository.getString(R.string.soft_logout_generic_message_body)
                    )
                }
                DkLog.i("PlayspanErrorUseCase", "Retrying playspan call due to ${e.message}")
                delay(3.seconds)
                // The retry goes through invoke, so the environment, cookies, call type and
                // authentication check are all evaluated again.
                invoke(playspanNotFoundRetryCount + 1, clientKey, shouldExtendPlayspan, entrypoint)
            }
        }
    }
}
