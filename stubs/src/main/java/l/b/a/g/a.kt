// Stand-in for the image viewer library (named as the callers name it): the loader of a page's content.
package l.b.a.g

import android.net.Uri
import android.view.View

interface a {
    fun a(view: View, uri: Uri)
}
