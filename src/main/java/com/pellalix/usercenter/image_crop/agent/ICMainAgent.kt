/*
 * Shows the image at the page's path in a square as wide as the screen. On 确定 it cuts the largest
 * centred square from the full image on the IO dispatcher and writes it as a JPEG in the cache
 * directory. The new file's path is posted as a fragment result under "image_crop" on the
 * activity's fragment manager before the page finishes, so the caller must listen on that manager.
 */
package com.pellalix.usercenter.image_crop.agent

import android.graphics.*
import android.view.*
import android.widget.*
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.common.core.page.finishPage
import app.imageutil.loadImage
import com.dianping.agentsdk.framework.*
import com.evdalin.common.shield.agent.NBaseLightAgent
import com.pellalix.popup.show_message.ToastUtil
import kotlinx.coroutines.*
import java.io.File

/** Shows the centred square of the image at the page's "path"; 确定 saves it and hands back its path ("image_crop"). */
class ICMainAgent(fragment: Fragment?, bridge: DriverInterface?, pageContainer: PageContainerInterface<*>?) :
    NBaseLightAgent<SectionCellInterface>(fragment, bridge, pageContainer) {
    /**
     * Read from the arguments on each use, and empty when the argument is absent.
     */
    private val path get() = fragment.arguments?.getString("path").orEmpty()

    override fun initCellInterface() = object : SectionCellInterface {
        override fun getRowCount(sectionIndex: Int) = 1

        override fun onCreateView(parent: ViewGroup, viewType: Int): View = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            val side = context.resources.displayMetrics.widthPixels
            addView(ImageView(context).apply { loadImage(File(path)) }, LinearLayout.LayoutParams(side, side))
            addView(Button(context).apply {
                text = "确定"
                setOnClickListener { crop() }
            })
        }

        override fun updateView(view: View, sectionIndex: Int, rowIndex: Int, parent: ViewGroup?) {}
    }

    private fun crop() {
        val out = File(context.cacheDir, "crop_${System.currentTimeMillis()}.jpg")
        launch {
            val done = subscribeLoading {
                withContext(Dispatchers.IO) {
                    val src = BitmapFactory.decodeFile(path) ?: return@withContext false
                    // For a 4000x3000 image, side is 3000 and the square starts at x 500, y 0.
                    val side = minOf(src.width, src.height)
                    val square = Bitmap.createBitmap(src, (src.width - side) / 2, (src.height - side) / 2, side, side)
                    // compress's Boolean is the block's result, so done is false when either
                    // decoding or writing fails.
                    out.outputStream().use { square.compress(Bitmap.CompressFormat.JPEG, 90, it) }
                }
            }
            if (!done) return@launch ToastUtil.showToast("图片读取失败")
            fragment.requireActivity().supportFragmentManager.setFragmentResult("image_crop", bundleOf("path" to out.path))
            finishPage()
        }
    }
}
