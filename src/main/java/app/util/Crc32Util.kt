/*
 * Returns the CRC-32 of the text's UTF-8 bytes as an unsigned decimal string.
 */
package app.util

import java.util.zip.CRC32

object Crc32Util {
    @JvmStatic
    fun getStringCRC32(text: String): String {
        val crc = CRC32()
        crc.update(text.toByteArray(Charsets.UTF_8))
        return crc.value.toString()
    }
}
