/*
 * Fragment shortcuts: navigateTo routes by path with arguments; navigateBack pops only a
 * SupportFragment and does nothing otherwise.
 */
package lib.router.navigation.ext

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.shared.core.route.navigation.Router
import me.yokeyword.fragmentation.SupportFragment

fun Fragment.navigateTo(path: String, args: Bundle?) = Router.navigate(this, path, args)

fun Fragment.navigateBack() {
    (this as? SupportFragment)?.pop()
}
