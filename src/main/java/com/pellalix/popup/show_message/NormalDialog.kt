/*
 * Keeps a message and a confirm action, then builds a new system alert on each showDialog call;
 * the message is read when the alert is built, the listener only when 确定 is tapped.
 */
package com.pellalix.popup.show_message

import android.app.AlertDialog
import android.content.Context

/**
 * A message with 确定 / 取消; only 确定 runs the listener.
 */
class NormalDialog(private val context: Context) {
    private var message = ""
    private var onConfirm: (() -> Unit)? = null

    fun setMessage(message: String) {
        this.message = message
    }

    fun setOnConfirmListener(listener: () -> Unit) {
        onConfirm = listener
    }

    fun showDialog() {
        AlertDialog.Builder(context)
            .setMessage(message)
            .setPositiveButton("确定") { _, _ -> onConfirm?.invoke() }
            .setNegativeButton("取消", null)
            .show()
    }
}
