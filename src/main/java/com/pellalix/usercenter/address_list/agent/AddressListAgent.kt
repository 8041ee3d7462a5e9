/*
 * Fetches the user's addresses, filtered by the whiteboard's "Search" words, and shows them as
 * rows with edit and delete links. load runs on creation, on each search change, on becoming
 * visible and after a delete. Each successful fetch replaces list and redraws the cell; a delete
 * runs only after it is confirmed.
 */
package com.pellalix.usercenter.address_list.agent

import android.os.Bundle
import android.view.*
import android.widget.*
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.common.core.page.startPage
import com.dianping.agentsdk.framework.*
import com.evdalin.common.shield.agent.NBaseLightAgent
import com.pellalix.popup.show_message.*
import com.pellalix.viewmodel.business.api.UserCenterApi
import com.pellalix.viewmodel.business.model.AddressItem
import kotlinx.coroutines.launch

/** The addresses matching the page's "Search" text, each with edit and delete. */
class AddressListAgent(fragment: Fragment?, bridge: DriverInterface?, pageContainer: PageContainerInterface<*>?) :
    NBaseLightAgent<SectionCellInterface>(fragment, bridge, pageContainer) {
    private var keyWords = ""
    /**
     * Null until the first successful fetch and then shows no rows, while an empty result shows
     * one placeholder row.
     */
    private var list: List<AddressItem>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        load()
        // Each "Search" value must be a String; it replaces keyWords and starts a fresh fetch.
        whiteBoard?.getObservable("Search")?.subscribe { keyWords = it as String; load() }?.let { mSubscriptionList.add(it) }
    }

    override fun onSupportVisible() {
        load()
    }

    private fun load() = launch {
        val result = UserCenterApi.getAddressList(keyWords)
        // On failure list keeps its old rows and only the message is toasted; the cell redraws
        // either way.
        if (result.isSuccess) list = result.result?.list.orEmpty() else ToastUtil.showToast(result.msg)
        updateAgentCell()
    }

    private fun delete(item: AddressItem) = NormalDialog(context).apply {
        setMessage("确定删除该地址吗?")
        setOnConfirmListener {
            launch {
                val result = subscribeLoading { UserCenterApi.deleteAddress(item.addressId ?: "") }
                // After a delete the list is fetched again, not trimmed locally.
                if (result.isSuccess) load() else ToastUtil.showToast(result.msg)
            }
        }
    }.showDialog()

    override fun initCellInterface() = object : SectionCellInterface {
        // Example: 3 addresses give 3 rows, 0 give 1 placeholder row, and null gives none.
        override fun getRowCount(sectionIndex: Int) = list?.size?.coerceAtLeast(1) ?: 0

        override fun onCreateView(parent: ViewGroup, viewType: Int) = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(40, 30, 40, 30)
            // Children 0 to 2 are the address text, the edit link and the delete link, and
            // updateView finds them by these positions.
            for (text in listOf("", "编辑", "删除")) addView(TextView(context).also { it.text = text })
        }

        override fun updateView(view: View, sectionIndex: Int, rowIndex: Int, parent: ViewGroup?) {
            val row = view as ViewGroup
            val item = list?.getOrNull(rowIndex)
            (row.getChildAt(0) as TextView).text =
                item?.run { (if (isDefault == "1") "[默认] " else "") + "$name  $phone\n$provName $cityName $districtName $address" } ?: "暂无地址"
            // The placeholder row, where item is null, hides both links, so its delete listener
            // cannot be tapped.
            for (i in 1..2) row.getChildAt(i).visibility = if (item == null) View.GONE else View.VISIBLE
            row.getChildAt(1).setOnClickListener { startPage("/usercenter/address/add", bundleOf("address" to item)) }
            row.getChildAt(2).setOnClickListener { delete(item!!) }
        }
    }
}
