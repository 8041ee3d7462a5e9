/*
 * Checks that the image crop page, opened with a file path, crops a 300×200 PNG to its centred
 * 200×200 square, returns the new file's path as the "image_crop" fragment result and closes
 * itself.
 */
package com.pellalix.usercenter.image_crop

import androidx.core.os.bundleOf
import com.evdalin.partner.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
class ImageCropTest {
    @Test
    fun cropsANonSquareImageToItsCentredSquareAndHandsThePathBack() {
        val wide = File(RuntimeEnvironment.getApplication().cacheDir, "wide.png")
        val image = BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB)
        // Columns 50 to 249 are blue (0xFF) and the 50-pixel margins red, so a centred crop is all
        // blue; columns 2 and 197 of the result come from source columns 52 and 247, near both
        // edges.
        for (x in 0 until 300) for (y in 0 until 200) image.setRGB(x, y, if (x in 50 until 250) 0xFF else 0xFF0000)
        ImageIO.write(image, "png", wide)
        val main = openPage("/usercenter/image_crop", bundleOf("path" to wide.path))
        var path: String? = null
        main.supportFragmentManager.setFragmentResultListener("image_crop", main) { _, result -> path = result.getString("path") }
        main.topView().tap("确定")
        // path is only set by the listener, so this waits until the page has posted its result.
        idleUntil { path != null }
        val square = ImageIO.read(File(path!!))
        assertEquals(200 to 200, square.width to square.height)
        for (x in listOf(2, 197)) assertTrue(Color(square.getRGB(x, 100)).run { blue > 200 && red < 60 })
        assertFalse(main.getTopFragment() is ImageCropFragment)
    }
}
