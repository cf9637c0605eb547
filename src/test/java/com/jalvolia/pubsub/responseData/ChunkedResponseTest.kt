/*
 * Checks that ChunkedResponse puts indexed string chunks back together in index order, reports
 * completion only once every index below arraySize has arrived, and decodes the joined body into
 * the given class, after Base64-decoding and gunzipping it when isCompressed is set.
 */
package com.jalvolia.pubsub.responseData

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.ByteArrayOutputStream
import java.util.Base64
import java.util.zip.GZIPOutputStream

class ChunkedResponseTest {
    data class Jackpot(val id: String, val amount: Double)

    /**
     * The GZIP stream is closed by use before toByteArray runs, so the gzip trailer is already in
     * the bytes.
     */
    private fun gzipBase64(text: String) = Base64.getEncoder().encodeToString(
        ByteArrayOutputStream().also { out -> GZIPOutputStream(out).use { it.write(text.toByteArray(Charsets.US_ASCII)) } }.toByteArray())

    @Test
    fun compressedChunksArrivingOutOfOrderAndTwiceMakeUpOnePayload() {
        val body = gzipBase64("""{"id":"mega","amount":1250000.5}""")
        // Rounding the size up splits the body into three pieces; for example a 68-character body
        // gives sizes 23, 23 and 22.
        val pieces = body.chunked((body.length + 2) / 3)
        val response = ChunkedResponse<Jackpot>("msg-1", isCompressed = true, arraySize = 3)

        response.addResponse(2, pieces[2])
        response.addResponse(0, pieces[0])
        // A second chunk for index 0 is expected not to replace the first one.
        response.addResponse(0, "garbage")
        assertFalse(response.receivedFinalChunk)
        response.addResponse(1, pieces[1])

        assertTrue(response.receivedFinalChunk)
        assertEquals(Jackpot("mega", 1250000.5), response.combinedBody<Jackpot>(Jackpot::class.java))
    }

    @Test
    fun plainChunksAreJoinedAsTheyAreAndAnUnreadableCompressedBodyGivesNothing() {
        val plain = ChunkedResponse<Jackpot>("msg-2", isCompressed = false, arraySize = 2)
        plain.addResponse(1, """"amount":3.0}""")
        plain.addResponse(0, """{"id":"mini",""")
        assertEquals(Jackpot("mini", 3.0), plain.combinedBody<Jackpot>(Jackpot::class.java))

        val broken = ChunkedResponse<Jackpot>("msg-3", isCompressed = true, arraySize = 1)
        // This is valid Base64 but not gzip data, so combinedBody is expected to return null.
        broken.addResponse(0, Base64.getEncoder().encodeToString("not gzip".toByteArray()))
        assertNull(broken.combinedBody<Jackpot>(Jackpot::class.java))
    }
}
