/*
 * Collects string chunks of one response by index. Once the chunk count reaches arraySize, it
 * joins them in index order, base64-decodes and gunzips the result when isCompressed is set, and
 * parses it as JSON into the requested type. Callers add each chunk with addResponse, check
 * receivedFinalChunk, and then call combinedBody.
 */
package com.jalvolia.pubsub.responseData

import com.jalvolia.libraries.logging.DkLog
import com.jalvolia.pubsub.utils.convertToResultObject
import com.jalvolia.pubsub.utils.safeUnzipBase64DecodeString
import java.io.IOException
import java.lang.reflect.Type

data class ChunkedResponse<T> (
    val id: String,
    val isCompressed: Boolean,
    val arraySize: Int
) {

    var receivedFinalChunk: Boolean = false
        private set

    private var chunks: HashMap<Int, String> = HashMap()

    fun addResponse(chunkIndex: Int, chunkedData: String) {
        // A repeated index keeps its first chunk and does not raise the count.
        if (!chunks.containsKey(chunkIndex)) {
            chunks[chunkIndex] = chunkedData
        }
        receivedFinalChunk = chunks.size == arraySize
    }

    /**
     * Combines string chunks into a single string, decodes and uncompresses it if necessary,
     * and converts it to the given type.
     */
    fun <R> combinedBody(type: Type): R? {
        var combinedBody = ""
        // Indices are read as 0 to count-1, so chunks 0, 1 and 2 are joined as chunks[0] +
        // chunks[1] + chunks[2].
        for (i in 0 until chunks.keys.count()) {
            combinedBody += chunks[i]
        }

        if (isCompressed) {
            try {
                val decodedString = safeUnzipBase64DecodeString(combinedBody)
                return decodedString?.let { convertToResultObject<R>(it, type) }
            } catch (ioException: IOException) {
                DkLog.e("ChunkedResponse", "Unable to decode string and combine body for ChunkedResponse $id")
            }
        } else {
            return convertToResultObject<R>(combinedBody, type)
        }

        return null
    }
}
