/*
 * Loads the user's real-name records from UserCenterApi into a list backing one text row each. A
 * row shows the name, the id number with its middle starred, and either 默认 or 设为默认. Tapping a
 * non-default row sets it as default and reloads. A RealNameViewModel shared at activity scope
 * lets other pages ask for a reload through needRefresh.
 */
package com.pellalix.usercenter.realname.agent

import android.os.Bundle
import android.view.*
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.dianping.agentsdk.framework.*
import com.evdalin.common.shield.agent.NBaseLightAgent
import com.pellalix.popup.show_message.ToastUtil
import com.pellalix.viewmodel.business.api.UserCenterApi
import com.pellalix.viewmodel.business.model.RealNameItem
import com.pellalix.viewmodel.business.viewmodel.RealNameViewModel
import kotlinx.coroutines.launch

/** The real-name records; a tap makes one the default. */
class RealNameListAgent(fragment: Fragment?, bridge: DriverInterface?, pageContainer: PageContainerInterface<*>?) :
    NBaseLightAgent<SectionCellInterface>(fragment, bridge, pageContainer) {
    private var list = listOf<RealNameItem>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val viewModel = ViewModelProvider(fragment.requireActivity()).get(RealNameViewModel::class.java)
        viewModel.needRefresh.observe(fragment) {
            if (it == true) {
                // The flag is reset before loading, so each request to refresh triggers one load
                // even if the observer fires again.
                viewModel.setNeedRefresh(false)
                load()
            }
        }
        load()
    }

    private fun load() = launch {
        val result = UserCenterApi.getUserInfoList()
        // A failed load keeps the previous list and still redraws.
        if (result.isSuccess) list = result.result?.list.orEmpty() else ToastUtil.showToast(result.msg)
        updateAgentCell()
    }

    override fun initCellInterface() = object : SectionCellInterface {
        override fun getRowCount(sectionIndex: Int) = list.size

        override fun onCreateView(parent: ViewGroup, viewType: Int) = TextView(context).apply { setPadding(40, 40, 40, 40) }

        override fun updateView(view: View, sectionIndex: Int, rowIndex: Int, parent: ViewGroup?) {
            val item = list[rowIndex]
            // For an 18-character id, the first 3 and last 4 characters stay and the 11 between
            // become stars.
            val id = item.idNo ?: ""
            val mark = if (item.isDefault == 1) "默认" else "设为默认"
            (view as TextView).text = "${item.realname}  ${id.take(3)}${"*".repeat(maxOf(id.length - 7, 0))}${id.takeLast(4)}  $mark"
            view.setOnClickListener {
                // Taps on the default row do nothing.
                if (item.isDefault != 1) launch {
                    val result = subscribeLoading { UserCenterApi.setDefaultUserInfo(item.userInfoId ?: "") }
                    if (result.isSuccess) load() else ToastUtil.showToast(result.msg)
                }
            }
        }
    }
}
