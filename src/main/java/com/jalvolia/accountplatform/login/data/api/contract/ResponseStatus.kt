package com.jalvolia.accountplatform.login.data.api.contract

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Error part of a login answer; errorCode is a service code such as "USR-507".
 */
data class ResponseStatus(
    @SerializedName("errorCode")
    val errorCode: String? = null,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("stackTrace")
    val stackTrace: String? = null,
    @SerializedName("errors")
    val errors: List<ResponseError>? = null,
    @SerializedName("meta")
    val meta: Map<String, String>? = null
) : Serializable {

    companion object {
        const val serialVersionUID: Long = 1L
    }
}
