/*
 * Implements PerformanceManager by delegating each call to the FirebasePerformance singleton; only
 * trace adds logic, wrapping a block in a trace that is started and then stopped.
 */
package com.jalvolia.mobilebase.performance.manager

import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.HttpMetric

class PerformanceAppManager: PerformanceManager {
    private val firebasePerformance: FirebasePerformance = FirebasePerformance.getInstance()

    override fun isPerformanceCollectionEnabled(): Boolean {
        return firebasePerformance.isPerformanceCollectionEnabled
    }

    /**
     * The returned metric isn't started; callers must start and stop it around the request.
     */
    override fun newHttpMetric(url: String, httpMethod: String): HttpMetric {
        return firebasePerformance.newHttpMetric(url, httpMethod)
    }

    override fun putAttribute(attributeName: String, value: String) {
        firebasePerformance.putAttribute(attributeName, value)
    }

    override fun setPerformanceCollectionEnabled(enabled: Boolean) {
        firebasePerformance.setPerformanceCollectionEnabled(enabled)
    }

    override fun trace(traceName: String, traceBlock: () -> Unit) {
        // The block runs synchronously between start and stop, so async work it launches isn't
        // timed.
        firebasePerformance.newTrace(traceName).run {
            start()
            traceBlock.invoke()
            stop()
        }
    }
}
