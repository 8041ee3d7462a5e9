package app.common.core.web.bundle.builder

import android.os.Bundle
import androidx.core.os.bundleOf

/** The arguments of the "/dynamic/h5" web page. */
fun buildUrlBundle(url: String): Bundle = bundleOf("url" to url)
