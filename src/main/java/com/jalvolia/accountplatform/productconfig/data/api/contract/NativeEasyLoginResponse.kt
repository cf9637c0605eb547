/*
 * Gson model for the native easy login settings. It holds two expiry thresholds in different units
 * (hours and days), a fresh-app-open switch and the message text shown when easy login is
 * disabled.
 */
package com.jalvolia.accountplatform.productconfig.data.api.contract

import com.google.gson.annotations.SerializedName
import java.io.Serializable

internal data class NativeEasyLoginResponse(
    @SerializedName("thresholdBeforeEasyLoginDisabledInHours") val thresholdBeforeEasyLoginDisabledInHours: Int,
    @SerializedName("thresholdBeforeFullLoginRequiredInDays") val thresholdBeforeFullLoginRequiredInDays: Int,
    @SerializedName("enabledForFreshAppOpen") val enabledForFreshAppOpen: Boolean,
    @SerializedName("easyLoginDisabledMessage") val easyLoginDisabledMessage: String,
) : Serializable
