/*
 * A Glide bitmap transformation that redraws the image inside an inset rounded rectangle and
 * strokes a border along the same path. transform paints the source into a same-size ARGB_8888
 * bitmap through a clamped BitmapShader. drawBorder then builds a path whose rounded corners are
 * chosen by the bits of position. equals, hashCode and updateDiskCacheKey all cover the same five
 * settings, so Glide shares cached results only between identical stylings.
 */
package app.imageutil

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.util.Util
import java.nio.ByteBuffer
import java.security.MessageDigest

class BorderRoundTransformation(private val radius: Float, private val mBorderColor: Int, private val mBorderWidth: Float, private val margin: Int, private val position: Int) : BitmapTransformation() {

    companion object {
        private const val ID = "com.evdalin.common.extension.BorderRoundTransformation"
        private val ID_BYTES = ID.toByteArray(Key.CHARSET)
    }

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val width = toTransform.width
        val height = toTransform.height
        // The result keeps the source size; outWidth and outHeight are not used.
        val bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888) ?: Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val paint = Paint()
        paint.isAntiAlias = true
        paint.shader = BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        val paintBorder = Paint(Paint.ANTI_ALIAS_FLAG)
        paintBorder.color = mBorderColor
        paintBorder.style = Paint.Style.STROKE
        paintBorder.strokeWidth = mBorderWidth
        drawBorder(canvas, paint, width.toFloat(), height.toFloat(), paintBorder)
        return bitmap
    }

    override fun equals(other: Any?): Boolean {
        return other is BorderRoundTransformation && radius == other.radius && mBorderColor == other.mBorderColor &&
                mBorderWidth == other.mBorderWidth && margin == other.margin && position == other.position
    }

    override fun hashCode(): Int {
        // Nested Util.hashCode calls fold in the same five fields that equals compares.
        return Util.hashCode(ID.hashCode(), Util.hashCode(radius, Util.hashCode(mBorderColor, Util.hashCode(mBorderWidth, Util.hashCode(margin, position)))))
    }

    fun drawBorder(canvas: Canvas, paint: Paint, width: Float, height: Float, paintBorder: Paint) {
        // With width 100, margin 4 and border width 2, the rect runs from 6 to 94, so each side is
        // inset by margin plus border width.
        val widthF = width - margin
        val heightF = height - margin
        val path = Path()
        val rids = FloatArray(8)
        var right = position
        // each bit of position rounds one corner; the lowest bit belongs to the last corner
        for (i in 3 downTo 0) {
            // Each corner gets the same x and y radius.
            rids[2 * i] = if (right and 0x1 > 0) radius else 0F
            rids[2 * i + 1] = if (right and 0x1 > 0) radius else 0F
            right = right shr 1
        }
        path.addRoundRect(RectF(margin + mBorderWidth, margin + mBorderWidth, widthF - mBorderWidth, heightF - mBorderWidth), rids, Path.Direction.CW)
        // The fill comes first and the stroke second, so the border lies over the image edge; the
        // stroke is centred on the path, so half its width falls outside the rect.
        canvas.drawPath(path, paint)
        canvas.drawPath(path, paintBorder)
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // The ID bytes come first, then a 20-byte buffer with four bytes for each of the five
        // settings.
        messageDigest.update(ID_BYTES)
        // Every setting enters the key, big-endian, so each styling is cached apart.
        messageDigest.update(ByteBuffer.allocate(20).putFloat(radius).putInt(mBorderColor).putFloat(mBorderWidth).putInt(margin).putInt(position).array())
    }
}
