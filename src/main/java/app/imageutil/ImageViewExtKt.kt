package app.imageutil

import android.app.Activity
import android.graphics.Bitmap
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.annotation.Px
import com.evdalin.common.R
import g.d.a.c
import g.d.a.l.m.d.i_2
import g.d.a.l.m.d.k_2
import g.d.a.l.m.d.p_2
import g.d.a.l.m.d.q_2
import g.d.a.l.m.d.x
import g.d.a.p.f_2
import g.d.a.p.g_2
import i.a.a.a.b
import java.io.File

@Deprecated(message = "使用niImage")
fun ImageView.loadImage(model: Any?) {
    // No request starts for a finishing or destroyed Activity; any other context always proceeds.
    if (this@loadImage.context is Activity && (this@loadImage.context as Activity).isActivityDestroyed()) return
    c.d(this@loadImage.context)
            .a(model)
            .a(g_2().a(i_2()))
            .a(this@loadImage)
}

/**
 * Only one shape applies, in this order: circle, radius, per-corner radii, blur or sampling, then
 * isFullCircle.
 */
@Deprecated(message = "使用niImage")
fun ImageView.loadImage(model: Any?,
                        @DrawableRes placeholder: Int? = R.drawable.icon_default_placeholder,
                        @DrawableRes errorPlaceholder: Int? = R.drawable.icon_default_placeholder,
                        circle: Boolean = false,
                        @Px radius: Float = 0f,
                        @Px radiusTopLeft: Float = 0f,
                        @Px radiusTopRight: Float = 0f,
                        @Px radiusBottomLeft: Float = 0f,
                        @Px radiusBottomRight: Float = 0f,
                        @Px blurRadius: Int = 0,
                        sampling: Int = 0,
                        resizeWidth: Int = 0, isFullCircle: Boolean = false) {
    if (this@loadImage.context is Activity && (this@loadImage.context as Activity).isActivityDestroyed()) return
    c.d(this@loadImage.context)
            .a(model.appendResizeParam(resizeWidth))
            .apply {
                if (placeholder != null) c(placeholder)
                if (errorPlaceholder != null) a(errorPlaceholder)
                if (circle) {
                    a(g_2().a(i_2(), k_2()))
                } else if (radius > 0) {
                    // The radius is truncated: 2.7f becomes 2.
                    a(g_2().a(i_2(), x(radius.toInt())))
                } else if (radiusTopLeft > 0 || radiusTopRight > 0 || radiusBottomLeft > 0 || radiusBottomRight > 0) {
                    // Arguments go top-left, top-right, bottom-right, bottom-left, which is not
                    // the parameter order.
                    a(g_2().a(i_2(), q_2(radiusTopLeft, radiusTopRight, radiusBottomRight, radiusBottomLeft)))
                } else if (sampling > 0 || blurRadius > 0) {
                    // This branch applies only b(blurRadius, sampling), without i_2.
                    a(g_2.b(b(blurRadius, sampling)))
                } else if (isFullCircle) {
                    a(g_2().a(p_2()))
                } else {
                    a(g_2().a(i_2()))
                }
            }
            .a(this)
}

/**
 * A null Activity counts as destroyed.
 */
@Deprecated(message = "使用niImage")
fun Activity?.isActivityDestroyed(): Boolean =
        this == null || this.isFinishing || this.isDestroyed

/**
 * Like the overloads above, but with p_2 in place of i_2, centerCrop passed to b, and an optional
 * listener.
 */
@Deprecated(message = "使用niImage")
fun ImageView.loadImage(model: Any?,
                        @DrawableRes placeholder: Int? = R.drawable.icon_default_placeholder,
                        @DrawableRes errorPlaceholder: Int? = R.drawable.icon_default_placeholder,
                        @Px radius: Float = 0f,
                        @Px radiusTopLeft: Float = 0f,
                        @Px radiusTopRight: Float = 0f,
                        @Px radiusBottomLeft: Float = 0f,
                        @Px radiusBottomRight: Float = 0f,
                        resizeWidth: Int = 0,
                        requestListener: f_2<Bitmap>? = null, centerCrop: Boolean = true) {
    if (this@loadImage.context is Activity && (this@loadImage.context as Activity).isActivityDestroyed()) return
    val path = model.appendResizeParam(resizeWidth)
    c.d(this@loadImage.context)
            .a()
            .a(path)
            .b(centerCrop)
            .apply {
                if (placeholder != null) c(placeholder)
                if (errorPlaceholder != null) a(errorPlaceholder)
                // radius wins over the per-corner values when both are set.
                if (radius > 0) {
                    a(g_2().a(p_2(), x(radius.toInt())))
                } else if (radiusTopLeft > 0 || radiusTopRight > 0 || radiusBottomLeft > 0 || radiusBottomRight > 0) {
                    a(g_2().a(p_2(), q_2(radiusTopLeft, radiusTopRight, radiusBottomRight, radiusBottomLeft)))
                } else {
                    a(g_2().a(p_2()))
                }
                // The listener is attached only when one is given.
                if (requestListener != null) a(requestListener)
            }
            .a(this)
}

@Deprecated(message = "使用niImage")
fun ImageView.loadImage(model: Any?,
                        @DrawableRes placeholder: Int? = R.drawable.icon_default_placeholder,
                        @DrawableRes errorPlaceholder: Int? = R.drawable.icon_default_placeholder,
                        isCircle: Boolean = false,
                        @Px radius: Float = 0f,
                        @Px radiusTopLeft: Float = 0f,
                        @Px radiusTopRight: Float = 0f,
                        @Px radiusBottomLeft: Float = 0f,
                        @Px radiusBottomRight: Float = 0f,
                        listener: f_2<Bitmap>,
                        resizeWidth: Int = 0) {
    if (this@loadImage.context is Activity && (this@loadImage.context as Activity).isActivityDestroyed()) return
    c.d(this@loadImage.context)
            .a()
            .a(model.appendResizeParam(resizeWidth))
            .apply {
                if (placeholder != null) c(placeholder)
                if (errorPlaceholder != null) a(errorPlaceholder)
                when {
                    isCircle -> {
                        a(g_2().a(i_2(), k_2()))
                    }
                    radius > 0 -> {
                        a(g_2().a(i_2(), x(radius.toInt())))
                    }
                    radiusTopLeft > 0 || radiusTopRight > 0 || radiusBottomLeft > 0 || radiusBottomRight > 0 -> {
                        a(g_2().a(i_2(), q_2(radiusTopLeft, radiusTopRight, radiusBottomRight, radiusBottomLeft)))
                    }
                    else -> a(g_2().a(i_2()))
                }
            }
            .b(listener)
            .a(this)
}

/**
 * Without a positive radius no transformation is added, so no border is drawn either; with one,
 * mask 15 rounds all four corners and margin is 0.
 */
@Deprecated(message = "使用niImage")
fun ImageView.loadImage(model: Any?,
                        radius: Float,
                        borderColor: Int = 0,
                        borderWidth: Float = 0f,
                        @DrawableRes placeholder: Int? = R.drawable.icon_default_placeholder,
                        @DrawableRes errorPlaceholder: Int? = R.drawable.icon_default_placeholder,
                        listener: f_2<Bitmap>, resizeWidth: Int = 0,
) {
    if (this@loadImage.context is Activity && (this@loadImage.context as Activity).isActivityDestroyed()) return
    c.d(this@loadImage.context)
            .a()
            .a(model.appendResizeParam(resizeWidth))
            .apply {
                if (placeholder != null) c(placeholder)
                if (errorPlaceholder != null) a(errorPlaceholder)
                if (radius > 0) {
                    a(g_2.b(BorderRoundTransformation(radius, borderColor, borderWidth, 0, 15)))
                }
            }
            .b(listener)
            .a(this)
}

@Deprecated(message = "使用niImage")
fun Any?.appendResizeParam(resizeWidth: Int): Any? {
    // Only strings get the resize query; null and any other model come back unchanged.
    return when (this) {
        is String -> {
            if (resizeWidth == 0) {
                this
            } else {
                // this is smart-cast to String here, so the call goes to the String? overload, not
                // back to this one.
                this.appendResizeParam(resizeWidth)
            }
        }
        else -> this
    }
}

@Deprecated(message = "使用niImage")
fun String?.appendResizeParam(resizeWidth: Int): String {
    return if (this!= null) {
        if (resizeWidth == 0) {
            this
        } else {
            if (this.contains("x-oss-process")) {
                this
            } else {
                "${this}?x-oss-process=image/resize,w_$resizeWidth"
            }
        }
    } else {
        ""
    }
}

//影像下载。进行缓存。
@Deprecated(message = "使用niImage")
fun ImageView.downloadImage(model: Any?,
                            listener: f_2<File>) {
    // The view serves only for its context; listener receives a File result and nothing is set on
    // the view.
    if (this@downloadImage.context is Activity && (this@downloadImage.context as Activity).isActivityDestroyed()) return
    c.d(this@downloadImage.context)
            .d()
            .a(model)
            .b(listener)
            .H()
}

@Deprecated(message = "使用niImage")
fun ImageView.clearImage() {
    // Same destroyed-Activity guard as the loads.
    if (this@clearImage.context is Activity && (this@clearImage.context as Activity).isActivityDestroyed()) return
    c.d(this@clearImage.context)
            .a(this)
}
