/*
 * Drives the material tab of MainActivity against seeded stub data. openTab starts the activity
 * and sets main, so every other helper needs it first. Tests then select, batch download and
 * forward the items, or open a picture viewer. shared() waits for the started activity and unwraps
 * the intent carried in EXTRA_INTENT.
 */
package com.pellalix.material.home_material

import android.content.ClipboardManager
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.GridLayout
import androidx.core.content.FileProvider
import app.core.util.share.ShareUtil
import com.evdalin.partner.TestKit
import com.evdalin.partner.findText
import com.evdalin.partner.idleUntil
import com.evdalin.partner.main.MainActivity
import com.evdalin.partner.tap
import com.evdalin.partner.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast.getTextOfLatestToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class MaterialTest {
    /**
     * Texts of two seeded list entries that the tests look for.
     */
    private val text1 = "夏日焕新季，满199减30！"
    private val goods = "防晒衣 ¥89.00 原价¥159.00"
    private lateinit var main: MainActivity

    // FileProvider caches its roots statically, while every Robolectric test has a cache dir of its own.
    @Before
    fun forgetFileProviderRoots() = (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()

    /** The 素材 tab as the app starts, once the seeded list and its posters show. */
    private fun openTab(): View {
        TestKit.useServer()
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val root = main.window.decorView
        // Waits until both conditions hold: the counter reads 0 of 7, and six pictures show in
        // visible grids.
        idleUntil { root.findText("全选0/7") != null && root.pictures().size == 6 }
        return root
    }

    /**
     * Takes every child of each shown GridLayout and looks no deeper inside it; any other view is
     * searched through its children.
     */
    private fun View.pictures(): List<View> =
        if (this is GridLayout && isShown) (0 until childCount).map(::getChildAt)
        else (0 until ((this as? ViewGroup)?.childCount ?: 0)).flatMap { (this as ViewGroup).getChildAt(it).pictures() }

    private fun shared(): Intent {
        idleUntil { shadowOf(main).peekNextStartedActivity() != null }
        return shadowOf(main).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT)!!
    }

    @Test
    fun listDropsUnknownTypesAndCounts() {
        val texts = openTab().texts()
        assertTrue(text1 in texts && goods in texts && "直播预告" !in texts)
    }

    @Test
    fun selectAllGivesAllOfAllThenClears() {
        val root = openTab()
        (root.findText(text1)!!.parent as ViewGroup).getChildAt(0).performClick()
        root.tap("全选1/7")
        assertNotNull(root.findText("全选7/7"))
        // A second tap on select-all clears the selection back to 0 of 7.
        root.tap("全选7/7")
        assertNotNull(root.findText("全选0/7"))
    }

    @Test
    fun batchDownloadWritesTheFilesAndForwardSharesThem() {
        val root = openTab()
        root.tap("批量下载")
        assertEquals("请选择素材", getTextOfLatestToast())
        root.tap("全选0/7")
        root.tap("批量下载")
        idleUntil { getTextOfLatestToast() == "下载成功" }
        val dir = File(main.cacheDir, "share")
        // Stored names carry a prefix up to the first underscore, which is cut off before
        // comparing the sets.
        assertEquals(setOf("coat-blue.png", "coat-white.png", "poster-t1-a1--h5.png", "coat.png", "poster-t2-a1-p2-h5.png", "show.png"), dir.list()!!.map { it.substringAfter('_') }.toSet())
        // Bytes 1 to 3 of a PNG file are the letters PNG, so every stored file is checked to be a
        // PNG image.
        dir.listFiles()!!.forEach { assertEquals("PNG", String(it.readBytes(), 1, 3)) }

        root.tap("批量转发")
        assertEquals(6, shared().getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)!!.size)
        // Forwarding also puts the entries' text on the clipboard, starting with the first entry.
        val clip = main.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text
        assertTrue(clip.startsWith(text1) && goods in clip)
    }

    @Test
    fun viewerSaveFailureToastsAndSharesNothing() {
        openTab().pictures()[0].performClick()
        val viewer = ShadowDialog.getLatestDialog().window!!.decorView
        // A directory in the way: the download cannot be written.
        val target = File(ShareUtil.instance.pathFor(TestKit.server.url() + "/files/coat-blue.png")).apply { mkdirs() }
        viewer.tap("保存")
        idleUntil { getTextOfLatestToast() == "下载失败" }
        // A failed save starts no share activity.
        assertNull(shadowOf(main).peekNextStartedActivity())

        target.delete()
        viewer.tap("保存")
        idleUntil { getTextOfLatestToast() == "下载成功" }
        // The shared URI is built from the file provider authority, the share path and the target
        // file's name.
        assertEquals("content://com.evdalin.partner.fileprovider/share/" + target.name, shared().getParcelableExtra<Uri>(Intent.EXTRA_STREAM).toString())
        assertTrue(target.length() > 0)
    }
}
