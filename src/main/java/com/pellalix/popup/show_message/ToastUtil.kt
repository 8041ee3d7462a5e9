/*
 * Shows short toasts on the main thread, posting there when called from other threads; both
 * companion functions forward to one lazily made instance.
 */
package com.pellalix.popup.show_message

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import app.foundation.core.util.ContextProvider

/**
 * Shows a short toast from any thread; empty messages are skipped.
 */
class ToastUtil {
    fun showToast(msg: String?) {
        if (msg.isNullOrEmpty()) return
        val show = { Toast.makeText(ContextProvider.getContext(), msg, Toast.LENGTH_SHORT).show() }
        // Off the main thread the toast is posted and appears later, and this call returns at
        // once.
        if (Looper.myLooper() == Looper.getMainLooper()) show() else Handler(Looper.getMainLooper()).post(show)
    }

    companion object {
        val instance by lazy { ToastUtil() }

        fun show(msg: String?) = instance.showToast(msg)

        fun showToast(msg: String?) = instance.showToast(msg)
    }
}
