package com.pellalix.nicommon.agent

import androidx.fragment.app.Fragment
import com.dianping.agentsdk.framework.DriverInterface
import com.dianping.agentsdk.framework.PageContainerInterface
import com.dianping.agentsdk.framework.SectionCellInterface
import com.evdalin.common.shield.agent.NBaseLightAgent
import com.pellalix.viewmodel.business.bean.MaterialBean
import com.pellalix.viewmodel.business.bean.MaterialCountBean

/**
 * Base agent of the material lists.
 */
open class CommonMaterialAgent(fragment: Fragment?, bridge: DriverInterface?, pageContainer: PageContainerInterface<*>?) :
    NBaseLightAgent<SectionCellInterface>(fragment, bridge, pageContainer) {
    var enableRefresh = false

    override fun initCellInterface(): SectionCellInterface = TODO("issue 10")
    open fun onRefreshListener(): Unit = TODO("issue 10")
    open fun refreshAllUI(): Unit = TODO("issue 10")
    fun selectAll(): Unit = TODO("issue 10")
    fun onItemSelect(position: Int, bean: MaterialBean): Unit = TODO("issue 10")
    fun batchDownload(): Unit = TODO("issue 10")
    fun batchShare(): Unit = TODO("issue 10")
    fun setMaterialBeanList(list: ArrayList<MaterialBean>): Unit = TODO("issue 10")
    fun processingVideoFirstFrame(): Unit = TODO("issue 10")
    fun processingPoster(): Unit = TODO("issue 10")
    fun calculationMaterialCount(): MaterialCountBean = TODO("issue 10")
}
