/*
 * Implements g_2 for an image viewer: a() supplies an ArtPlayerLoadImpl, and the View/Uri overload
 * loads the Uri only when the view is an ImageView, ignoring other views.
 */
package app.media.player

import android.net.Uri
import android.view.View
import android.widget.ImageView
import app.imageutil.loadImage
import com.pellalix.viewmodel.business.log.LogUtil
import com.nirvara.nideextension.mojito.ArtPlayerLoadImpl
import l.b.a.f.g_2
import l.b.a.g.a

class ArtPlayerImageLoader : g_2 {
    override fun a(
        view: View,
        state: Int,
    ) {
    }

    override fun a(): a = ArtPlayerLoadImpl()

    override fun a(
        view: View,
        uri: Uri,
    ) {
        if (view is ImageView) {
            val url = uri.toString()
            // Logs the full Uri string before loading.
            LogUtil.log("loadSillContent: $url")
            view.loadImage(uri)
        }
    }
}
