/*
 * Checks that ClipboardHelper.copyToClipboard puts text on the clipboard and that empty or null
 * text leaves the earlier clip in place.
 */
package app.clipboard

import android.content.ClipboardManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ClipboardHelperTest {
    @Test
    fun copiesTextAndEmptyTextLeavesTheClipboard() {
        ClipboardHelper.copyToClipboard("order 123")
        ClipboardHelper.copyToClipboard("")
        ClipboardHelper.copyToClipboard(null)
        val clipboard = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager::class.java)
        // "order 123" outlasts both later calls, so neither replaced the clip.
        assertEquals("order 123", clipboard.primaryClip!!.getItemAt(0).text)
    }
}
