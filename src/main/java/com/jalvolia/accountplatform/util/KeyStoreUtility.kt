package com.jalvolia.accountplatform.util

import java.io.IOException
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.cert.CertificateException
import javax.crypto.Cipher

/**
 * encryptText returns raw bytes, while decryptText expects them as a Base64 string and a cipher
 * already initialised for decryption, so callers must encode between the two.
 */
interface KeyStoreUtility {
    /**
     * Encrypts the given text using RSA/ECB/PKCS1Padding.
     *
     * @param textToEncrypt the text to be encrypted.
     * @return the encrypted content as a byte array.
     */
    fun encryptText(textToEncrypt: String): ByteArray

    /**
     * Decrypts the given encrypted text using the provided Cipher instance.
     *
     * @param encryptedText the encrypted content wrapped in a string using Base 64 encoding.
     * @param cipher the Cipher instance to use for decryption.
     * @return the decrypted content as a string.
     */
    fun decryptText(encryptedText: String, cipher: Cipher): String

    /**
     * Deletes the cryptographic entry from the Android KeyStore.
     */
    @Throws(IOException::class, KeyStoreException::class, NoSuchAlgorithmException::class, CertificateException::class)
    fun removeKeyStoreEntries()
}
