package lib.common.ui.ext

import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatTextView

/**
 * Puts the drawable left of the text.
 */
fun AppCompatTextView.setIconRes(@DrawableRes id: Int) = setCompoundDrawablesWithIntrinsicBounds(id, 0, 0, 0)
