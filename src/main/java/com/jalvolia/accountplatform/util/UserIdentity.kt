package com.jalvolia.accountplatform.util

import com.google.gson.annotations.SerializedName

/**
 * This class is defined for deserializing a User Identity JWT token
 *
 * @property visitorId The id of the visitor who is using the SDK
 */
class UserIdentity {
    /**
     * Gson fills this from the payload's "vid" field. If the field is missing, the initializer
     * value stays.
     */
    @SerializedName("vid")
    val visitorId: String = ""
}
