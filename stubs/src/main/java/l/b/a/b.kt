// Stand-in for the image viewer library (named as the callers name it): the viewer, a full-screen dialog showing one
// image at a time (drawn by the loader, a tap shows the next) under the cover, whose save action reports the image shown.
package l.b.a

import android.app.Dialog
import android.content.Context
import android.net.Uri
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import l.b.a.f.a as Cover
import l.b.a.f.c
import l.b.a.f.g_2

class b(context: Context, urls: List<String>, position: Int, loader: g_2, cover: Cover, onSave: (Context, Int) -> Unit) :
    Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen) {
    private var page = position

    init {
        val image = ImageView(context)
        loader.a(image, Uri.parse(urls[page]))
        image.setOnClickListener {
            page = (page + 1) % urls.size
            loader.a(image, Uri.parse(urls[page]))
        }
        cover.a(object : c {
            override val context get() = this@b.context
        })
        val save = TextView(context)
        save.text = "保存"
        save.setTextColor(-1)
        save.setPadding(48, 48, 48, 48)
        save.setOnClickListener { onSave(context, page) }
        setContentView(FrameLayout(context).apply {
            addView(image, -1, -1)
            addView(cover.a(), -1, -1)
            addView(save, FrameLayout.LayoutParams(-2, -2, Gravity.BOTTOM or Gravity.END))
        })
    }
}
