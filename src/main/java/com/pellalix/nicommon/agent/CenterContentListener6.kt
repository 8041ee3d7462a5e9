/*
 * Share listener over a list of URLs: saving an image downloads the URL at that position to a
 * ShareUtil path, then shares the file with a success toast, or shows a failure toast. Size
 * changes do nothing.
 */
package com.pellalix.nicommon.agent

import android.content.Context

import app.media.player.ShareListener

import com.pellalix.popup.show_message.ToastUtil

import app.core.util.share.ShareUtil
import app.core.data.remote.repository.DownloadRepository

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class CenterContentListener6(private val list: List<String>) : ShareListener {

    override fun onSizeChanged(position: Int, size: Int) {
    }

    override fun onSaveImage(context: Context, position: Int) {
        // Position must be a valid index into list, or this throws.
        val url = list[position]
        val filePath = ShareUtil.instance.pathFor(url)
        GlobalScope.launch {
            if (DownloadRepository.instance.download(url, filePath)) {
                ShareUtil.instance.share(context, listOf(filePath))
                ToastUtil.instance.showToast("下载成功")
            } else {
                ToastUtil.instance.showToast("下载失败")
            }
        }
    }
}
