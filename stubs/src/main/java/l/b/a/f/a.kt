// Stand-in for the image viewer library (named as the callers name it): the cover view laid over the viewer.
package l.b.a.f

import android.view.View

interface a {
    /** Attaches the cover to the viewer page. */
    fun a(context: c)

    /** The cover view. */
    fun a(): View

    fun move(x: Float, y: Float)

    fun a(visible: Boolean, animated: Boolean)

    /** The viewer moved to another page. */
    fun a(iMojitoFragment: e_2, w: Int, h: Int)
}
