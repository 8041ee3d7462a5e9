/*
 * Span style that only applies the color333333 color; as a stateless object it can be reused for
 * every span.
 */
package com.evdalin.partner.splash

import app.core.resource.util.ResourceUtils
import com.evdalin.partner.R
import spannable.dsl.core.builder.SpanStyle

object ProtocolPrefixSpan : ((SpanStyle) -> Unit) {
    override fun invoke(span: SpanStyle) {
        span.setColor(ResourceUtils.getColor(R.color.color333333))
    }
}
