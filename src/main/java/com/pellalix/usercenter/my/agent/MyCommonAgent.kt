/*
 * Draws nothing itself; it fetches the user detail with caching off and then the dynamic config,
 * once on create and each time the page becomes visible. It publishes both on the whiteBoard as a
 * two-element array: index 0 holds the detail and index 1 the config. If either result is null
 * nothing is published, so subscribers such as MyHeadAgent keep their last data.
 */
package com.pellalix.usercenter.my.agent

import android.os.Bundle
import android.view.*
import androidx.fragment.app.Fragment
import app.base.data.repository.core.config.DefaultRepositoryConfig
import com.dianping.agentsdk.framework.*
import com.evdalin.common.shield.agent.NBaseLightAgent
import com.pellalix.viewmodel.business.api.UserCenterApi
import kotlinx.coroutines.launch

/** Shares the user detail and the app config under MyItemAgent.Key_My_Item. */
class MyCommonAgent(fragment: Fragment?, bridge: DriverInterface?, pageContainer: PageContainerInterface<*>?) :
    NBaseLightAgent<SectionCellInterface>(fragment, bridge, pageContainer) {
    override fun initCellInterface(): SectionCellInterface = object : SectionCellInterface {
        // Zero rows: the agent exists only to fetch and share data.
        override fun getRowCount(sectionIndex: Int) = 0
        override fun onCreateView(parent: ViewGroup, viewType: Int) = View(context)
        override fun updateView(view: View, sectionIndex: Int, rowIndex: Int, parent: ViewGroup?) {}
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onSupportVisible()
    }

    override fun onSupportVisible() {
        launch {
            val userInfo = UserCenterApi.getMyDetail(DefaultRepositoryConfig().apply { setUseCache(false) }).result ?: return@launch
            val dynamicConfig = UserCenterApi.getDynamicConfig().result ?: return@launch
            whiteBoard?.putSerializable(MyItemAgent.Key_My_Item, arrayOf(userInfo, dynamicConfig))
        }
    }
}
