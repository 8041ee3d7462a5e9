package com.obrerex.ubt

import android.content.pm.ApplicationInfo
import app.foundation.core.util.ContextProvider

object UbtManger {
    fun isDebug() = (ContextProvider.getContext().applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0

    fun start() {
        // Client registration and event reporting belong to the tracking issue.
    }
}
