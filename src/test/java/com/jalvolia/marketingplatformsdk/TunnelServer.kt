/*
 * Serves HTTPS for the code under test through the JVM-wide proxy. start() builds a TLS context
 * from a keystore that keytool generates once per JVM, points the default ProxySelector and the
 * trust-store system properties at the server, and installs a dispatcher. That dispatcher turns
 * each CONNECT into a TLS tunnel and passes every tunnelled request to the answer lambda before
 * recording it. awaitRequest polls that record by arrival position. shutdown() puts back the
 * selector and properties captured when the object was built, so start() and shutdown() are meant
 * to be called once each, in that order.
 */
package com.jalvolia.marketingplatformsdk

import okhttp3.Protocol
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okhttp3.mockwebserver.SocketPolicy
import java.io.File
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.ProxySelector
import java.net.SocketAddress
import java.net.URI
import java.nio.file.Files
import java.security.KeyStore
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext

/**
 * A MockWebServer that the SDKs' own HTTPS clients (DkNetworking) reach with their URLs as written: it is the JVM's
 * proxy for every host and answers CONNECT by upgrading the tunnel to TLS, with a certificate for [HOSTS] that the
 * JDK's keytool makes and the platform trust store (javax.net.ssl.trustStore) trusts. [answer] gives the response to
 * each request; [requests] keeps them (not the CONNECTs).
 */
class TunnelServer(private val answer: (RecordedRequest) -> MockResponse) {
    /**
     * Appended from the server's dispatch threads while the test thread polls it, so it needs a
     * list that allows concurrent reads and appends.
     */
    val requests = CopyOnWriteArrayList<RecordedRequest>()
    private val server = MockWebServer()
    private val oldProxySelector = ProxySelector.getDefault()
    /**
     * Captured at construction, before start() changes anything; an unset property is kept as null
     * so that shutdown() clears it instead of setting it.
     */
    private val oldProperties = PROPERTIES.associateWith { System.getProperty(it) }

    fun start(): TunnelServer {
        // Reading KEY_STORE here runs keytool on first use; later instances in the same JVM reuse
        // the file.
        val keyStore = KeyStore.getInstance("PKCS12").apply { KEY_STORE.inputStream().use { load(it, PASSWORD.toCharArray()) } }
        val keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply { init(keyStore, PASSWORD.toCharArray()) }
        val ssl = SSLContext.getInstance("TLS").apply { init(keys.keyManagers, null, null) }
        // Only HTTP/1.1 is offered, so the TLS handshake inside the tunnel cannot settle on
        // HTTP/2.
        server.protocols = listOf(Protocol.HTTP_1_1)
        // With the second argument true, the server first speaks plain HTTP to accept proxy
        // CONNECTs and switches to TLS only when a response's socket policy says so.
        server.useHttps(ssl.socketFactory, true)
        server.dispatcher = object : Dispatcher() {
            // MockWebServer reads the policy that ends the CONNECT exchange from peek(), before dispatching it.
            override fun peek() = MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END)

            // CONNECTs are answered but never recorded, so index 0 in requests is the first real
            // request. A request is added only after answer returns, so a slow answer also delays
            // awaitRequest.
            override fun dispatch(request: RecordedRequest): MockResponse =
                if (request.method == "CONNECT") MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END)
                else answer(request).also { requests.add(request) }
        }
        server.start()
        // These point the default trust store at the same PKCS12 file the server's key comes from,
        // so its self-signed certificate is accepted for the HOSTS names.
        System.setProperty("javax.net.ssl.trustStore", KEY_STORE.path)
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
        System.setProperty("javax.net.ssl.trustStorePassword", PASSWORD)
        // The host and port are known only after server.start(), which is why this comes after it.
        val proxy = Proxy(Proxy.Type.HTTP, InetSocketAddress(server.hostName, server.port))
        ProxySelector.setDefault(object : ProxySelector() {
            // Every URI, whatever its host, is routed to this one proxy.
            override fun select(uri: URI) = listOf(proxy)
            // Failures are ignored; there is no other proxy to fall back to.
            override fun connectFailed(uri: URI, sa: SocketAddress, ioe: IOException) {}
        })
        return this
    }

    /** The next request the app sends, waiting up to five seconds. */
    fun awaitRequest(index: Int = requests.size): RecordedRequest {
        // The default index is the current size, i.e. the next request to arrive: with two
        // recorded, awaitRequest() waits for index 2.
        val until = System.nanoTime() + TimeUnit.SECONDS.toNanos(5)
        // Polls every 10 ms until the list is long enough or five seconds pass, whichever comes
        // first.
        while (requests.size <= index && System.nanoTime() < until) Thread.sleep(10)
        // Throws an AssertionError rather than returning null, so a missing request fails the test
        // with its index.
        return requests.getOrNull(index) ?: throw AssertionError("no request #$index reached the server")
    }

    fun shutdown() {
        // Restores the state captured at construction; properties that were unset before are
        // removed again.
        ProxySelector.setDefault(oldProxySelector)
        oldProperties.forEach { (key, value) -> if (value == null) System.clearProperty(key) else System.setProperty(key, value) }
        server.shutdown()
    }

    companion object {
        private const val PASSWORD = "changeit"
        private val PROPERTIES = listOf("javax.net.ssl.trustStore", "javax.net.ssl.trustStoreType", "javax.net.ssl.trustStorePassword")
        /**
         * Each name becomes a dns: entry in the certificate's subject alternative names.
         */
        val HOSTS = listOf(
            "api.brandone.example", "api.brandonetest.example", "api.brandtwo.example", "api.firstoperator.example",
            "bifrost.alpha-gaming.example", "bifrost.alpha-gaming-test.example",
        )

        /**
         * Lazy in the companion, so it is generated once per JVM in a fresh temp directory and
         * shared by every instance.
         */
        private val KEY_STORE: File by lazy {
            val file = File(Files.createTempDirectory("tunnel").toFile(), "keys.p12")
            // Uses the keytool of the running JVM, found under java.home.
            val keytool = File(System.getProperty("java.home"), "bin/keytool").path
            val process = ProcessBuilder(
                keytool, "-genkeypair", "-alias", "tunnel", "-keyalg", "EC", "-groupname", "secp256r1", "-validity", "3650",
                "-dname", "CN=tunnel", "-ext", "SAN=" + HOSTS.joinToString(",") { "dns:$it" },
                "-keystore", file.path, "-storetype", "PKCS12", "-storepass", PASSWORD, "-keypass", PASSWORD,
            ).redirectErrorStream(true).start()
            // Output is drained before waitFor so the process cannot block on a full pipe. Because
            // stderr is merged into it, keytool's errors appear in the check message.
            val output = process.inputStream.bufferedReader().readText()
            check(process.waitFor() == 0) { "keytool failed: $output" }
            file
        }
    }
}
