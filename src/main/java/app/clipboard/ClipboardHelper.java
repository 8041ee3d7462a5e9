/*
 * Copies non-empty text to the Android clipboard as plain text, reaching the system clipboard
 * service through the app-wide context that ContextProvider supplies.
 */
package app.clipboard;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import app.foundation.core.util.ContextProvider;

public class ClipboardHelper {
    public static void copyToClipboard(String text) {
        if (isNullOrEmpty(text)) {
            return;
        }
        ClipboardManager  clipboard = (ClipboardManager) ContextProvider.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Label",text);
        clipboard.setPrimaryClip(clip);
    }

    public static boolean isNullOrEmpty(String str) {
        // A string of one space has length 1, so it counts as non-empty and would be copied.
        return str == null || str.length() < 1;
    }
}
