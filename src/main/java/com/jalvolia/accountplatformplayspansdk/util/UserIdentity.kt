/*
 * Holds claims that decodeUserIdentity reads from a JWT payload; Gson fills each field from the
 * JSON key in its SerializedName.
 */
package com.jalvolia.accountplatformplayspansdk.util

import com.google.gson.annotations.SerializedName

class UserIdentity {
    @SerializedName("DKP-GamingSessionPopInterval")
    var gamingSessionPopIntervalPermission: Int ? = null
        private set

    @SerializedName("ll")
    val lastSessionStartTime: String = ""

    @SerializedName("llo")
    val lastSessionEndTime: String = ""
    companion object {
        /**
         * Same key as the SerializedName on gamingSessionPopIntervalPermission.
         */
        const val GAMING_SESSION_POP_INTERVAL_PERMISSION = "DKP-GamingSessionPopInterval"
    }
}
