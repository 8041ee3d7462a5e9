/*
 * Colors a span with colorFF7239 and makes it clickable through a ServiceAgreementClickSpan bound
 * to the given dialog.
 */
package com.evdalin.partner.splash

import app.core.resource.util.ResourceUtils
import com.evdalin.partner.R
import spannable.dsl.core.builder.SpanStyle

class ServiceAgreementSpan(private val dialog: ProtocolDialog) : ((SpanStyle) -> Unit) {
    override fun invoke(span: SpanStyle) {
        span.setColor(ResourceUtils.getColor(R.color.colorFF7239))
        span.setOnClick(ServiceAgreementClickSpan(dialog))
    }
}
