package app.ui.fragment.ext

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.shared.core.route.navigation.Router
import me.yokeyword.fragmentation.ISupportFragment
import me.yokeyword.fragmentation.SupportFragment

/**
 * Closes the page: the root page, or a page inside it (such as a tab of the main page), goes back to a
 * freshly loaded home; any other page is popped.
 */
fun Fragment.closePage() {
    val page = generateSequence(this) { it.parentFragment }.last()
    val root = page.parentFragmentManager.fragments.firstOrNull { it is ISupportFragment }
    if (page === root) {
        Router.navigate(this, "/main/home/fragment", bundleOf("HOME_FORCE_REFRESH" to true))
    } else {
        (page as? SupportFragment)?.pop()
    }
}
