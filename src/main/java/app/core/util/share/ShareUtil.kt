/*
 * pathFor turns a URL into a file path under the cache share folder. share sends a list of such
 * files through the system chooser with read access granted.
 */
package app.core.util.share

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import app.foundation.core.util.ContextProvider
import java.io.File

/**
 * Files to share live in cacheDir/share and go out through the app's FileProvider.
 */
class ShareUtil {
    fun pathFor(url: String): String {
        // mkdirs creates the folder on first use; its result is not checked.
        val dir = File(ContextProvider.getContext().cacheDir, "share").apply { mkdirs() }
        // The URL's hash keeps files of the same name from different URLs apart.
        val name = Integer.toHexString(url.hashCode()) + (Uri.parse(url).lastPathSegment?.let { "_$it" } ?: "")
        return File(dir, name).absolutePath
    }

    fun share(context: Context, paths: List<String>) {
        if (paths.isEmpty()) return
        // Each file must lie under a root the app's FileProvider declares for this authority;
        // otherwise getUriForFile throws IllegalArgumentException.
        val uris = ArrayList(paths.map { FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", File(it)) })
        val types = paths.map { MimeTypeMap.getSingleton().getMimeTypeFromExtension(File(it).extension.lowercase()) ?: "*/*" }.distinct()
        val intent = if (uris.size == 1) {
            Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_STREAM, uris[0])
        } else {
            Intent(Intent.ACTION_SEND_MULTIPLE).putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
        }
        intent.type = types.singleOrNull() ?: "*/*"
        // Lets the receiving app read the content URIs.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        val chooser = Intent.createChooser(intent, null)
        // A non-Activity context needs NEW_TASK to start the chooser.
        if (context !is Activity) chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // Callers may be on a background coroutine.
        Handler(Looper.getMainLooper()).post { context.startActivity(chooser) }
    }

    companion object {
        val instance by lazy { ShareUtil() }
    }
}
