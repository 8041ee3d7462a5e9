/*
 * Screen size in pixels, read from the application context's current display metrics.
 */
package app.common.util

import app.foundation.core.util.ContextProvider

object ScreenUtil {
    fun getScreenWidth(): Int = ContextProvider.getContext().resources.displayMetrics.widthPixels

    fun getScreenHeight(): Int = ContextProvider.getContext().resources.displayMetrics.heightPixels
}
