/*
 * Per-entry settings. Both fields are nullable, so an entry may omit the easy login block, the
 * disabled flag, or both.
 */
package com.jalvolia.accountplatform.productconfig.data.api.contract

import com.google.gson.annotations.SerializedName
import java.io.Serializable

internal data class SiteExperienceConfigResponse(
    @SerializedName("nativeEasyLogin") val nativeEasyLogin: NativeEasyLoginResponse?,
    @SerializedName("nativeEasyLoginDisabled") val nativeEasyLoginDisabled: Boolean?,
) : Serializable
