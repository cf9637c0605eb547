package com.jalvolia.accountplatform.util

import android.util.Base64
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * A version 1 hashcash stamp, "1:bits:date:resource::rand:counter", whose SHA-256 digest starts
 * with at least `bits` zero bits. [toString] gives the stamp as it is sent.
 */
class HashCash private constructor(
    val value: Int,
    val date: String,
    val resource: String,
    val rand: String,
    val counter: String,
) {
    private val stamp = "$VERSION:$value:$date:$resource::$rand:$counter"

    override fun toString(): String = stamp

    companion object {
        private const val VERSION = 1
        private const val ALGORITHM = "SHA-256"
        private const val DATE_FORMAT = "yyMMddHHmmss"
        private const val RAND_BYTES = 12

        /**
         * Mints a stamp for [resource] that carries [value] bits of work.
         */
        @JvmStatic
        @Throws(NoSuchAlgorithmException::class)
        fun mintCash(resource: String, value: Int): HashCash {
            require(value in 0..256) { "value must be between 0 and 256" }
            val digest = MessageDigest.getInstance(ALGORITHM)
            val date = SimpleDateFormat(DATE_FORMAT, Locale.US).apply {
                timeZone = TimeZone.getTimeZone("UTC")
            }.format(Date())
            val randBytes = ByteArray(RAND_BYTES).also { SecureRandom().nextBytes(it) }
            val rand = Base64.encodeToString(randBytes, Base64.NO_WRAP)
            val prefix = "$VERSION:$value:$date:$resource::$rand:"
            var counter = 0L
            while (true) {
                val candidate = java.lang.Long.toHexString(counter)
                val hash = digest.digest((prefix + candidate).toByteArray(Charsets.UTF_8))
                if (leadingZeroBits(hash) >= value) {
                    return HashCash(value, date, resource, rand, candidate)
                }
                counter++
            }
        }

        /**
         * Number of zero bits before the first one bit of [hash].
         */
        internal fun leadingZeroBits(hash: ByteArray): Int {
            var bits = 0
            for (byte in hash) {
                val unsigned = byte.toInt() and 0xFF
                if (unsigned == 0) {
                    bits += 8
                    continue
                }
                bits += Integer.numberOfLeadingZeros(unsigned) - 24
                break
            }
            return bits
        }
    }
}
