// Stand-in for Fragmentation (me.yokeyword): a page; child pages live in its child fragment manager, and
// onSupportVisible/onSupportInvisible follow what the user can see (resume/pause, show/hide, the parent's visibility).
package me.yokeyword.fragmentation

import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * Visibility is tracked in one flag that changes only on a real switch, so repeated resume or hide
 * events fire no second callback. Hiding or pausing a page passes invisible down to all its child
 * pages, but visible reaches only children that are resumed and not hidden. The start and pop
 * calls act on the host activity's page stack, not on this page's children.
 */
open class SupportFragment : Fragment(), ISupportFragment {
    private var supportVisible = false

    override fun onSupportVisible() {}
    override fun onSupportInvisible() {}
    override fun onNewBundle(args: Bundle?) {}
    override fun onBackPressedSupport(): Boolean = false

    fun loadMultiRootFragment(containerId: Int, showPosition: Int, vararg toFragments: ISupportFragment?) {
        val transaction = childFragmentManager.beginTransaction()
        toFragments.forEachIndexed { index, to ->
            val fragment = to as? Fragment ?: return@forEachIndexed
            transaction.add(containerId, fragment, fragment.javaClass.name)
            if (index != showPosition) transaction.hide(fragment)
        }
        transaction.commitNowAllowingStateLoss()
    }

    fun showHideFragment(showFragment: ISupportFragment?, hideFragment: ISupportFragment?) {
        val show = showFragment as? Fragment ?: return
        val transaction = show.parentFragmentManager.beginTransaction()
        (hideFragment as? Fragment)?.takeIf { it !== show }?.let { transaction.hide(it) }
        transaction.show(show).commitNowAllowingStateLoss()
    }

    fun <T : ISupportFragment> findFragment(fragmentClass: Class<T>): T? =
        fragmentClass.cast(childFragmentManager.findFragmentByTag(fragmentClass.name))

    @JvmOverloads
    fun start(toFragment: ISupportFragment, launchMode: Int = ISupportFragment.STANDARD) =
        (requireActivity() as SupportActivity).start(toFragment, launchMode)

    fun pop() = (requireActivity() as SupportActivity).pop()

    override fun onResume() {
        super.onResume()
        if (!isHidden && (parentFragment as? SupportFragment)?.supportVisible != false) dispatchVisible(true)
    }

    override fun onPause() {
        super.onPause()
        dispatchVisible(false)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (isResumed) dispatchVisible(!hidden && (parentFragment as? SupportFragment)?.supportVisible != false)
    }

    private fun dispatchVisible(visible: Boolean) {
        if (visible == supportVisible) return
        supportVisible = visible
        if (visible) onSupportVisible() else onSupportInvisible()
        for (child in childFragmentManager.fragments) {
            if (child is SupportFragment && (!visible || child.isResumed && !child.isHidden)) child.dispatchVisible(visible)
        }
    }
}
