// Stand-in for Fragmentation (me.yokeyword): an activity holding a stack of pages in the root page's container;
// each page is one back-stack entry, and back goes to the top page first, then pops or finishes.
package me.yokeyword.fragmentation

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import me.yokeyword.fragmentation.anim.FragmentAnimator

open class SupportActivity : AppCompatActivity() {
    lateinit var fragmentAnimator: FragmentAnimator
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fragmentAnimator = onCreateFragmentAnimator()
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (getTopFragment()?.onBackPressedSupport() != true) onBackPressedSupport()
            }
        })
    }

    open fun onBackPressedSupport() {
        if (supportFragmentManager.backStackEntryCount > 1) pop() else finish()
    }

    open fun onCreateFragmentAnimator(): FragmentAnimator = FragmentAnimator()

    fun loadRootFragment(containerId: Int, toFragment: ISupportFragment) = add(containerId, toFragment as Fragment, null)

    fun <T : ISupportFragment> findFragment(fragmentClass: Class<T>): T? =
        fragmentClass.cast(supportFragmentManager.findFragmentByTag(fragmentClass.name))

    fun getTopFragment(): ISupportFragment? =
        supportFragmentManager.fragments.lastOrNull { it is ISupportFragment } as ISupportFragment?

    private val pending = ArrayList<() -> Unit>()

    /** Page changes asked for while the activity is stopped (e.g. when a request ends) wait until it resumes. */
    private fun whenActive(action: () -> Unit) {
        if (supportFragmentManager.isStateSaved) pending.add(action) else action()
    }

    override fun onPostResume() {
        super.onPostResume()
        pending.toList().also { pending.clear() }.forEach { it() }
    }

    @JvmOverloads
    fun start(toFragment: ISupportFragment, launchMode: Int = ISupportFragment.STANDARD) = whenActive {
        val fragment = toFragment as Fragment
        val old = supportFragmentManager.findFragmentByTag(fragment.javaClass.name)
        if (launchMode == ISupportFragment.SINGLETASK && old is ISupportFragment) {
            supportFragmentManager.popBackStackImmediate(old.tag, 0)
            old.onNewBundle(fragment.arguments)
            return@whenActive
        }
        val root = supportFragmentManager.fragments.firstOrNull { it is ISupportFragment }
        add(root?.id ?: android.R.id.content, fragment, getTopFragment() as Fragment?)
    }

    /** Removes the top page and shows the one under it; with only the root page left, finishes. */
    fun pop() = whenActive {
        if (supportFragmentManager.backStackEntryCount > 1) supportFragmentManager.popBackStackImmediate() else finish()
    }

    private fun add(containerId: Int, fragment: Fragment, hide: Fragment?) {
        val tag = fragment.javaClass.name
        val animator = fragmentAnimator
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(animator.enter, animator.exit, animator.popEnter, animator.popExit)
            .add(containerId, fragment, tag)
            .apply { if (hide != null) hide(hide) }
            .addToBackStack(tag)
            .commitAllowingStateLoss()
        supportFragmentManager.executePendingTransactions()
    }
}
