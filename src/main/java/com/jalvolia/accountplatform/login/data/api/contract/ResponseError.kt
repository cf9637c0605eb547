package com.jalvolia.accountplatform.login.data.api.contract

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One field error of a login answer; the service sends these keys in PascalCase.
 */
data class ResponseError(
    @SerializedName("ErrorCode")
    val errorCode: String? = null,
    @SerializedName("FieldName")
    val fieldName: String? = null,
    @SerializedName("Message")
    val message: String? = null,
    @SerializedName("Meta")
    val meta: Map<String, String>? = null
) : Serializable {

    companion object {
        const val serialVersionUID: Long = 1L
    }
}
