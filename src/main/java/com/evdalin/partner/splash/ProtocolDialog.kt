/*
 * Builds the consent message from five styled pieces, two of them link spans that call back into
 * this dialog, and shows it in an AlertDialog that back and outside taps cannot close. Agree and
 * disagree dismiss the dialog first, then run their callback.
 */
package com.evdalin.partner.splash

import android.app.AlertDialog
import android.content.Context
import android.text.method.LinkMovementMethod
import android.widget.TextView
import spannable.dsl.core.builder.buildSpannable

/**
 * The consent dialog of the first start; it stays until one of its two buttons is pressed.
 */
class ProtocolDialog(
    private val context: Context,
    private val serviceAgreement: () -> Unit,
    private val privacyPolicy: () -> Unit,
    private val onAgree: () -> Unit,
    private val onDisagree: () -> Unit
) {
    fun onServiceAgreement() = serviceAgreement()

    fun onPrivacyPolicy() = privacyPolicy()

    fun showDialog() {
        val message = buildSpannable {
            // Pieces are appended in reading order; each span object decides style and, for the
            // two links, the click.
            span("欢迎使用！在使用我们的服务前，请您仔细阅读并充分理解", ProtocolPrefixSpan)
            span("《服务协议》", ServiceAgreementSpan(this@ProtocolDialog))
            span("和", ProtocolMiddleSpan)
            span("《隐私政策》", PrivacyPolicySpan(this@ProtocolDialog))
            span("。点击“同意”即表示您已阅读并同意上述条款，我们将依法保护您的个人信息。", ProtocolSuffixSpan)
        }
        val dialog = AlertDialog.Builder(context)
            .setTitle("用户协议与隐私政策")
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton("同意") { d, _ -> d.dismiss(); onAgree() }
            .setNegativeButton("不同意") { d, _ -> d.dismiss(); onDisagree() }
            .show()
        // ClickableSpan taps only work with LinkMovementMethod; the message view exists only after
        // show(), so this must follow it.
        dialog.findViewById<TextView>(android.R.id.message)?.movementMethod = LinkMovementMethod.getInstance()
    }
}
