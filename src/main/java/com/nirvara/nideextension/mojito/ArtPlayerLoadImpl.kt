package com.nirvara.nideextension.mojito

import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.VideoView
import app.imageutil.loadImage
import l.b.a.g.a

/**
 * Plays a video page: a VideoView gets the video, an ImageView its cover image.
 */
class ArtPlayerLoadImpl : a {
    override fun a(view: View, uri: Uri) {
        when (view) {
            is VideoView -> view.setVideoURI(uri)
            is ImageView -> view.loadImage(uri)
        }
    }
}
