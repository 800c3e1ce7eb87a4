/*
 * Decrypts a Base64 string with AES in CBC mode and returns the plaintext. The AES key is derived
 * from the passphrase through a PBEKeySpec and SecretKeyFactory. Any exception is printed and
 * yields null instead of propagating.
 */
package app.prefs

import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec

object AesDecryptor {
    fun decrypt(secretKey: String, strToDecrypt: String): String? {
        try {

            val ivSpec = IvParameterSpec(Base64.decode("", Base64.DEFAULT))
            val factory = SecretKeyFactory.getInstance("")
            // Stretches the passphrase over 10000 iterations into a 256-bit key.
            val spec = PBEKeySpec(secretKey.toCharArray(), Base64.decode("", Base64.DEFAULT), 10000, 256)
            val tmp = factory.generateSecret(spec)
            val secretKeySpec = SecretKeySpec(tmp.encoded, "AES")
            val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, ivSpec)
            return String(cipher.doFinal(Base64.decode(strToDecrypt, Base64.DEFAULT)))
        } catch (e: Exception) {
            println("Error while decrypting: $e")
        }
        return null
    }
}
