/*
 * Callbacks for sharing, saving images and size changes; onShare only logs unless overridden.
 */
package app.media.player

import android.content.Context
import com.pellalix.viewmodel.business.log.LogUtil

interface ShareListener {

    fun onShare(context: Context, shareType: Int) {
        LogUtil.log("onShare: [$shareType]")
    }

    fun onSaveImage(context: Context, shareType: Int)

    fun onSizeChanged(w: Int, h: Int)
}
