package com.jalvolia.pubsub.utils

import com.jalvolia.libraries.logging.DkLog
import com.jalvolia.pubsub.responseData.PrivateChannelData
import com.google.gson.Gson
import java.util.Base64
import java.io.ByteArrayInputStream
import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.WildcardType
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.util.zip.GZIPInputStream

/**
 * Builds a new Gson on each call. A Type is taken so generic arguments survive, which a class
 * literal would lose.
 */
fun <T> convertToResultObject(data: String, type: Type): T {
    val gson = Gson()
    return gson.fromJson(data, type)
}

/**
 * A plain substring test with no JSON parsing: both keys must appear somewhere in the text.
 */
fun isChunkedData(data: String): Boolean {
    return data.contains("Chunks") && data.contains("ChunkIndex")
}

/**
 * Checks if a type is a PrivateChannel type, recursing into the upper bound of the first type argument
 */
fun Type.isPrivateChannel(): Boolean = when (this) {
    is Class<*> -> PrivateChannelData::class.java.isAssignableFrom(this)
    is ParameterizedType -> (this.actualTypeArguments[0] as WildcardType).upperBounds[0].isPrivateChannel()
    else -> false
}

/**
 * Only IOException becomes null. A null argument fails at !! with a NullPointerException, which is
 * not caught here.
 */
fun safeUnzipBase64DecodeString(zippedBase64Str: String?): String? {
    return try {
        unzipBase64DecodeString(zippedBase64Str!!)
    } catch (ioException: IOException) {
        DkLog.e("Base64", "Unable to uncompress the string.")
        null
    }
}

/**
 * Decodes a base64-encoded, gzipped string.
 */
@Throws(IOException::class)
fun unzipBase64DecodeString(zippedBase64Str: String): String {
    // 1. Decode the base64 encoding layer.
    val zippedBytes = zippedBase64Str.toByteArray(StandardCharsets.UTF_8)

    val decodedBytes: ByteArray = Base64.getMimeDecoder().decode(zippedBytes)

    // 2. Create a stream that reads the decoded bytes.
    val byteArrayInputStream = ByteArrayInputStream(decodedBytes)

    // 3. Create a stream that unzips the bytes from the input stream.
    val gzipInputStream = GZIPInputStream(byteArrayInputStream)
    // The finally block closes the gzip stream, and with it the byte stream, whether or not
    // reading succeeds.
    try {
        return gzipInputStream.reader(Charset.defaultCharset()).readText()
    } finally {
        // Failures while closing are ignored.
        try {
            gzipInputStream.close()
        } catch (closeException: IOException) {
        }
    }
}
