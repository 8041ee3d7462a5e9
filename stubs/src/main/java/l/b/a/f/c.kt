// Stand-in for the image viewer library (named as the callers name it): the viewer page.
package l.b.a.f

import android.content.Context

interface c {
    val context: Context
}
