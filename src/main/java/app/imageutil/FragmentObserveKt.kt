package app.imageutil

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import g.o.a.a

/**
 * The fragment itself, not its view lifecycle, is passed on as the owner.
 */
fun <T : Any> Fragment.observe(key: String, type: Class<T>, cancelPreviousObserver: Boolean = false, cb: T.() -> Unit) {
    observe(this, key, type, cancelPreviousObserver, cb)
}

fun Fragment.observe(key: String, cancelPreviousObserver: Boolean = false, cb: Any?.() -> Unit) {
    observe(this, key, cancelPreviousObserver, cb)
}

fun <T : Any> observe(lifecycleOwner: LifecycleOwner, key: String, type: Class<T>, cancelPreviousObserver: Boolean, cb: T.() -> Unit) {
    a.a(key, type).apply {
        // The flag only picks between a and b on the object returned for key.
        if (cancelPreviousObserver) {
            a(lifecycleOwner) { cb(it) }
        } else {
            b(lifecycleOwner) { cb(it) }
        }
    }
}

fun observe(lifecycleOwner: LifecycleOwner, key: String, cancelPreviousObserver: Boolean, cb: Any?.() -> Unit) {
    a.a<Any?>(key).apply {
        if (cancelPreviousObserver) {
            a(lifecycleOwner) { cb(it) }
        } else {
            b(lifecycleOwner) { cb(it) }
        }
    }
}

/**
 * obj defaults to null, so a bare key can serve as a signal.
 */
fun postEvent(key: String, obj: Any? = null) {
    a.a<Any?>(key).a(obj)
}
