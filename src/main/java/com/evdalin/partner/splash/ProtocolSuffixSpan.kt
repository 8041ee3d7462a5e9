/*
 * Stateless span style whose single effect is the color333333 text color, shared as one object.
 */
package com.evdalin.partner.splash

import app.core.resource.util.ResourceUtils
import com.evdalin.partner.R
import spannable.dsl.core.builder.SpanStyle

object ProtocolSuffixSpan : ((SpanStyle) -> Unit) {
    override fun invoke(span: SpanStyle) {
        span.setColor(ResourceUtils.getColor(R.color.color333333))
    }
}
