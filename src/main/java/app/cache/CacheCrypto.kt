/*
 * Encrypts and decrypts cache strings with AES-GCM under a 128-bit key taken from the salt's
 * SHA-256 digest, and exposes the key derived from the player's fixed salt. Both sides must use
 * the same salt, and each encrypt draws a fresh 12-byte IV.
 */
package app.cache

import android.util.Base64
import java.security.MessageDigest
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * The app's cache cipher: AES-GCM with a 128-bit key derived (SHA-256) from the salt the caller
 * gives, a random IV stored before the cipher text, Base64 encoded.
 */
object CacheCrypto {
    private const val IV_SIZE = 12
    private const val PLAYER_CACHE_SALT = "exoplayer_video_cached"

    /**
     * Takes the first 16 of SHA-256's 32 digest bytes, so the key depends only on the salt's UTF-8
     * bytes.
     */
    private fun key(salt: String): ByteArray =
        MessageDigest.getInstance("SHA-256").digest(salt.toByteArray()).copyOf(16)

    /** Null when the text cannot be encrypted. */
    @JvmStatic
    fun encrypt(text: String, salt: String): String? = try {
        val iv = ByteArray(IV_SIZE).also { SecureRandom().nextBytes(it) }
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key(salt), "AES"), GCMParameterSpec(128, iv))
        // The output is the IV, then the cipher text, then the 16-byte tag: encrypting "hi" gives
        // 12 + 2 + 16 = 30 bytes, which is 40 Base64 characters.
        Base64.encodeToString(iv + cipher.doFinal(text.toByteArray()), Base64.NO_WRAP)
    } catch (e: Exception) {
        null
    }

    /** Null when the data was not encrypted with this salt or is damaged. */
    @JvmStatic
    fun decrypt(data: String, salt: String): String? = try {
        val bytes = Base64.decode(data, Base64.NO_WRAP)
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        // Data under 12 bytes, a different salt or altered bytes fail here or at doFinal, and the
        // catch turns that into null.
        cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(key(salt), "AES"), GCMParameterSpec(128, bytes, 0, IV_SIZE))
        String(cipher.doFinal(bytes, IV_SIZE, bytes.size - IV_SIZE))
    } catch (e: Exception) {
        null
    }

    /** The key of the video player's disk cache index. */
    @JvmStatic
    fun getPlayerCacheKey(): ByteArray = key(PLAYER_CACHE_SALT)
}
