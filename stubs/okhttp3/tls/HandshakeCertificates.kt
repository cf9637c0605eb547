// Stand-in for OkHttp TLS (com.squareup.okhttp3:okhttp-tls 4.x): not served by the registry; only the members this app calls.
package okhttp3.tls

import java.security.KeyStore
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509KeyManager
import javax.net.ssl.X509TrustManager

/**
 * The certificates for a TLS handshake: a key manager (no client certificate here) and a trust
 * manager. Platform-trusted certificates are those of the runtime's default trust store, which
 * the javax.net.ssl.trustStore setting can point elsewhere.
 */
class HandshakeCertificates private constructor(
    val keyManager: X509KeyManager,
    val trustManager: X509TrustManager,
) {

    class Builder {
        private var platformTrusted = false

        fun addPlatformTrustedCertificates(): Builder = apply { platformTrusted = true }

        fun build(): HandshakeCertificates {
            val trustStore: KeyStore? = if (platformTrusted) {
                null
            } else {
                KeyStore.getInstance(KeyStore.getDefaultType()).apply { load(null, null) }
            }
            val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            trustManagerFactory.init(trustStore)
            val trustManager = trustManagerFactory.trustManagers.filterIsInstance<X509TrustManager>().single()

            val emptyKeyStore = KeyStore.getInstance(KeyStore.getDefaultType()).apply { load(null, null) }
            val keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm())
            keyManagerFactory.init(emptyKeyStore, CharArray(0))
            val keyManager = keyManagerFactory.keyManagers.filterIsInstance<X509KeyManager>().single()

            return HandshakeCertificates(keyManager, trustManager)
        }
    }
}
