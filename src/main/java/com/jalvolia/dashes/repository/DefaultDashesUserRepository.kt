/*
 * Keeps a user status flow in step with auth events and refresh requests. Refresh calls emit into
 * a replaying shared flow, and one collector handles those emissions one at a time: it fetches
 * through the use case and publishes the mapped status. A second collector refreshes on login when
 * enabled and sets LoggedOut on any other auth event. getDashesUser fetches directly under a
 * timeout and writes the status itself, outside the request queue.
 */
package com.jalvolia.dashes.repository

import com.jalvolia.dashes.auth.DashesAuthEvent
import com.jalvolia.dashes.exception.DashesUserException
import com.jalvolia.dashes.model.DashesUser
import com.jalvolia.dashes.network.DashesUserResult
import com.jalvolia.dashes.tracking.DashesAnalyticsReporter
import com.jalvolia.dashes.usecase.FetchDashesUserUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.launch

internal class DefaultDashesUserRepository(
	private val fetchDashesUserUseCase: FetchDashesUserUseCase,
	private val dashesAnalyticsReporter: DashesAnalyticsReporter,
	private val dashesAuthEventFlow: StateFlow<DashesAuthEvent>,
	private val coroutineScope: CoroutineScope,
	private val refreshOnAuthChanges: Boolean = true
) : DashesUserRepository {

	/**
	 * Replays the last request, so one made before the collector below subscribes is still delivered.
	 */
	private val requestStream = MutableSharedFlow<Unit>(replay = 1)

	/**
	 * Starts as LoggedOut; a LoggedIn auth event moves it on by requesting a refresh.
	 */
	private val _dashesUserStatus = MutableStateFlow<DashesUserStatus>(DashesUserStatus.LoggedOut)

	override val dashesUserStatus: StateFlow<DashesUserStatus> = _dashesUserStatus

	init {
		coroutineScope.launch {
			// Buffer to store up to one emission and drop latest emission if
			// collect is not complete.
			requestStream.buffer(onBufferOverflow = BufferOverflow.DROP_LATEST)
				.collect {
					// Only LoggedOut is replaced here, so a previous UserAvailable or
					// RequestFailed stays visible while the new fetch runs.
					if (_dashesUserStatus.value is DashesUserStatus.LoggedOut) {
						// Set UserStatus as AwaitingRequest ready to refresh.
						_dashesUserStatus.value = DashesUserStatus.AwaitingRequest
					}

					// Suspends until the use case returns; this collector takes no further request
					// until then.
					val fetchedStatus = fetchDashesUserStatus()
					// A logout during the fetch keeps LoggedOut.
					_dashesUserStatus.update { current ->
						if (current is DashesUserStatus.LoggedOut) current else fetchedStatus
					}
				}
		}

		coroutineScope.launch {

			// The StateFlow delivers its current value first, so the auth state at construction is
			// acted on immediately.
			dashesAuthEventFlow.collectLatest { authEvent ->
				when (authEvent) {
					DashesAuthEvent.LoggedIn -> {
						if (refreshOnAuthChanges) {
							refreshUser()
						}
					}
					else -> {
						// Any event other than LoggedIn sets LoggedOut, even during a fetch; the
						// queued collector then keeps it.
						_dashesUserStatus.value = DashesUserStatus.LoggedOut
					}
				}
			}
		}
	}

	/**
	 * Reports the start, fetches, maps each result kind to a status, then reports the result; it
	 * never writes the status flow itself.
	 */
	private suspend fun fetchDashesUserStatus(): DashesUserStatus {
		dashesAnalyticsReporter.trackRefreshStarted()

		// Taken before the fetch, so the stamp marks when the request began.
		val requestTimestamp = System.currentTimeMillis()
		val result = fetchDashesUserUseCase()

		val dashesUserStatus = when (result) {
			is DashesUserResult.Success -> {
				DashesUserStatus.UserAvailable(result.dashesUser, requestTimestamp)
			}
			is DashesUserResult.Error -> {
				DashesUserStatus.RequestFailed(
					reason = DashesUserException.DashesUserRequestFailedException(
						result.errorCode,
						result.errorMessage
					),
					timestamp = requestTimestamp
				)
			}
			is DashesUserResult.Unauthorized -> {
				// getDashesUser turns this into a "User is unauthorized" failure.
				DashesUserStatus.LoggedOut
			}
			is DashesUserResult.TransformFailed -> {
				DashesUserStatus.RequestFailed(
					reason = DashesUserException.DashesUserTransformFailedException(
						result.failureMessage
					),
					timestamp = requestTimestamp
				)
			}
		}
		dashesAnalyticsReporter.reportResult(result)
		return dashesUserStatus
	}

	override suspend fun getDashesUser(requestTimeoutMs: Long): Result<DashesUser> {
		// If the fetch exceeds the timeout (10000 ms by default), it is cancelled, the status flow
		// is left unchanged, and a failure is returned.
		val newUserStatus = withTimeoutOrNull(requestTimeoutMs) { fetchDashesUserStatus() }
			?: return Result.failure(IllegalStateException("User request timed out"))
		// Written directly, without the LoggedOut check the queued collector applies.
		_dashesUserStatus.value = newUserStatus

		// The else branch can only be LoggedOut, since fetchDashesUserStatus never returns
		// AwaitingRequest.
		return when (newUserStatus) {
			is DashesUserStatus.UserAvailable -> Result.success(newUserStatus.dashesUser)
			is DashesUserStatus.RequestFailed -> Result.failure(newUserStatus.reason)
			else -> Result.failure(IllegalStateException("User is unauthorized"))
		}
	}

	/**
	 * Returns at once; the emission runs in a new coroutine, and the queued collector performs the
	 * fetch.
	 */
	override fun refreshUser() {
		@Suppress("CheckResult")
		coroutineScope.launch {
			requestStream.emit(Unit)
		}
	}
}
