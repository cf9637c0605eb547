/*
 * Gson model for one JSON field, rich_text_editor; @Keep stops shrinking from stripping it.
 */
package com.jalvolia.accountplatform.responsiblegaming.data.api.remotedto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RgContentRemoteDto(
    @SerializedName("rich_text_editor") val richTextEditor: String = "",
)
