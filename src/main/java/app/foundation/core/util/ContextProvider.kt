package app.foundation.core.util

import android.content.Context

/**
 * The application context, set once by MainApplication.onCreate.
 */
object ContextProvider {
    private lateinit var context: Context

    fun init(context: Context) {
        this.context = context.applicationContext ?: context
    }

    @JvmStatic
    fun getContext(): Context = context
}
