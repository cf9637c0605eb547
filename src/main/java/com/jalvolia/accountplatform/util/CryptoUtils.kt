/*
 * Creates an RSA key pair in the Android Keystore under the alias "DKCredsKey". It also prepares
 * an RSA/ECB/PKCS1 cipher that decrypts with a given pair's private key. The result of genKeyPair
 * is discarded, so the new pair can be reached only through the keystore by its alias. The block
 * mode and padding set at generation must match the transformation string in initializeCipher, or
 * init rejects the key.
 */
package com.jalvolia.accountplatform.util

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyPermanentlyInvalidatedException
import android.security.keystore.KeyProperties
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import javax.crypto.Cipher

/**
 * Size in bits; a 4096-bit RSA key yields 512-byte ciphertext blocks.
 */
private const val KEY_SIZE = 4096

object CryptoUtils : CryptoUtility {

    @Throws(InvalidAlgorithmParameterException::class, NoSuchAlgorithmException::class, NoSuchProviderException::class)
    override fun generateKeyPair() {
        val kpg: KeyPairGenerator = KeyPairGenerator.getInstance(
            KeyProperties.KEY_ALGORITHM_RSA,
            "AndroidKeyStore",
        )
        // Requiring user authentication means the key can be used only after the user
        // authenticates, and the key can become permanently invalidated, which initializeCipher
        // handles.
        val parameterSpec =
            KeyGenParameterSpec.Builder(
                "DKCredsKey",
                KeyProperties.PURPOSE_DECRYPT or KeyProperties.PURPOSE_ENCRYPT,
            )
                .setBlockModes(KeyProperties.BLOCK_MODE_ECB)
                .setUserAuthenticationRequired(true)
                .setKeySize(KEY_SIZE)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
        kpg.initialize(parameterSpec.build())
        kpg.genKeyPair()
    }

    @Throws(UnsupportedOperationException::class, InvalidKeyException::class, KeyPermanentlyInvalidatedException::class)
    override fun initializeCipher(keyPair: KeyPair): Cipher = Cipher
        .getInstance(KeyProperties.KEY_ALGORITHM_RSA + "/" + KeyProperties.BLOCK_MODE_ECB + "/" + KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
        .apply {
            // Only KeyPermanentlyInvalidatedException removes the stored pair before rethrowing,
            // so a caller can generate a new one. Every other exception propagates and leaves the
            // keystore unchanged.
            try {
                init(Cipher.DECRYPT_MODE, keyPair.private)
            } catch (e: KeyPermanentlyInvalidatedException) {
                // The stored key pair can no longer be used, so drop it before rethrowing
                KeyStoreUtils().removeKeyStoreCryptoPair()
                throw e
            }
        }
}
