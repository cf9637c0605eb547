/*
 * Abstracts performance monitoring: collection toggle, global attributes, HTTP metrics and timed
 * blocks; returning HttpMetric still ties callers to Firebase.
 */
package com.jalvolia.mobilebase.performance.manager

import com.google.firebase.perf.metrics.HttpMetric

interface PerformanceManager {
    fun isPerformanceCollectionEnabled(): Boolean
    fun newHttpMetric(url: String, httpMethod: String): HttpMetric
    fun putAttribute(attributeName: String, value: String)
    fun setPerformanceCollectionEnabled(enabled: Boolean)
    fun trace(traceName: String, traceBlock: () -> Unit)
}
