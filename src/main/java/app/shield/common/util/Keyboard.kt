/*
 * Hides the soft keyboard through each non-null view's window token; null entries in the list are
 * skipped.
 */
package app.shield.common.util

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

fun hideKeyboard(views: List<View?>) {
    views.filterNotNull().forEach { view ->
        val manager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        manager?.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
