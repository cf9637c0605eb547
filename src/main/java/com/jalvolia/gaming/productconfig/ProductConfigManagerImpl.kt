/*
 * Periodically fetches product config from the provider on a background coroutine. Construction
 * launches a collector that calls startDaemon each time the provider's initialized flow emits
 * true. startDaemon also checks the flow's current value, so calls made before initialization do
 * nothing. The isRunning flag stops a second polling loop from launching, and stopDaemon cancels
 * the loop's Job.
 */
package com.jalvolia.gaming.productconfig

import com.jalvolia.gaming.productconfig.provider.contract.ProductConfigProvider
import com.jalvolia.gaming.productconfig.tracking.MissingProductConfigDataException
import com.jalvolia.gaming.productconfig.tracking.PCTrackingContext
import com.jalvolia.libraries.logging.DkLog
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class ProductConfigManagerImpl(
    private val productConfigProvider: ProductConfigProvider,
    private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.IO),
) : ProductConfigManager {
    /**
     * Changed only through compareAndSet, so when calls race exactly one of them starts or stops
     * the loop.
     */
    private val isRunning = AtomicBoolean(false)
    private var job: Job? = null
    private val interval: Long
        get() = defaultDaemonInterval

    override val defaultDaemonInterval: Long
        get() = 600_000L

    override val minimumDaemonInterval: Long
        get() = 60_000L

    override val tag: String
        get() = ProductConfigManager.TAG

    init {
        coroutineScope.launch {
            productConfigProvider.productConfigInitializedFlow.collectLatest { isInitialized ->
                if (isInitialized) {
                    startDaemon()
                }
            }
        }
    }

    override fun startDaemon() {
        // Only start once the provider has been initialized
        if (productConfigProvider.productConfigInitializedFlow.value) {
            if (isRunning.compareAndSet(false, true)) {
                job = Job()
                // The loop runs under its own standalone Job. Cancelling it in stopDaemon ends
                // polling but leaves the scope and its flow collector running.
                coroutineScope.launch(job!!) {
                    while (isActive) {
                        try {
                            productConfigProvider.fetchProductConfig(
                                trackingContext = PCTrackingContext.Polling
                            )
                        } catch (e: MissingProductConfigDataException) {
                            DkLog.e(tag, "Error fetching product config", e)
                        } finally {
                            // With the 600,000 ms default and the 60,000 ms floor, maxOf gives
                            // 600,000 ms, so each fetch starts ten minutes after the previous
                            // attempt ends.
                            delay(maxOf(interval, minimumDaemonInterval))
                        }
                    }
                }
                DkLog.d(tag, "Daemon service started.")
            } else {
                DkLog.d(tag, "Daemon service is already running.")
            }
        }
    }

    override fun stopDaemon() {
        if (isRunning.compareAndSet(true, false)) {
            job?.cancel()
            DkLog.d(tag, "Daemon service stopped.")
        } else {
            DkLog.d(tag, "Daemon service is not running.")
        }
    }
}
