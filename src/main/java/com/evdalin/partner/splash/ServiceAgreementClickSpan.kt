/*
 * Clickable span that forwards a tap to ProtocolDialog.onServiceAgreement and draws its text
 * without an underline.
 */
package com.evdalin.partner.splash

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class ServiceAgreementClickSpan(private val dialog: ProtocolDialog) : ClickableSpan() {
    override fun onClick(widget: View) = dialog.onServiceAgreement()

    // Keeps the colour the span style gives.
    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false
    }
}
