/*
 * Share kinds that Gson matches to the lowercase JSON values url and text.
 */
package com.jalvolia.mobilebase.contracts

import com.google.gson.annotations.SerializedName

enum class NativeShareContentType {
    @SerializedName("url")
    Url,

    @SerializedName("text")
    Text,
}
