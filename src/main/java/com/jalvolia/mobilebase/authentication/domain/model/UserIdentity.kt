/*
 * Holds the claims of a signed-in user's identity, with each property bound through a Gson
 * @SerializedName to a short JSON key such as unique_name, uk or cur; every claim is kept as a
 * String.
 */
package com.jalvolia.mobilebase.authentication.domain.model

import com.google.gson.annotations.SerializedName

public class UserIdentity {


    private val extensionData: Map<String, Any>
        /**
         * Convenience property to access additional key-value data from the user's identity
         */
        get() {
            TODO()
        }

    @SerializedName(value = "unique_name")
    public final val username: String = ""

    @SerializedName(value = "uk")
    public final val userKey: String = ""

    @SerializedName(value = "email")
    public final val email: String = ""

    @SerializedName(value = "vid")
    public final val visitorId: String = ""

    /**
     * The only property with a non-empty declared default, so role reads "Normal" where every
     * other claim reads an empty string.
     */
    @SerializedName(value = "role")
    public final val role: String = "Normal"

    @SerializedName(value = "jid")
    public final val jurisAuditId: String = ""

    @SerializedName(value = "cur")
    public final val currency: String = ""

    @SerializedName(value = "DKP-GamingSessionPopInterval")
    public final val gamingSessionPopInterval: String = ""

    /**
     * ll and llo hold the last session start and end times as raw strings, and nothing here parses
     * them.
     */
    @SerializedName(value = "ll")
    public final val lastSessionStartTime: String = ""

    @SerializedName(value = "llo")
    public final val lastSessionEndTime: String = ""

    public fun hasPermission(permission: String, permissions: List<String>? = null): Unit {
        TODO()
    }
}
