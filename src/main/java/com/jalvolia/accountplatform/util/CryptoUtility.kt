/*
 * Declares key-pair creation and cipher setup behind an interface; CryptoUtils implements it with
 * the Android Keystore.
 */
package com.jalvolia.accountplatform.util

import java.security.InvalidAlgorithmParameterException
import java.security.KeyPair
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import javax.crypto.Cipher

interface CryptoUtility {
    @Throws(InvalidAlgorithmParameterException::class, NoSuchAlgorithmException::class, NoSuchProviderException::class)
    fun generateKeyPair()
    fun initializeCipher(keyPair: KeyPair): Cipher
}
