/*
 * Binds LiveEventBus observers for a string key to a lifecycle owner, either typed through a Class
 * or untyped as Any?, and posts events on those keys. The Fragment overloads pass the fragment
 * itself as owner. Each callback runs with the received event as its receiver.
 */
package app.imageutil

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import com.jeremyliao.liveeventbus.LiveEventBus

fun <T : Any> Fragment.observe(key: String, type: Class<T>, cancelPreviousObserver: Boolean = false, cb: T.() -> Unit) {
    observe(this, key, type, cancelPreviousObserver, cb)
}

fun Fragment.observe(key: String, cancelPreviousObserver: Boolean = false, cb: Any?.() -> Unit) {
    observe(this, key, cancelPreviousObserver, cb)
}

fun <T : Any> observe(lifecycleOwner: LifecycleOwner, key: String, type: Class<T>, cancelPreviousObserver: Boolean, cb: T.() -> Unit) {
    LiveEventBus.get(key, type).apply {
        // The flag observes only later posts; otherwise the sticky observer also gets the last one.
        if (cancelPreviousObserver) {
            observe(lifecycleOwner) { cb(it) }
        } else {
            observeSticky(lifecycleOwner) { cb(it) }
        }
    }
}

fun observe(lifecycleOwner: LifecycleOwner, key: String, cancelPreviousObserver: Boolean, cb: Any?.() -> Unit) {
    // postEvent uses this same untyped get, so its null default goes to the untyped channel for
    // that key.
    LiveEventBus.get<Any?>(key).apply {
        if (cancelPreviousObserver) {
            observe(lifecycleOwner) { cb(it) }
        } else {
            observeSticky(lifecycleOwner) { cb(it) }
        }
    }
}

fun postEvent(key: String, obj: Any? = null) {
    LiveEventBus.get<Any?>(key).post(obj)
}
