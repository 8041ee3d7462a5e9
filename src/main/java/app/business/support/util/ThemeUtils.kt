/*
 * MD5 of the text's UTF-8 bytes as lowercase hex, two digits per byte.
 */
package app.business.support.util

import java.security.MessageDigest

object ThemeUtils {
    fun md5(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }
}
