/*
 * Carries two silent-push extras that Gson fills from the hyphenated JSON keys named in the
 * annotations.
 */
package com.jalvolia.mobilebase.tracking.models

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class DkSilentPushExtras(
    @SerializedName("dk-wipe-storage") val dkWipeStorage: Int = 0,
    @SerializedName("minapp-refresh-cache") val refreshMinApp: Boolean = false
)
