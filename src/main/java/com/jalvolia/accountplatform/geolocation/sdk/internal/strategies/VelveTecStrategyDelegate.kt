/*
 * Runs VelveTec geolocation checks and cancellations, and turns the VelveTec client's listener
 * events into GeolocationStrategyCallbacks calls. checkGeolocation and cancel only post work to a
 * private handler thread, where runCheckGeolocation and runCancel use the lazily built client. The
 * client's listener reports success or failure to whatever callbacks are set when the event fires,
 * so setGeolocationStrategyCallbacks belongs before a check; results that arrive while the field
 * is null are dropped.
 */
package com.jalvolia.accountplatform.geolocation.sdk.internal.strategies

import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import com.jalvolia.accountplatform.geolocation.sdk.internal.geolocationstatemachine.GeolocationData
import com.jalvolia.accountplatform.geolocation.sdk.internal.geolocationstatemachine.GeolocationStatus
import com.jalvolia.accountplatform.geolocation.sdk.state.GeolocationError
import com.jalvolia.libraries.logging.DkLog
import com.velvetec.client.CancelReason
import com.velvetec.client.ClientDeviceConfigListenerNotFoundException
import com.velvetec.client.DependenciesNotFoundException
import com.velvetec.client.Error
import com.velvetec.client.VelveTecClient
import com.velvetec.client.VelveTecClientListener
import com.velvetec.client.GeolocationInProgressException
import com.velvetec.client.InvalidLicenseFormatException
import com.velvetec.client.IsUpdatingLocationException
import com.velvetec.client.NetworkConnectionException
import com.velvetec.client.PermissionNotGrantedException
import kotlin.system.measureTimeMillis

/**
 * Runs every VelveTec call on one background thread, so checks and cancels execute one at a time
 * in posting order.
 */
internal class VelveTecStrategyDelegate(context: Context) : VelveTecStrategyDelegateType {
    /**
     * Read when each listener event fires, not when the check is posted, so clearing or replacing
     * it also affects results still in flight.
     */
    private var geolocationStrategyCallbacks: GeolocationStrategyCallbacks? = null
    private val handler: Handler
    /**
     * Built on first use, which happens inside a posted task on the handler thread; building it
     * also registers both listeners before the client is used.
     */
    private val velveTecClient: VelveTecClient by lazy {
        VelveTecClient.getInstance(context).apply {
            setEventListener(
                object : VelveTecClientListener {
                    override fun onGeolocationAvailable(gc2Token: String?) {
                        // A null token is treated as a failure through onGeolocationFailed with
                        // Error.UNEXPECTED, so callers never get a success without data.
                        gc2Token?.let {
                            geolocationStrategyCallbacks?.geolocationSuccess(
                                data = GeolocationData.VelveTecData(it, geolocationReason.orEmpty()),
                                requestUuid = requestUUID
                            )
                        } ?: onGeolocationFailed(Error.UNEXPECTED, "Returned as successful but is missing token")
                    }

                    override fun onGeolocationFailed(error: Error?, message: String?) {
                        // safeMessage comes from the error, while the message parameter takes
                        // priority for the status text below; with error and message both null,
                        // the result is GeolocationError.Unknown with text "An unknown error
                        // occurred".
                        val safeMessage = error?.message ?: "An unknown error occurred"
                        geolocationStrategyCallbacks?.geolocationFailure(
                            GeolocationStatus.Error(
                                error?.let {
                                    GeolocationError.GeoStrategyError(
                                        message = safeMessage,
                                        strategyError = it.code.toString()
                                    )
                                } ?: GeolocationError.Unknown(NULL_VELVETEC_FAILURE),
                                message ?: safeMessage,
                                geolocationReason.orEmpty()
                            ),
                            requestUuid = requestUUID
                        )
                    }
                }
            )
            // Registers a device-config listener whose lambda always returns true;
            // ClientDeviceConfigListenerNotFoundException is the case handled below when no such
            // listener is registered.
            setDeviceConfigEventListener { true }
        }
    }

    companion object {
        private const val NULL_VELVETEC_FAILURE = "VelveTec failure returned null"
        private const val TAG = "VelveTecStrategyDelegate"
    }

    init {
        val handlerThread =
            HandlerThread(
                "GeolocationHandlerThread"
            ).apply { start() }
        // start() must come before reading looper, because HandlerThread.getLooper returns null
        // for a thread that has not started.
        handler = Handler(handlerThread.looper)
    }

    override fun cancel(reason: String) {
        handler.post { runCancel(this, reason) }
    }

    override fun clearGeolocationStrategyCallbacks() {
        geolocationStrategyCallbacks = null
    }

    override fun setGeolocationStrategyCallbacks(callbacks: GeolocationStrategyCallbacks) {
        geolocationStrategyCallbacks = callbacks
    }

    override fun checkGeolocation(data: GeolocationStrategyData.VelveTecStrategyData) {
        // Returns at once; the result comes later through the callbacks, or not at all when
        // runCheckGeolocation catches one of its listed exceptions.
        handler.post { runCheckGeolocation(this, data) }
    }

    private fun runCheckGeolocation(delegate: VelveTecStrategyDelegate, data: GeolocationStrategyData.VelveTecStrategyData) {
        delegate.velveTecClient.apply {
            // The listener reads geolocationReason back from the client and attaches it to every
            // success and failure it reports.
            geolocationReason = data.reason
            userId = data.visitorId
        }
        // Measures only the license assignment and the requestGeolocation call, including any
        // caught exception, not the later listener event.
        val time = measureTimeMillis {
            try {
                delegate.velveTecClient.apply {
                    license = data.license
                    requestGeolocation()
                }
            } catch (e: GeolocationInProgressException) {
                // Each caught exception is only logged; none becomes a geolocationFailure call.
                DkLog.i(VelveTecStrategyDelegate.TAG, "Check Already In Progress", throwable = e)
            } catch (e: DependenciesNotFoundException) {
                DkLog.i(VelveTecStrategyDelegate.TAG, "Dependencies were not Found", throwable = e)
            } catch (e: NetworkConnectionException) {
                DkLog.w(VelveTecStrategyDelegate.TAG, "Network Connection Failure", throwable = e)
            } catch (e: InvalidLicenseFormatException) {
                DkLog.i(VelveTecStrategyDelegate.TAG, "Incorrect License Format for Velvetec", throwable = e)
            } catch (e: ClientDeviceConfigListenerNotFoundException) {
                DkLog.i(VelveTecStrategyDelegate.TAG, "No listener registered on client", throwable = e)
            } catch (e: PermissionNotGrantedException) {
                DkLog.i(VelveTecStrategyDelegate.TAG, "Geolocation Permission is not Granted", e)
            } catch (e: IsUpdatingLocationException) {
                DkLog.i(VelveTecStrategyDelegate.TAG, "Updating Location Error", e)
            }
        }
        DkLog.i(VelveTecStrategyDelegate.TAG, "Took $time milliseconds")
    }

    private fun runCancel(
        delegate: VelveTecStrategyDelegate,
        reason: String
    ) {
        // Always passes CancelReason.USER_CANCELS whatever the reason text; a false status
        // produces no callback, so only successful cancels are reported.
        delegate.velveTecClient.cancelCurrentGeolocation(CancelReason.USER_CANCELS, reason) { status, _ ->
            if (status) {
                delegate.geolocationStrategyCallbacks?.geolocationCancelled(GeolocationStatus.Cancelling(reason))
            }
        }
    }
}
