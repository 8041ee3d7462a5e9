package com.pellalix.material.home_material

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.evdalin.common.shield.fragment.AbsBaseFragment

/**
 * Tab 素材 of the main page.
 */
class HomeMaterialFragment : AbsBaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        FrameLayout(requireContext()) // TODO("issue 10"): the material list page

    companion object {
        fun newInstance(): HomeMaterialFragment = HomeMaterialFragment()
    }
}
