/*
 * Mutable holder pairing a material string with an optional first-frame Bitmap.
 */
package com.pellalix.viewmodel.business.bean

import android.graphics.Bitmap

class MaterialVideo {
    var firstVideoFrame: Bitmap? = null
    var material: String = ""
}
