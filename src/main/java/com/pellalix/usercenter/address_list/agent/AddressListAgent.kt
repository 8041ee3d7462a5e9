package com.pellalix.usercenter.address_list.agent

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.common.core.page.startPage
import com.dianping.agentsdk.framework.DriverInterface
import com.dianping.agentsdk.framework.PageContainerInterface
import com.dianping.agentsdk.framework.SectionCellInterface
import com.evdalin.common.shield.agent.NBaseLightAgent
import com.pellalix.popup.show_message.NormalDialog
import com.pellalix.popup.show_message.ToastUtil
import com.pellalix.viewmodel.business.api.UserCenterApi
import com.pellalix.viewmodel.business.model.AddressItem
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** The user's addresses matching the page's search text; each row edits or deletes its address. */
class AddressListAgent(fragment: Fragment?, bridge: DriverInterface?, pageContainer: PageContainerInterface<*>?) :
    NBaseLightAgent<SectionCellInterface>(fragment, bridge, pageContainer) {
    private var keyWords = ""
    private var list: List<AddressItem>? = null
    private var loading: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        load()
        whiteBoard?.getObservable("Search")?.subscribe { keyWords = it as? String ?: ""; load() }?.let { mSubscriptionList.add(it) }
    }

    override fun onSupportVisible() = load()

    private fun load() {
        loading?.cancel()
        loading = launch {
            val result = UserCenterApi.getAddressList(keyWords)
            if (result.isSuccess) list = result.result?.list.orEmpty() else ToastUtil.showToast(result.msg)
            updateAgentCell()
        }
    }

    private fun delete(item: AddressItem) = NormalDialog(context).apply {
        setMessage("确定删除该地址吗?")
        setOnConfirmListener {
            launch {
                val result = subscribeLoading { UserCenterApi.deleteAddress(item.addressId ?: "") }
                if (result.isSuccess) load() else ToastUtil.showToast(result.msg)
            }
        }
    }.showDialog()

    override fun initCellInterface(): SectionCellInterface = object : SectionCellInterface {
        override fun getRowCount(sectionIndex: Int) = list?.size?.coerceAtLeast(1) ?: 0

        override fun onCreateView(parent: ViewGroup, viewType: Int): View {
            val pad = (12 * context.resources.displayMetrics.density).toInt()
            return LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                setPadding(pad, pad, pad, pad)
                repeat(2) { addView(TextView(context)) }
                addView(LinearLayout(context).apply {
                    for (action in listOf("编辑", "删除")) addView(TextView(context).apply { text = action; setPadding(0, 0, pad, 0) })
                })
            }
        }

        override fun updateView(view: View, sectionIndex: Int, rowIndex: Int, parent: ViewGroup?) {
            val row = view as LinearLayout
            val item = list?.getOrNull(rowIndex)
            (row.getChildAt(0) as TextView).text = item?.run { (if (isDefault == "1") "[默认] " else "") + "$name  $phone" } ?: "暂无地址"
            (row.getChildAt(1) as TextView).text = item?.run { "$provName $cityName $districtName $address" }
            val actions = row.getChildAt(2) as LinearLayout
            for (i in 1..2) row.getChildAt(i).visibility = if (item == null) View.GONE else View.VISIBLE
            actions.getChildAt(0).setOnClickListener { startPage("/usercenter/address/add", bundleOf("address" to item)) }
            actions.getChildAt(1).setOnClickListener { item?.let(::delete) }
        }
    }
}
