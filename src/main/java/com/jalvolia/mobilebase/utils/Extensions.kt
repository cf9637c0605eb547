/*
 * String and cookie helpers that read an email claim from a "jwe" cookie token, rewrite "$X"
 * attribute prefixes to lowercase, split a header-style string into HttpCookie objects and write
 * an HttpCookie back as a Set-Cookie line. parseCookies forces path "/", which toSetCookieString
 * then emits.
 */
package com.jalvolia.mobilebase.utils

import android.annotation.SuppressLint
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import java.net.HttpCookie
import java.nio.charset.StandardCharsets
import java.text.SimpleDateFormat
import java.util.Base64
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import org.json.JSONObject

/**
 * Equals the maxAge that toSetCookieString treats as a session cookie, for which it writes no
 * expires attribute.
 */
const val PERSISTENT_COOKIE_MAX_AGE = -1L

fun String.asJsonString() = toByteArray().toString(StandardCharsets.UTF_8)

@SuppressLint("LongLogTag")
fun List<HttpCookie>.extractEmail(): String {
    return try {
        // The cookie name is matched case-insensitively, and with no such cookie the result is "".
        val token = firstOrNull { (it.name.lowercase() == "jwe") }?.value ?: return ""

        val parts = token.split(".")

        if (parts.count() != 3) {
            LogInstrumentation.e("List<HttpCookie>.extractEmail()", "Invalid token format")
        }

        // The second dot-separated segment is decoded as URL-safe Base64 JSON and its "email"
        // field is returned. A token without a second segment ends in the
        // IndexOutOfBoundsException handler and yields "", while decode or JSON errors are not
        // caught here.
        val encodedHeader = parts[1]

        val encodedString = encodedHeader.padEnd(
            encodedHeader.length + 4 - encodedHeader.length / 4,
            '='
        )

        val decodedBytes = Base64.getUrlDecoder().decode(encodedString)
        val decodedHeader = String(decodedBytes, StandardCharsets.UTF_8)

        val headerJson = JSONObject(decodedHeader)

        headerJson["email"] as String
    } catch (ex: IndexOutOfBoundsException) {
        ""
    }
}

private val camelCaseRegex by lazy { Regex("(?:(\\$)([A-Z]))") }

fun String.formatServerSideCookieString(): String {
    var strBuilder: StringBuilder? = null

    var i = 0
    // Example: "$Path=/; $Domain=x" becomes "path=/; domain=x", and a string with no match is
    // returned unchanged.
    var match = camelCaseRegex.find(this, i)
    if (match != null) {
        strBuilder = StringBuilder(length).also {
            do {
                it.append(this, i, match!!.range.first)

                // Replaces each "$X" with the lower-cased letter "x"
                it.append(match.value[1].toString().lowercase())

                i = match.range.last + 1
                match = match.next()
            } while (i < length && match != null)

            if (i < length) {
                it.append(this, i, length)
            }
        }
    }

    return strBuilder?.toString() ?: this.toString()
}

fun String.parseCookies(): List<HttpCookie> {
    // Pieces are split on "; " exactly and each is parsed alone. Only the first cookie
    // HttpCookie.parse returns is kept, and unparsable pieces are logged and skipped.
    val cookies = this.split("; ")
    val httpCookies = mutableListOf<HttpCookie>()
    cookies.forEach { cookieString ->
        LogInstrumentation.d("ParseCookies", "cookie: ${cookieString.substringBefore("=")}")
        try {
            val cookie = HttpCookie.parse(cookieString)[0]
            cookie.path = "/" // Path should be "/" by default.
            httpCookies.add(cookie)
        } catch (e: IllegalArgumentException) {
            LogInstrumentation.d("ParseCookies", "Error: ${e.message}")
        }
    }

    return httpCookies.toList()
}

fun HttpCookie.toSetCookieString(): String {
    val cookieString = StringBuilder()

    if (maxAge != -1L) {
        val dateFormat = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.UK)
        dateFormat.timeZone = TimeZone.getTimeZone("GMT")
        // e.g. maxAge 3600 gives an expiry one hour after now, written in GMT.
        val expireMillis = System.currentTimeMillis() + (maxAge * 1000) // maxAge is in seconds
        cookieString.append("; expires=${dateFormat.format(Date(expireMillis))}")
    }

    val path = path?.let { "; path=${path}" } ?: ""
    val domain = domain?.let { "; domain=${domain}" } ?: ""
    val httpOnly = if (isHttpOnly) "; httponly" else ""

    return "${name}=${value}${cookieString}${path}${domain}${httpOnly}"
}
