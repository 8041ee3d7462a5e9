// Stand-in for Fragmentation (me.yokeyword): the horizontal animator; the build has no slide anim resources, so it plays none.
package me.yokeyword.fragmentation.anim

class DefaultHorizontalAnimator : FragmentAnimator()
