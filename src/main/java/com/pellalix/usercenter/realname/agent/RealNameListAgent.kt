package com.pellalix.usercenter.realname.agent

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.dianping.agentsdk.framework.DriverInterface
import com.dianping.agentsdk.framework.PageContainerInterface
import com.dianping.agentsdk.framework.SectionCellInterface
import com.evdalin.common.shield.agent.NBaseLightAgent
import com.pellalix.popup.show_message.ToastUtil
import com.pellalix.viewmodel.business.api.UserCenterApi
import com.pellalix.viewmodel.business.model.RealNameItem
import com.pellalix.viewmodel.business.viewmodel.RealNameViewModel
import kotlinx.coroutines.launch

/** The user's real-name records (name, masked id number); a tap on 设为默认 makes that one the default. */
class RealNameListAgent(fragment: Fragment?, bridge: DriverInterface?, pageContainer: PageContainerInterface<*>?) :
    NBaseLightAgent<SectionCellInterface>(fragment, bridge, pageContainer) {
    private var list = listOf<RealNameItem>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val viewModel = ViewModelProvider(fragment.requireActivity()).get(RealNameViewModel::class.java)
        viewModel.needRefresh.observe(fragment) {
            if (it == true) {
                viewModel.setNeedRefresh(false)
                load()
            }
        }
        load()
    }

    private fun load() {
        launch {
            val result = UserCenterApi.getUserInfoList()
            if (result.isSuccess) list = result.result?.list.orEmpty() else ToastUtil.showToast(result.msg)
            updateAgentCell()
        }
    }

    private fun setDefault(item: RealNameItem) {
        launch {
            val result = subscribeLoading { UserCenterApi.setDefaultUserInfo(item.userInfoId ?: "") }
            if (result.isSuccess) load() else ToastUtil.showToast(result.msg)
        }
    }

    override fun initCellInterface(): SectionCellInterface = object : SectionCellInterface {
        override fun getRowCount(sectionIndex: Int) = list.size

        override fun onCreateView(parent: ViewGroup, viewType: Int): View {
            val pad = (16 * context.resources.displayMetrics.density).toInt()
            return LinearLayout(context).apply {
                setPadding(pad, pad, pad, pad)
                addView(TextView(context), LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
                addView(TextView(context))
            }
        }

        override fun updateView(view: View, sectionIndex: Int, rowIndex: Int, parent: ViewGroup?) {
            val item = list[rowIndex]
            val id = item.idNo ?: ""
            val row = view as LinearLayout
            (row.getChildAt(0) as TextView).text = "${item.realname}  ${id.take(3)}${"*".repeat((id.length - 7).coerceAtLeast(0))}${id.takeLast(4)}"
            (row.getChildAt(1) as TextView).apply {
                text = if (item.isDefault == 1) "默认" else "设为默认"
                setOnClickListener { if (item.isDefault != 1) setDefault(item) }
            }
        }
    }
}
