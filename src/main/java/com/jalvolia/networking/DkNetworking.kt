/*
 * Builds one OkHttp client and one Retrofit instance per base domain from the environment, then
 * creates Retrofit services for those domains on request. Each Retrofit points at a placeholder
 * base URL built from the domain name. The first interceptor recognises that host, swaps in the
 * current environment's real host, and adds the domain's default query parameters, path prefix and
 * headers. The same interceptor records timing and size stats and turns any IOException into a
 * synthetic error response, so callers get a status code instead of an exception. okHttpClient
 * must be initialised before retrofits, and the declaration order guarantees this.
 */
package com.jalvolia.networking

import com.jalvolia.libraries.logging.DkLog
import com.jalvolia.networking.helpers.RetryMechanism
import com.jalvolia.networking.helpers.getResponseBodySize
import com.jalvolia.networking.interceptor.HttpRetryInterceptor
import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation
import okhttp3.ConnectionSpec
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okhttp3.internal.platform.Platform
import okhttp3.tls.HandshakeCertificates
import retrofit2.Retrofit
import java.io.IOException
import java.net.SocketTimeoutException
import java.security.SecureRandom
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import javax.net.ssl.SSLHandshakeException
import javax.net.ssl.X509TrustManager

/**
 * Status code used for the synthetic response when the handshake throws SSLHandshakeException. The
 * matching body below is a single-quoted JSON-like string built from this code and its message.
 */
private const val SSL_HANDSHAKE_FAILED_ERROR_CODE = 525

private const val SSL_HANDSHAKE_FAILED_MESSAGE = "SSL Handshake Failed"

private const val SSL_HANDSHAKE_FAILURE =
    "{ 'errorStatus': { 'code': $SSL_HANDSHAKE_FAILED_ERROR_CODE, 'developerMessage':" + " '$SSL_HANDSHAKE_FAILED_MESSAGE' } }"

/**
 * Synthetic status code for SocketTimeoutException; the failure body is built the same way as the
 * handshake one.
 */
private const val SOCKET_TIMEOUT_ERROR_CODE = 408

private const val SOCKET_TIMEOUT_MESSAGE = "Socket Timed Out"

private const val SOCKET_TIMEOUT_FAILURE =
    "{ 'errorStatus': { 'code': $SOCKET_TIMEOUT_ERROR_CODE, 'developerMessage': " + "'$SOCKET_TIMEOUT_MESSAGE' } }"

/**
 * Synthetic status code for every other IOException caught by the rewriting interceptor.
 */
private const val DEFAULT_IO_ERROR_CODE = 499

private const val DEFAULT_IO_ERROR_MESSAGE = "Unknown IO Error Occurred"

private const val DEFAULT_IO_FAILURE =
    "{ 'errorStatus': { 'code': $DEFAULT_IO_ERROR_CODE, 'developerMessage': '$DEFAULT_IO_ERROR_MESSAGE' } }"

/**
 * The default RetryOptions list only this method as retryable.
 */
private const val GET = "GET"

/**
 * Default retry count and delay, passed positionally to the default RetryOptions.
 */
private const val DEFAULT_RETRY_COUNT = 3

private const val DEFAULT_DELAY_INTERVAL = 2000L

/**
 * The default retryOptions use RetryMechanism.Disabled, so HttpRetryInterceptor is still installed
 * but configured with the Disabled mechanism unless a caller passes other options.
 */
@Suppress("TooManyFunctions")
class DkNetworking(
    client: OkHttpClient? = null,
    private val environment: DkNetworkingEnvironment,
    private val retryOptions: RetryOptions<*> =
        RetryOptions<Unit>(
            { null },
            { },
            RetryMechanism.Disabled,
            DEFAULT_RETRY_COUNT,
            DEFAULT_DELAY_INTERVAL,
            listOf(GET)
        )
) {
    // A client passed in is used as is: the interceptors, TLS setup, cookie jar, cache and DNS
    // from defaultHttpClient are not applied to it, though every Retrofit still uses it.
    val okHttpClient: OkHttpClient = client ?: defaultHttpClient()

    // Built eagerly in the constructor from okHttpClient. Duplicate domains collapse through
    // associate, and the last one wins. These keys are also the hosts the rewriting interceptor
    // matches against.
    private val retrofits: Map<BaseDomain, Retrofit> =
        environment.baseDomains.associate { domain ->
            domain to createRetrofitFor(domain)
        }

    @Suppress("TooGenericExceptionCaught", "ThrowsCount")
    private fun createCustomCertificatesAndTrustManager(builder: OkHttpClient.Builder) {
        try {
            // Trust the platform's certificates and log validation failures before rethrowing them.
            val certificatesBuilder = HandshakeCertificates.Builder()
                .addPlatformTrustedCertificates()

            val certificates = certificatesBuilder.build()
            val delegate = certificates.trustManager

            val x509TrustManager = object : X509TrustManager {
                override fun checkClientTrusted(chain: Array<out X509Certificate>, authType: String) {
                    try {
                        delegate.checkClientTrusted(chain, authType)
                    } catch (error: CertificateException) {
                        handleCertificateException(chain, error)
                    }
                }

                override fun checkServerTrusted(chain: Array<out X509Certificate>, authType: String) {
                    try {
                        delegate.checkServerTrusted(chain, authType)
                    } catch (error: CertificateException) {
                        handleCertificateException(chain, error)
                    }
                }

                override fun getAcceptedIssuers(): Array<X509Certificate> {
                    return delegate.acceptedIssuers
                }
            }

            // The SSL context gets the HandshakeCertificates key manager and the wrapping trust
            // manager. That same trust manager is passed to the builder with the socket factory.
            val sslSocketFactory = Platform.get().newSSLContext().run {
                init(arrayOf(certificates.keyManager), arrayOf(x509TrustManager), SecureRandom())
                return@run socketFactory
            }

            builder.sslSocketFactory(sslSocketFactory, x509TrustManager)
        } catch (ex: Throwable) {
            throw ex
        }
    }

    // Always throws the original error. Logging is skipped for a null or empty chain. Example: for
    // the chain [leaf, intermediate], it logs the leaf's subject and the intermediate's issuer.
    @Suppress("ThrowsCount")
    private fun handleCertificateException(chain: Array<out X509Certificate>?, error: CertificateException): Nothing {
        if (!chain.isNullOrEmpty()) {
            val firstSubject = chain.firstOrNull()?.subjectX500Principal?.name ?: "Missing Subject Name"
            val lastIssuer = chain.lastOrNull()?.issuerX500Principal?.name ?: "Missing Issuer Name"

            DkLog.w(TAG, "Unable to validate chain from $firstSubject to $lastIssuer", error)
        }

        throw error
    }

    private fun createRetrofitFor(baseDomain: BaseDomain): Retrofit =
        Retrofit.Builder().run {
            client(okHttpClient)
            baseUrl("https://${baseDomain.name}.com/")

            environment.converterFactory?.run { addConverterFactory(this) }
            environment.callAdapterFactory?.run { addCallAdapterFactory(this) }

            return@run build()
        }

    // Application interceptors run in the order they are added, and the first one's chain.proceed
    // runs all the later ones. So the retry and environment interceptors see the rewritten
    // request, and any IOException they throw is turned into a synthetic response.
    private fun defaultHttpClient(): OkHttpClient {
        return OkHttpClient.Builder().run {
            expandTlsCompatibility(this)

            // TODO: Is this fuckery necessary?
            createCustomCertificatesAndTrustManager(this)

            cookieJar(environment.cookieJar)
            // Turns off OkHttp's own silent retry of connection failures.
            retryOnConnectionFailure(false)

            environment.cache?.run { cache(this) }
            environment.dns?.run { dns(this) }

            // Baseline interceptors
            interceptors().run {
                add(
                    // This handles injection of default host, headers, query params, as well as
                    // remapped automatically on SocketTimeoutException and SSLHandshakeException
                    Interceptor { chain ->
                        val originalRequest = chain.request()
                        val originalHttpUrl = originalRequest.url
                        val urlBuilder = originalHttpUrl.newBuilder()
                        val requestBuilder = originalRequest.newBuilder()

                        // The host must equal "<name>.com" exactly. Requests to any other host
                        // keep their URL and headers, but still get stats and error mapping.
                        val domain = retrofits.keys.firstOrNull { domain ->
                            // The incoming originalHttpUrl that gets rewritten needs to match a defined BaseUrl
                            originalHttpUrl.host == "${domain.name}.com"
                        }

                        domain?.let { baseDomain ->
                            val endpoint = baseDomain.getCurrentDomain(environment.environment)
                            val newUrl = endpoint.toHttpUrlOrNull()

                            // Only the host is taken from the endpoint; its scheme, port and path
                            // are ignored. If the endpoint doesn't parse, the placeholder host
                            // stays.
                            newUrl?.let { url -> urlBuilder.host(url.host) }

                            val defaultQueryParams = baseDomain.defaultQueryParams.invoke(baseDomain, environment.environment)

                            // TODO: Is there a faster way to do this with a Stream or fold or something?
                            defaultQueryParams.forEach { param -> urlBuilder.addQueryParameter(param.name, param.value) }

                            val defaultPrefixedPathSegments = baseDomain.defaultPrefixedPathSegments.invoke(baseDomain, environment.environment)

                            // Example: original segments [v1, users] with prefix [api] gives [api,
                            // v1, users]. Indexes 0 and 1 overwrite the existing segments and
                            // index 2 is appended, giving /api/v1/users.
                            if (defaultPrefixedPathSegments.isNotEmpty()) {
                                val pathSegments = originalHttpUrl.pathSegments.toMutableList()

                                pathSegments.addAll(0, defaultPrefixedPathSegments)

                                pathSegments.forEachIndexed { segIndex, segment ->
                                    if (segIndex < originalHttpUrl.pathSegments.size) {
                                        urlBuilder.setPathSegment(segIndex, segment)
                                    } else {
                                        urlBuilder.addPathSegment(segment)
                                    }
                                }
                            }

                            val defaultHeaders = baseDomain.defaultHeaders.invoke(baseDomain, environment.environment)
                            var userAgentHeaderValue: String? = null

                            // Drops User-Agent entries from the default headers but remembers the
                            // last one's value. The other headers are added with addHeader, so
                            // they sit alongside any same-named header already on the request.
                            val newHeaders = defaultHeaders.filterNotTo(mutableListOf()) { header ->
                                val isUserAgent = header.name.equals(USER_AGENT_HEADER, ignoreCase = true)

                                if (isUserAgent) {
                                    userAgentHeaderValue = header.value
                                }

                                isUserAgent
                            }

                            newHeaders.forEach { header -> requestBuilder.addHeader(header.name, header.value) }

                            // The userAgent getter may throw; the failure is logged and treated as
                            // absent. The environment's value wins over a User-Agent default
                            // header when both exist.
                            val defaultUserAgent = runCatching {
                                environment.userAgent
                            }.onFailure { error ->
                                DkLog.d(TAG, "UserAgent not available in DkNetworkingEnvironment", error)
                            }.getOrNull()

                            val userAgent = defaultUserAgent ?: userAgentHeaderValue

                            // addHeader keeps any User-Agent already on the request and adds a
                            // second one.
                            userAgent?.let { agent ->
                                requestBuilder.addHeader(USER_AGENT_HEADER, agent)
                            }
                        }

                        requestBuilder.url(urlBuilder.build())
                        // The final request is built through the instrumentation helper instead of
                        // requestBuilder.build().
                        val newRequest = OkHttp3Instrumentation.build(requestBuilder)

                        return@Interceptor try {
                            // startTime is taken before the rest of the chain runs and endTime
                            // once it returns a response. Size comes from the content-length
                            // header text, or from getResponseBodySize when that header is
                            // missing. Stats are only recorded on success.
                            val requestStats = RequestStatus().apply {
                                startTime = System.currentTimeMillis()
                            }

                            return@Interceptor chain.proceed(newRequest).also { response ->
                                requestStats.endTime = System.currentTimeMillis()

                                requestStats.responseSize = response.header(CONTENT_LENGTH) ?: getResponseBodySize(response.body)

                                TrafficMonitor.addRequestStats(requestStats)
                            }
                        } catch (error: IOException) {
                            // Catches IOExceptions from the network and from every later
                            // interceptor. Example: a read timeout becomes a 408 response with the
                            // timeout body, and TrafficMonitor counts it; a handshake failure
                            // becomes 525; anything else becomes 499.
                            DkLog.i(TAG, "IOException for: ${newRequest.url}", error)

                            return@Interceptor Response.Builder().run {
                                request(newRequest)
                                protocol(Protocol.HTTP_2)

                                when (error) {
                                    is SSLHandshakeException -> code(SSL_HANDSHAKE_FAILED_ERROR_CODE).run {
                                        message(SSL_HANDSHAKE_FAILED_MESSAGE)
                                        OkHttp3Instrumentation.body(this, SSL_HANDSHAKE_FAILURE.toResponseBody())
                                    }

                                    is SocketTimeoutException -> {
                                        TrafficMonitor.captureTimeout()
                                        code(SOCKET_TIMEOUT_ERROR_CODE).run {
                                            message(SOCKET_TIMEOUT_MESSAGE)
                                            OkHttp3Instrumentation.body(this, SOCKET_TIMEOUT_FAILURE.toResponseBody())
                                        }
                                    }

                                    else -> code(DEFAULT_IO_ERROR_CODE).run {
                                        message(DEFAULT_IO_ERROR_MESSAGE)
                                        OkHttp3Instrumentation.body(this, DEFAULT_IO_FAILURE.toResponseBody())
                                    }
                                }

                                return@Interceptor build()
                            }
                        }
                    }
                )

                // Added after the rewriting interceptor, so retries repeat only the inner chain,
                // which already has the rewritten request.
                add(HttpRetryInterceptor(retryOptions))

                // Environment interceptors run last among the application interceptors.
                environment.interceptors.forEach { interceptor ->
                    add(interceptor)
                }
            }

            return@run build()
        }
    }

    // OkHttp tries these specs in order, so it can fall back to COMPATIBLE_TLS when a server
    // rejects MODERN_TLS.
    private fun expandTlsCompatibility(builder: OkHttpClient.Builder) {
        builder.connectionSpecs(
            listOf(
                ConnectionSpec.MODERN_TLS,
                ConnectionSpec.COMPATIBLE_TLS
            )
        )
    }

    // Throws IllegalStateException for any domain that wasn't in environment.baseDomains at
    // construction.
    private fun getRetrofitFor(baseDomain: BaseDomain): Retrofit {
        return checkNotNull(retrofits[baseDomain]) { "Retrofit Instance for $baseDomain not found!" }
    }

    fun <T> createService(baseDomain: BaseDomain, service: Class<T>): T {
        return getRetrofitFor(baseDomain).create(service)
    }

    companion object {
        const val TAG = "DkNetworking"
        private const val USER_AGENT_HEADER = "User-Agent"
        /**
         * OkHttp's header lookup ignores case, so the lowercase name still matches Content-Length.
         */
        private const val CONTENT_LENGTH = "content-length"
    }
}
