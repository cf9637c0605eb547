/*
 * Sealed, serializable family of biometric attempt outcomes that convert to analytics props. Each
 * outcome reports its getSerializedName under NAME, and the error variants call the two-argument
 * toProps.
 */
package com.jalvolia.accountplatform.biometrics

import com.jalvolia.accountplatform.analytics.AccountPlatformTracker
import com.jalvolia.accountplatform.analytics.TrackingParam
import com.jalvolia.accountplatform.analytics.TrackingParam.ERROR_CODE
import com.jalvolia.accountplatform.analytics.TrackingParam.NAME
import java.io.Serializable

sealed interface PreviousBiometricAttempt : Serializable{
    fun getSerializedName(): String

    fun toProps(): Map<TrackingParam, String> {
        return props
    }

    /**
     * Builds ERROR_CODE first, then the tracker's error props when exception is non-null, then
     * NAME, which wins on any key clash.
     */
    fun toProps(error: String, exception: Throwable? = null): Map<TrackingParam, String> =
        mutableMapOf(ERROR_CODE to error).apply {
            exception?.let { putAll(AccountPlatformTracker.getErrorProps(it)) }
        } + props

    private val props: Map<TrackingParam, String>
        get() = mapOf(NAME to getSerializedName())
}
