/*
 * Decodes payloads that arrive as MIME Base64 text wrapping gzip-compressed data, and maps JSON
 * into objects with Gson. safeUnzipBase64DecodeString wraps the throwing decoder and turns null
 * input or an IOException into a null result.
 */
package com.jalvolia.common.util

import com.jalvolia.libraries.logging.DkLog
import com.google.gson.Gson
import java.util.Base64
import java.io.ByteArrayInputStream
import java.io.IOException
import java.lang.reflect.Type
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.util.zip.GZIPInputStream

fun <T> convertToResultObject(data: String, type: Type): T {
    return Gson().fromJson(data, type)
}

/**
 * Only IOException is caught here; exceptions of other types thrown while decoding still reach the
 * caller.
 */
fun safeUnzipBase64DecodeString(zippedBase64Str: String?): String? {
    return try {
        zippedBase64Str?.let {
            unzipBase64DecodeString(it).toString()
        } ?: run {
            DkLog.w("Base64", "Provided string was null.")
            null
        }
    } catch (e: IOException) {
        DkLog.e("Base64", "Unable to uncompress the string.")
        null
    }
}

@Suppress("UnstableApiUsage")
@Throws(IOException::class)
fun unzipBase64DecodeString(zippedBase64Str: String): String {
    val bytes = zippedBase64Str.toByteArray(StandardCharsets.UTF_8)
    // The MIME decoder skips line breaks and other characters outside the Base64 alphabet, so
    // wrapped input still decodes. The unzipped bytes are then read as text in the platform
    // default charset.
    val zipped = Base64.getMimeDecoder().decode(bytes)
    return zipped.let {
        var stream: GZIPInputStream? = null
        try {
            stream = GZIPInputStream(ByteArrayInputStream(it))
            stream.reader(Charset.defaultCharset()).readText()
        } finally {
            // failures while closing are ignored
            try {
                stream?.close()
            } catch (e: IOException) {
            }
        }
    }
}
