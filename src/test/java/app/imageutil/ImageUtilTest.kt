/*
 * Robolectric tests of the image helpers: the resize query added to image URLs, the border path
 * and disk-cache key of BorderRoundTransformation, image loading into a view, event observers and
 * the app's version name.
 */
package app.imageutil

import android.graphics.*
import android.net.Uri
import android.view.ViewGroup.LayoutParams
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.evdalin.partner.idleUntil
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.security.MessageDigest
import kotlin.math.abs

@RunWith(RobolectricTestRunner::class)
class ImageUtilTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Only a String without x-oss-process gains the resize query, and only for a positive width; a
     * Uri comes back as the same object and null stays null.
     */
    @Test
    fun resizeParamOnlyForStringsWithoutOssParams() {
        assertEquals("a.png?x-oss-process=image/resize,w_200", ("a.png" as Any?).appendResizeParam(200))
        assertEquals("a?x-oss-process=x", ("a?x-oss-process=x" as Any?).appendResizeParam(200))
        assertEquals("a.png", ("a.png" as Any?).appendResizeParam(0))
        val uri = Uri.parse("a.png")
        assertSame(uri, uri.appendResizeParam(200))
        assertNull((null as Any?).appendResizeParam(200))
    }

    /**
     * Captures the path drawBorder draws for a 100 by 100 image with the given corner mask and
     * margin.
     */
    private fun border(mask: Int, margin: Int = 0): Path {
        var drawn: Path? = null
        val canvas = object : Canvas() {
            override fun drawPath(path: Path, paint: Paint) { drawn = path }
        }
        BorderRoundTransformation(20f, Color.BLUE, 4f, margin, mask).drawBorder(canvas, Paint(), 100f, 100f, Paint())
        return drawn!!
    }

    /**
     * True when the flattened path passes within half a pixel of (x, y); approximate returns
     * triples of fraction, x and y.
     */
    private fun Path.at(x: Float, y: Float) =
        approximate(0.5f).toList().chunked(3).any { abs(it[1] - x) < 0.5f && abs(it[2] - y) < 0.5f }

    @Test
    fun borderRoundsTheMaskedCornersInsideTheBorder() {
        // Mask 8 rounds only the top-left corner, so (4, 4) is cut off there while the other three
        // corners stay square; mask 1 rounds the bottom-left instead.
        val topLeft = border(8)
        assertFalse(topLeft.at(4f, 4f))
        assertTrue(topLeft.at(96f, 4f) && topLeft.at(96f, 96f) && topLeft.at(4f, 96f))
        val bottomLeft = border(1)
        assertTrue(bottomLeft.at(4f, 4f))
        assertFalse(bottomLeft.at(4f, 96f))
        val bounds = RectF()
        // All four corners with margin 10: the border lies 14 pixels in from each edge, the margin
        // plus 4.
        border(15, 10).computeBounds(bounds, true)
        assertEquals(RectF(14f, 14f, 86f, 86f), bounds)
    }

    /**
     * SHA-256 digest of what the transformation writes into a disk-cache key.
     */
    private fun BorderRoundTransformation.key() = MessageDigest.getInstance("SHA-256").also { updateDiskCacheKey(it) }.digest().toList()

    @Test
    fun borderSettingsTellCachedBitmapsApart() {
        val blue = BorderRoundTransformation(2f, Color.BLUE, 4f, 0, 15)
        assertEquals(blue.key(), BorderRoundTransformation(2f, Color.BLUE, 4f, 0, 15).key())
        for (other in listOf(BorderRoundTransformation(2f, Color.RED, 4f, 0, 15), BorderRoundTransformation(2.5f, Color.BLUE, 4f, 0, 15))) {
            assertNotEquals(blue, other)
            assertNotEquals(blue.key(), other.key())
        }
    }

    @Test
    fun loadImageDrawsThroughGlideWithTheAppModule() {
        // An 80 by 60 bitmap into a 40 by 40 view; waits until a drawable is set.
        val view = ImageView(app).apply { layoutParams = LayoutParams(40, 40) }
        view.loadImage(Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888))
        idleUntil { view.drawable != null }
        assertTrue(Glide.with(app).load("a.png").isTransformationSet)
    }

    @Test
    fun stickyObserverGetsTheLastEventPlainOneOnlyLaterOnes() {
        val f = Fragment()
        Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            .supportFragmentManager.beginTransaction().add(f, "f").commitNow()
        postEvent("wh", "old")
        val sticky = mutableListOf<Any?>()
        val plain = mutableListOf<String>()
        f.observe("wh") { sticky += this }
        f.observe("wh", String::class.java, true) { plain += this }
        postEvent("wh", "new")
        idleUntil { plain.isNotEmpty() }
        assertEquals(listOf("old", "new"), sticky)
        assertEquals(listOf("new"), plain)
    }

    @Test
    fun versionNameFromTheManifest() {
        assertEquals("1.0.0", app.versionName)
    }
}
