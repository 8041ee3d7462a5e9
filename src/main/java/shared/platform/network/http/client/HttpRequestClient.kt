/*
 * Downloads a URL to a file on the IO dispatcher and reports the outcome as a DownloadResult,
 * calling the optional progress callback after each buffer written.
 */
package shared.platform.network.http.client

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

object HttpRequestClient {
    data class DownloadResult(val success: Boolean, val filePath: String?, val msg: String?)

    /**
     * Streams url (params as its query) to savePath; a failed download leaves no file behind.
     */
    suspend fun download(
        url: String,
        savePath: String,
        headers: HashMap<String, String>,
        params: HashMap<String, Any>,
        progress: ((bytesRead: Long, contentLength: Long) -> Unit)?
    ): DownloadResult = withContext(Dispatchers.IO) {
        /**
         * Keys and values are form-encoded in the map's iteration order; {id=3, q=a b} gives
         * id=3&q=a+b.
         */
        val query = params.entries.joinToString("&") {
            URLEncoder.encode(it.key, "UTF-8") + "=" + URLEncoder.encode(it.value.toString(), "UTF-8")
        }
        /**
         * Joins with & when url already has a query: a?x=1 plus id=3 gives a?x=1&id=3.
         */
        val fullUrl = if (query.isEmpty()) url else url + (if ('?' in url) "&" else "?") + query
        val file = File(savePath)
        try {
            val connection = URL(fullUrl).openConnection() as HttpURLConnection
            try {
                headers.forEach { (key, value) -> connection.setRequestProperty(key, value) }
                val code = connection.responseCode
                // A non-2xx status returns before any file is written, with msg such as "HTTP
                // 404".
                if (code !in 200..299) return@withContext DownloadResult(false, null, "HTTP $code")
                // -1 when the server sends no length, and the progress callback receives that -1.
                val total = connection.contentLengthLong
                file.parentFile?.mkdirs()
                connection.inputStream.use { input ->
                    file.outputStream().use { output ->
                        val buffer = ByteArray(8192)
                        var read = 0L
                        while (true) {
                            val count = input.read(buffer)
                            if (count < 0) break
                            output.write(buffer, 0, count)
                            read += count
                            progress?.invoke(read, total)
                        }
                    }
                }
            } finally {
                connection.disconnect()
            }
            DownloadResult(true, savePath, "")
        } catch (e: Exception) {
            // Removes a partly written file; the finally has already disconnected.
            file.delete()
            DownloadResult(false, null, e.message ?: e.toString())
        }
    }
}
