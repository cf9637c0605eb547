/*
 * Looks up the stored key pair for encryptText. It loads a fresh AndroidKeyStore and returns a
 * pair only when both the private key and the certificate's public key exist under KEY_ALIAS.
 * Otherwise it returns null, which makes encryptText generate a new pair.
 */
package com.jalvolia.accountplatform.util

import java.security.KeyPair
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.PrivateKey

/**
 * Obtain the key pair from keystore if it exists
 * @return [KeyPair]
 */
@Throws(KeyStoreException::class)
internal fun KeyStoreUtils.getKeyStoreCryptoPair(): KeyPair? {
    val keyStore = KeyStore.getInstance(KeyStoreUtils.ANDROID_KEY_STORE)
    keyStore.load(null)
    // No password is passed, and the nullable cast makes a missing entry yield null instead of
    // failing.
    val privateKey = keyStore.getKey(KeyStoreUtils.KEY_ALIAS, null) as PrivateKey?
    val publicKey = keyStore.getCertificate(KeyStoreUtils.KEY_ALIAS)?.publicKey
    return if (privateKey != null && publicKey != null) KeyPair(publicKey, privateKey) else null
}
