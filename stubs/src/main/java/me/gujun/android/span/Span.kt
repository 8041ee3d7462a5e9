// Stand-in for the span DSL (me.gujun.android.span): nested spans with a text colour, under the names the cart calls.
package me.gujun.android.span

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.annotation.ColorInt

class Span : SpannableStringBuilder() {
    @ColorInt
    private var textColor: Int? = null
    private var colorSpan: ForegroundColorSpan? = null

    /** Sets the text colour of this span. */
    fun a(@ColorInt color: Int) {
        textColor = color
    }

    /** Builds: applies this span's styles to its whole text; calling it again replaces them. */
    fun a(): Span {
        colorSpan?.let { removeSpan(it) }
        colorSpan = textColor?.let { ForegroundColorSpan(it) }
        colorSpan?.let { setSpan(it, 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
        return this
    }
}

fun span(init: Span.() -> Unit): Span = Span().apply(init).a()

fun Span.span(text: String, init: Span.() -> Unit = {}): Span {
    val child = Span().apply { append(text) }.apply(init).a()
    append(child)
    return child
}
