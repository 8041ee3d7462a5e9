// Stand-in for the image viewer library (named as the callers name it): the factory that fills the viewer's views.
package l.b.a.f

import android.net.Uri
import android.view.View

interface g_2 {
    /** Loads the content at uri into view. */
    fun a(view: View, uri: Uri)

    /** Shows a failure drawable in view. */
    fun a(view: View, state: Int)

    /** A loader for the page content. */
    fun a(): l.b.a.g.a
}
