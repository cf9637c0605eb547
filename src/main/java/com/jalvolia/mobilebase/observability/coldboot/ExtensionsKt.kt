/*
 * Lets ColdBootManager call the observer through its weak reference; every call does nothing once
 * the referent is gone or cleared.
 */
package com.jalvolia.mobilebase.observability.coldboot

import java.lang.ref.WeakReference

internal fun WeakReference<ColdBootObserver>.pause() {
    get()?.pause()
}

internal fun WeakReference<ColdBootObserver>.recordTTBS() {
    get()?.recordTTBS()
    // Once location permission is acknowledged, finishing the bootstrap ends the cold boot with
    // the LocationPermission reason.
    if (ColdBootManager.isLocationPermissionAcknowledged.get()) {
        ColdBootManager.stop(LOCATION_PERMISSION_REASON)
    }
}

internal fun WeakReference<ColdBootObserver>.recordTTFD(
    coldBootEndReason: String,
    additionalProps: Map<String, Any> = emptyMap(),
) {
    // IsProcessCached comes first, so a caller key with the same name overrides it.
    val coldBootParameters = mapOf(
        IS_PROCESS_CACHED to ColdBootManager.isProcessCached
    ) + additionalProps

    get()?.recordTTFD(coldBootEndReason, coldBootParameters)
    ColdBootManager.TTIN = get()?.getTTIN()
    ColdBootManager.TTBS = get()?.getTTBS()
    // The metrics are copied before clearing, because after this every call through the reference
    // does nothing.
    clear()
}

internal fun WeakReference<ColdBootObserver>.recordTTIS() {
    get()?.recordTTIS()
}

internal fun WeakReference<ColdBootObserver>.resume() {
    get()?.resume()
}

internal fun WeakReference<ColdBootObserver>.start() {
    get()?.start()
}

private const val LOCATION_PERMISSION_REASON = "LocationPermission"
private const val IS_PROCESS_CACHED = "IsProcessCached"
