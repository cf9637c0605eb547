package com.jalvolia.pubsub.responseData

import com.google.gson.annotations.SerializedName

/**
 * One piece of a payload that the server split because it was too large for a single message.
 * Payload types extend this class, so a message parsed into the subscriber's type still carries
 * the chunk fields: [index] runs from 0 to [chunkCount] - 1, and [data] holds that piece of the
 * text. Pieces with the same [uniqueId] belong together; see ChunkedResponse.
 */
open class ChunkedChannelData(
    @SerializedName(value = "UniqueId", alternate = ["uniqueId"])
    val uniqueId: String = "",
    @SerializedName(value = "Chunks", alternate = ["chunks", "chunkCount"])
    val chunkCount: Int = 0,
    @SerializedName(value = "ChunkIndex", alternate = ["chunkIndex", "index"])
    val index: Int = 0,
    @SerializedName(value = "Data", alternate = ["data"])
    val data: String = "",
)
