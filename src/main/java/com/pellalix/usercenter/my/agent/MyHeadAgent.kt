package com.pellalix.usercenter.my.agent

import androidx.fragment.app.Fragment
import com.dianping.agentsdk.framework.DriverInterface
import com.dianping.agentsdk.framework.PageContainerInterface
import com.dianping.agentsdk.framework.SectionCellInterface
import com.evdalin.common.shield.agent.NBaseLightAgent

class MyHeadAgent(fragment: Fragment?, bridge: DriverInterface?, pageContainer: PageContainerInterface<*>?) :
    NBaseLightAgent<SectionCellInterface>(fragment, bridge, pageContainer) {
    // TODO("issue 5"): an empty cell until the my page is written
    override fun initCellInterface(): SectionCellInterface = object : SectionCellInterface {
        override fun getRowCount(sectionIndex: Int) = 0
        override fun onCreateView(parent: android.view.ViewGroup, viewType: Int) = android.view.View(context)
        override fun updateView(view: android.view.View, sectionIndex: Int, rowIndex: Int, parent: android.view.ViewGroup?) {}
    }
}
