/*
 * Reports one analytics event per OkHttp call through the current TrackingCoordinator. Each event
 * is built from base request and response properties, plus an Id read from a gch_sb cookie when
 * the WebView cookie store holds one. A background coroutine keeps the coordinator field in step
 * with the StateFlow, so events go to whichever coordinator was emitted last. intercept proceeds
 * first and only then decides whether to track, so ExcludeTracking requests still run but send
 * nothing. An IOException from the chain sends an error event and is rethrown.
 */
package com.jalvolia.xit.gaming.core.networking.interceptor

import android.util.Base64
import android.webkit.CookieManager
import com.jalvolia.networking.utils.annotations.ExcludeTracking
import com.jalvolia.networking.utils.extensions.isAnnotationPresent
import com.jalvolia.tracking.TrackingCoordinator
import com.jalvolia.xit.gaming.core.analytics.AnalyticsBuilder
import com.jalvolia.xit.gaming.core.networking.util.getBaseProps
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException

/**
 * A network interceptor that tracks telemetry information per [Request].
 */
@Instrumented
class ApiTrackingInterceptor(
    private val trackingCoordinator: MutableStateFlow<TrackingCoordinator>
) : Interceptor {
    /**
     * Seeded with the flow's value at construction, so intercept has a coordinator before the
     * collector first runs.
     */
    private var coordinator = trackingCoordinator.value

    init {
        // Keep the coordinator updated with the latest value emitted by the flow.
        CoroutineScope(Dispatchers.Default).launch {
            // Each new emission replaces the field that intercept and findGchCookie read when
            // sending events.
            trackingCoordinator.collect { coordinator = it }
        }
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        try {
            val initialRequest = chain.request()
            val instrumentedRequest = OkHttp3Instrumentation.build(initialRequest.newBuilder())
            val request = chain.request()
            val response = chain.proceed(request)

            // Requests annotated with ExcludeTracking are not tracked by this interceptor.
            if (request.isAnnotationPresent(ExcludeTracking::class.java)) return response

            val props = mutableMapOf<String, Any?>().apply {
                putAll(getBaseProps(instrumentedRequest, response))
            }

            // Cookies are looked up for the URL of response.request, which after redirects can
            // differ from the URL first requested.
            CookieManager.getInstance().getCookie(response.request.url.toString())
                ?.takeIf { it.isNotEmpty() }
                ?.let { cookie ->
                    findGchCookie(cookie)?.let {
                        // A cookie whose payload fails to decode still records this prop, as an
                        // empty string.
                        props[PROP_GCH_COOKIE_VALUE] = decodeGchCookieId(it)
                    }
                }

            coordinator.trackEvent(AnalyticsBuilder.buildApiEvent(props))
            
            return response

        } catch (e: IOException) {
            // Only IOExceptions are caught here; any other exception passes through without an
            // event.
            val props = mapOf<String, Any?>(
                PROP_EXCEPTION_MESSAGE to (e.message ?: ""),
                PROP_STACK_TRACE to e.stackTrace,
                PROP_EXCEPTION_TYPE to (e::class.java.canonicalName ?: ""),
            )

            coordinator.trackEvent(AnalyticsBuilder.buildApiEvent(props))

            //Throw the error so handling on the caller still works
            throw e
        }
    }

    private fun decodeGchCookieId(gchCookie: String): String {
        // Decode the Base64 cookie value as JSON and return its "Id" entry.
        return try {
            // Invalid Base64 throws IllegalArgumentException and non-JSON text throws
            // JSONException. Both give an empty string, as does a missing or JSON-null Id.
            JSONObject(Base64.decode(gchCookie, Base64.DEFAULT).toString(Charsets.UTF_8))
                .toMap()[GCH_MAP_ID_KEY]?.toString() ?: ""
        } catch (e: IllegalArgumentException) {
            ""
        } catch (e: JSONException) {
            ""
        }
    }

    /**
     * Recursively converts to plain Kotlin values: nested objects become maps, arrays become lists
     * and JSONObject.NULL becomes null.
     */
    private fun JSONObject.toMap(): Map<String, Any?> = keys().asSequence().associateWith {
        when (val value = get(it)) {
            is JSONArray -> {
                // The array is rekeyed by index, e.g. [1,[2]] becomes {"0":1,"1":[2]}, so the
                // object path converts nested entries before the values are taken as a list.
                val map = (0 until value.length()).associate { Pair(it.toString(), value[it]) }
                JSONObject(map).toMap().values.toList()
            }
            is JSONObject -> value.toMap()
            JSONObject.NULL -> null
            else -> value
        }
    }

    /**
     * Scans a Cookie header string such as "a=1; gch_sb=abc" and returns the value of the first
     * entry whose trimmed name starts with gch_sb, here abc, or null if no such entry has a value.
     */
    fun findGchCookie(cookies: String): String? {
        for (cookie in cookies.split(";".toRegex()).dropLastWhile { it.isEmpty() }
            .toTypedArray()) {
            val cookieKeyValue =
                cookie.split("=".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            val cookieKey = cookieKeyValue.firstOrNull().orEmpty().trim()

            // Prefix matching means names such as gch_sb_x also qualify.
            if (!cookieKey.startsWith(GCH_COOKIE_KEY)) continue

            val cookieString = cookieKeyValue.getOrNull(1)

            // An entry with no value, like "gch_sb=", splits to a single part, so getOrNull(1) is
            // null and an error event is sent instead.
            if (cookieString.orEmpty().isNotEmpty()) {
                return cookieString
            } else {
                // A matching key with an empty value reports the cookie key and moves on
                // to the next entry.
                coordinator.trackEvent(
                    AnalyticsBuilder.buildApiEvent(
                        mapOf(PROP_EXCEPTION_MESSAGE to "Failed to parse GCH cookie due to invalid formatting: $cookieKey")
                    )
                )
            }
        }

        return null
    }

    companion object {

        private const val GCH_COOKIE_KEY = "gch_sb"
        private const val GCH_MAP_ID_KEY = "Id"

        private const val PROP_EXCEPTION_MESSAGE = "BaseApi_ExceptionMessage"
        private const val PROP_EXCEPTION_TYPE = "BaseApi_ExceptionType"
        private const val PROP_STACK_TRACE = "BaseApi_StackTrace"
        private const val PROP_GCH_COOKIE_VALUE = "BaseApi_GchCookieValue"
    }
}
