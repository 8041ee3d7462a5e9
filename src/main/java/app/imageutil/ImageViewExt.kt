/*
 * Glide-backed loading helpers for ImageView. Every load, download and clear first stops when the
 * view's context is a finishing or destroyed Activity. Most loads then pass the model through
 * appendResizeParam, set placeholders, and pick at most one shape by a fixed order of flags. The
 * overloads differ in whether they decode to Bitmap, attach a listener, and crop with CenterCrop
 * or FitCenter.
 */
package app.imageutil

import android.app.Activity
import android.graphics.Bitmap
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.annotation.Px
import com.evdalin.common.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import jp.wasabeef.glide.transformations.BlurTransformation
import java.io.File

/**
 * The simplest overload: the model goes to Glide as is, with no resize query, no placeholders and
 * CenterCrop as the only transformation.
 */
@Deprecated(message = "使用niImage")
fun ImageView.loadImage(model: Any?) {
    // No request starts for a finishing or destroyed Activity; any other context always proceeds.
    if (this@loadImage.context is Activity && (this@loadImage.context as Activity).isActivityDestroyed()) return
    // Glide.with on the view's context ties the request to that Activity's lifecycle when the
    // context is one.
    Glide.with(this@loadImage.context)
            .load(model)
            .apply(RequestOptions().transform(CenterCrop()))
            .into(this@loadImage)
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
    // A String URL with a non-zero resizeWidth is loaded with an added resize query.
    Glide.with(this@loadImage.context)
            .load(model.appendResizeParam(resizeWidth))
            .apply {
                // Both placeholders default to the shared placeholder drawable, and null skips
                // them. Return values are dropped inside this block, so it relies on Glide
                // changing the builder in place.
                if (placeholder != null) placeholder(placeholder)
                if (errorPlaceholder != null) error(errorPlaceholder)
                // Example: circle = true with radius = 8f still gives a plain circle, because the
                // first matching branch wins.
                if (circle) {
                    apply(RequestOptions().transform(CenterCrop(), CircleCrop()))
                } else if (radius > 0) {
                    // The radius is truncated: 2.7f becomes 2.
                    apply(RequestOptions().transform(CenterCrop(), RoundedCorners(radius.toInt())))
                } else if (radiusTopLeft > 0 || radiusTopRight > 0 || radiusBottomLeft > 0 || radiusBottomRight > 0) {
                    // Arguments go top-left, top-right, bottom-right, bottom-left, which is not
                    // the parameter order.
                    apply(RequestOptions().transform(CenterCrop(), GranularRoundedCorners(radiusTopLeft, radiusTopRight, radiusBottomRight, radiusBottomLeft)))
                } else if (sampling > 0 || blurRadius > 0) {
                    // This branch applies only BlurTransformation(blurRadius, sampling), without CenterCrop.
                    apply(RequestOptions.bitmapTransform(BlurTransformation(blurRadius, sampling)))
                } else if (isFullCircle) {
                    // isFullCircle selects FitCenter alone; no CircleCrop is added in this branch.
                    apply(RequestOptions().transform(FitCenter()))
                } else {
                    // Reached when every flag is off and every radius, blurRadius and sampling is
                    // zero or less.
                    apply(RequestOptions().transform(CenterCrop()))
                }
            }
            .into(this)
}

/**
 * A null Activity counts as destroyed.
 */
@Deprecated(message = "使用niImage")
fun Activity?.isActivityDestroyed(): Boolean =
        this == null || this.isFinishing || this.isDestroyed

/**
 * Like the overloads above, but with FitCenter in place of CenterCrop, centerCrop applied to the
 * request, and an optional listener.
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
                        requestListener: RequestListener<Bitmap>? = null, centerCrop: Boolean = true) {
    if (this@loadImage.context is Activity && (this@loadImage.context as Activity).isActivityDestroyed()) return
    // The call resolves to the Any? overload, so a null model stays null rather than becoming an
    // empty string.
    val path = model.appendResizeParam(resizeWidth)
    // asBitmap makes the decoded type Bitmap, which matches the RequestListener<Bitmap> parameter.
    Glide.with(this@loadImage.context)
            .asBitmap()
            .load(path)
            .apply { if (centerCrop) centerCrop() }
            .apply {
                if (placeholder != null) placeholder(placeholder)
                if (errorPlaceholder != null) error(errorPlaceholder)
                // radius wins over the per-corner values when both are set.
                if (radius > 0) {
                    // Example: radius = 12.9f gives RoundedCorners(12), applied after FitCenter.
                    apply(RequestOptions().transform(FitCenter(), RoundedCorners(radius.toInt())))
                } else if (radiusTopLeft > 0 || radiusTopRight > 0 || radiusBottomLeft > 0 || radiusBottomRight > 0) {
                    // Per-corner values are passed as floats, so unlike radius they are not
                    // truncated.
                    apply(RequestOptions().transform(FitCenter(), GranularRoundedCorners(radiusTopLeft, radiusTopRight, radiusBottomRight, radiusBottomLeft)))
                } else {
                    apply(RequestOptions().transform(FitCenter()))
                }
                // The listener is attached only when one is given.
                if (requestListener != null) addListener(requestListener)
            }
            .into(this)
}

/**
 * Same shape choice as the circle overload, minus blur, sampling and isFullCircle, but it decodes
 * to Bitmap and needs a listener. listener() replaces any listeners set earlier on the builder,
 * while the overload above uses addListener.
 */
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
                        listener: RequestListener<Bitmap>,
                        resizeWidth: Int = 0) {
    if (this@loadImage.context is Activity && (this@loadImage.context as Activity).isActivityDestroyed()) return
    Glide.with(this@loadImage.context)
            .asBitmap()
            .load(model.appendResizeParam(resizeWidth))
            .apply {
                if (placeholder != null) placeholder(placeholder)
                if (errorPlaceholder != null) error(errorPlaceholder)
                // The first true branch wins; for example, radius 0 with radiusTopLeft 6f rounds
                // only the top-left corner by 6 px, after CenterCrop.
                when {
                    isCircle -> {
                        apply(RequestOptions().transform(CenterCrop(), CircleCrop()))
                    }
                    radius > 0 -> {
                        apply(RequestOptions().transform(CenterCrop(), RoundedCorners(radius.toInt())))
                    }
                    // One positive corner is enough to take this branch; corners left at 0 stay
                    // square.
                    radiusTopLeft > 0 || radiusTopRight > 0 || radiusBottomLeft > 0 || radiusBottomRight > 0 -> {
                        apply(RequestOptions().transform(CenterCrop(), GranularRoundedCorners(radiusTopLeft, radiusTopRight, radiusBottomRight, radiusBottomLeft)))
                    }
                    else -> apply(RequestOptions().transform(CenterCrop()))
                }
            }
            .listener(listener)
            .into(this)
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
                        listener: RequestListener<Bitmap>, resizeWidth: Int = 0,
) {
    if (this@loadImage.context is Activity && (this@loadImage.context as Activity).isActivityDestroyed()) return
    Glide.with(this@loadImage.context)
            .asBitmap()
            .load(model.appendResizeParam(resizeWidth))
            .apply {
                // Placeholders are set before the radius check, so they apply even when no
                // transformation is added.
                if (placeholder != null) placeholder(placeholder)
                if (errorPlaceholder != null) error(errorPlaceholder)
                // Example: radius = 8f, borderWidth = 2f and a border color reach
                // BorderRoundTransformation unchanged, with radius kept as a Float.
                if (radius > 0) {
                    // bitmapTransform builds fresh options holding only this transformation, so no
                    // CenterCrop or FitCenter runs before it.
                    apply(RequestOptions.bitmapTransform(BorderRoundTransformation(radius, borderColor, borderWidth, 0, 15)))
                }
            }
            .listener(listener)
            .into(this)
}

/**
 * Dispatches on the runtime type of the model, so non-String models can use the same call and pass
 * through unchanged.
 */
@Deprecated(message = "使用niImage")
fun Any?.appendResizeParam(resizeWidth: Int): Any? {
    // Only strings get the resize query; null and any other model come back unchanged.
    return when (this) {
        is String -> {
            // Width 0 returns the String itself without reaching the String? overload.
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

/**
 * Builds the resize URL for a nullable String; unlike the Any? overload, it never returns null.
 */
@Deprecated(message = "使用niImage")
fun String?.appendResizeParam(resizeWidth: Int): String {
    // A null string comes back as an empty string.
    return if (this!= null) {
        // Only 0 means no resize; any other width, negative included, is written into the query as
        // given.
        if (resizeWidth == 0) {
            this
        } else {
            // A URL that already carries x-oss-process is left untouched. Example: a.jpg with
            // width 300 becomes a.jpg?x-oss-process=image/resize,w_300.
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
                            listener: RequestListener<File>) {
    // The view serves only for its context; listener receives a File result and nothing is set on
    // the view.
    if (this@downloadImage.context is Activity && (this@downloadImage.context as Activity).isActivityDestroyed()) return
    // downloadOnly asks Glide for the source file in its disk cache. submit starts the request
    // without a view target, and the returned future is not kept, so the File reaches the caller
    // only through listener.
    Glide.with(this@downloadImage.context)
            .downloadOnly()
            .load(model)
            .listener(listener)
            .submit()
}

@Deprecated(message = "使用niImage")
fun ImageView.clearImage() {
    // Same destroyed-Activity guard as the loads.
    if (this@clearImage.context is Activity && (this@clearImage.context as Activity).isActivityDestroyed()) return
    // Cancels any pending Glide request on this view and releases what it loaded.
    Glide.with(this@clearImage.context)
            .clear(this)
}
