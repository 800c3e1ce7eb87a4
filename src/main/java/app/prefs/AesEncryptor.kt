package app.prefs

import android.util.Base64
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.security.GeneralSecurityException
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object AesEncryptor {
    private val emptyIv: ByteArray = ByteArray(16)

    /**
     * Performs encryption.
     *
     * @param password Encode this key's UTF-8 form and use it for encryption.
     * @param message  Encrypt this (UTF-8 encoded before encrypting).
     * @return The cipher text bytes, Base64 encoded without line wrapping.
     * @throws GeneralSecurityException Thrown upon cryptographic error.
     */
    @JvmStatic
    @Throws(GeneralSecurityException::class)
    fun encrypt(
        password: String,
        message: String
    ): String {
        try {
            val key = toKey(password)
            logValue("message", message)
            val cipherText = encryptBytes(
                key,
                emptyIv,
                message.toByteArray(Charset.forName("UTF-8"))
            )
            val base64 = Base64.encodeToString(cipherText, Base64.NO_WRAP)
            logValue("Base64.NO_WRAP", base64)
            return base64
        } catch (e: UnsupportedEncodingException) {
            throw GeneralSecurityException(e)
        }
    }

    /**
     * Performs encryption.
     *
     * @param key        Encrypt with this key.
     * @param iv         Use this initialisation vector.
     * @param plainBytes Encrypt these bytes.
     * @return The cipher text (without IV).
     * @throws GeneralSecurityException Thrown upon cryptographic error.
     */
    @Throws(GeneralSecurityException::class)
    private fun encryptBytes(
        key: SecretKeySpec,
        iv: ByteArray,
        plainBytes: ByteArray
    ): ByteArray {
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, key, IvParameterSpec(iv))
        val cipherBytes = cipher.doFinal(plainBytes)
        logBytes("cipherText", cipherBytes)
        return cipherBytes
    }

    /**
     * Converts a plain-text key to an AES key.
     *
     * @param keyPlainText Key whose UTF-8 bytes are used as the key material.
     * @return An AES key.
     */
    private fun toKey(keyPlainText: String): SecretKeySpec {
        val keyData = keyPlainText.toByteArray()
        return SecretKeySpec(
            keyData,
            "AES"
        )
    }

    private fun logBytes(s: String, bytes: ByteArray) {
    }

    private fun logValue(s: String, value: String) {
    }
}
