/*
 * One server error entry; SerializedName maps the capitalized JSON keys, such as ErrorCode, onto
 * these nullable fields.
 */
package com.jalvolia.accountplatformpermissionssdk.data.contract

import com.google.gson.annotations.SerializedName

data class RestrictionErrorResponse(
    @SerializedName("ErrorCode")
    val errorCode: String?,
    @SerializedName("FieldName")
    val fieldName: String?,
    @SerializedName("Message")
    val message: String?,
    @SerializedName("Meta")
    val meta: Map<String, String>?,
)
