/*
 * Reports whether a string parses as a URL and converts to a URI, and logs the exception when it
 * does not.
 */
package com.jalvolia.marketingplatformsdk.core.extension

import com.newrelic.agent.android.instrumentation.LogInstrumentation
import java.net.URL

internal fun isValidUrl(url: String) = try {
    URL(url).toURI()
    true
} catch (exception: Exception) {
    LogInstrumentation.e("isValidUrl", exception.message, exception)
    false
}
