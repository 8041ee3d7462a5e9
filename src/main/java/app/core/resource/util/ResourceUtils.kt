/*
 * Resolves a color resource to its color int against the application context's theme.
 */
package app.core.resource.util

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import app.foundation.core.util.ContextProvider

object ResourceUtils {
    fun getColor(@ColorRes id: Int): Int = ContextCompat.getColor(ContextProvider.getContext(), id)
}
