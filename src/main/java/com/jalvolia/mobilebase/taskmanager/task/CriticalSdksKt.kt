@file:JvmName("CriticalSdksKt")

package com.jalvolia.mobilebase.taskmanager.task

import com.jalvolia.libraries.logging.DkLog
import com.jalvolia.mobilebase.taskmanager.sdk.Sdk

/**
 * Wrapper to allow default behavior to be overridden instead of relying on
 * sdk initialization.
 *
 * @param onSuccess The block of code that is only run if the [sdk] is initialized.
 * @param onError The block of code that is run if the [sdk] is not initialized.
 */
fun <T> ifInitialized(
    sdk: Sdk,
    onError: () -> Unit = {},
    onSuccess: () -> T
) : T? {
    // Non-critical SDKs always run onSuccess. A null result means either skipped or onSuccess
    // itself returned null.
    return if (!sdk.isCritical || CriticalSdks.isInitialized(sdk)) {
        onSuccess()
    } else {
        DkLog.d("CriticalSdk", "sdk - ${sdk.namespace} not initialized. Callback not executed")
        onError()
        null
    }
}
