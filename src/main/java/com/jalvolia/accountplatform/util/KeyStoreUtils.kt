/*
 * Encrypts and decrypts with an RSA key pair held in the AndroidKeyStore under one fixed alias.
 * encryptText first makes sure a pair exists, generating one through CryptoUtils if the lookup
 * fails, then encrypts with the public key. decryptText takes a Cipher the caller has already
 * initialised, Base64-decodes the input and decrypts it to UTF-8. Authentication and invalidation
 * errors are logged and rethrown. Both removal methods delete the entry under the alias, and
 * construction loads the keystore, so it can throw.
 */
package com.jalvolia.accountplatform.util

import android.security.keystore.KeyPermanentlyInvalidatedException
import android.security.keystore.UserNotAuthenticatedException
import android.util.Base64
import com.jalvolia.libraries.logging.DkLog
import java.io.IOException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.cert.CertificateException
import javax.crypto.Cipher

internal class KeyStoreUtils : KeyStoreUtility {
    /**
     * Loaded once in init but read only by removeKeyStoreCryptoPair; the other methods load their
     * own instance.
     */
    private var keyStore: KeyStore

    init {
        // load(null) must run before the store can be queried; the AndroidKeyStore takes no input
        // stream.
        keyStore = KeyStore.getInstance(ANDROID_KEY_STORE)
        keyStore.load(null)
    }

    companion object {
        const val ANDROID_KEY_STORE = "AndroidKeyStore"
        const val KEY_ALIAS = "DKCredsKey"
        const val TRANSFORMATION = "RSA/ECB/PKCS1Padding"
        const val TAG = "KeyStoreUtils.kt"
    }

    override fun encryptText(textToEncrypt: String): ByteArray {
        val cipher = Cipher.getInstance(TRANSFORMATION)
        // Check the pair retrieval fails, so we ensure we have a valid keypair.
        if (getKeyStoreCryptoPair() == null) {
            // Runs only when the private key or the certificate is missing; the lookup that
            // follows picks up the newly generated pair.
            CryptoUtils.generateKeyPair()
        }
        val cryptoPair = getKeyStoreCryptoPair()
        cipher.init(Cipher.ENCRYPT_MODE, cryptoPair?.public)
        // The result is raw ciphertext bytes, while decryptText expects Base64 text, so the caller
        // must encode it in between.
        return cipher.doFinal(textToEncrypt.toByteArray())
    }

    override fun decryptText(encryptedText: String, cipher: Cipher): String {
        try {
            // The cipher must already be initialised for decryption by the caller, since this
            // method never calls init.
            return cipher.doFinal(Base64.decode(encryptedText, Base64.DEFAULT)).toString(Charsets.UTF_8)
        } catch (e: UserNotAuthenticatedException) {
            DkLog.e(TAG, "User not authenticated. ${e.message}")
            // Rethrown after logging, so the caller decides how to recover.
            throw e
        } catch (e: KeyPermanentlyInvalidatedException) {
            DkLog.e(TAG, "KeyPermanentlyInvalidatedException encountered. ${e.message}")
            throw e
        }
    }

    @Throws(KeyStoreException::class)
    internal fun removeKeyStoreCryptoPair() {
        // The containsAlias check makes the call a no-op when no entry exists.
        if (keyStore.containsAlias(KEY_ALIAS)) {
            keyStore.deleteEntry(KEY_ALIAS)
        }
    }

    @Throws(IOException::class, KeyStoreException::class, NoSuchAlgorithmException::class, CertificateException::class)
    override fun removeKeyStoreEntries() {
        // Uses a freshly loaded store instead of the field.
        val keyStore = KeyStore.getInstance(ANDROID_KEY_STORE)
        keyStore.load(null)

        // Delete the cryptographic key entry from the Android KeyStore
        keyStore.deleteEntry(KEY_ALIAS)
    }
}
