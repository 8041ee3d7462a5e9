// Stand-in for Fragmentation (me.yokeyword): the animations of page transactions (anim resource ids, 0 = none).
package me.yokeyword.fragmentation.anim

open class FragmentAnimator(
    val enter: Int = 0,
    val exit: Int = 0,
    val popEnter: Int = 0,
    val popExit: Int = 0
)
