/*
 * Small DSL for styled text: buildSpannable runs a block on a SpannableBuilder, and each span call
 * appends a piece, then applies the colour and click set in its style lambda to exactly that
 * piece's range.
 */
package spannable.dsl.core.builder

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import androidx.annotation.ColorInt

/**
 * The style of one piece of text: a colour and a click.
 */
class SpanStyle {
    private var color: Int? = null
    private var click: ClickableSpan? = null

    fun setColor(@ColorInt color: Int) {
        this.color = color
    }

    fun setOnClick(click: ClickableSpan) {
        this.click = click
    }

    internal fun applyTo(text: SpannableStringBuilder, start: Int, end: Int) {
        // Exclusive-exclusive spans do not grow over text appended later, so the next piece stays
        // unstyled.
        color?.let { text.setSpan(ForegroundColorSpan(it), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
        click?.let { text.setSpan(it, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
    }
}

class SpannableBuilder {
    val text = SpannableStringBuilder()

    fun span(text: CharSequence, style: (SpanStyle) -> Unit = {}) {
        val start = this.text.length
        this.text.append(text)
        SpanStyle().also(style).applyTo(this.text, start, this.text.length)
    }
}

fun buildSpannable(block: SpannableBuilder.() -> Unit): SpannableStringBuilder = SpannableBuilder().apply(block).text
