/*
 * Supplies the viewer's root view and forwards size changes to the ShareListener; a(context) must
 * run before a() reads root.
 */
package app.media.player

import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import l.b.a.f.a
import l.b.a.f.c
import l.b.a.f.e_2

class PlayerViewContainer(val listener: ShareListener) : a {
    /**
     * lateinit, so calling a() before a(context) throws.
     */
    lateinit var root: View

    override fun a(context: c) {
        // Transparent background so content behind the container stays visible.
        root = FrameLayout(context.context).apply {
            setBackgroundColor(Color.TRANSPARENT);
        }
    }

    override fun move(x: Float, y: Float) {

    }

    override fun a(iMojitoFragment: e_2, w: Int, h: Int) {
        listener.onSizeChanged(w, h)
    }

    override fun a(visible: Boolean, animated: Boolean) {

    }

    override fun a(): View = root
}
