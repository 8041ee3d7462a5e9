package com.pellalix.usercenter.address_setting.agent

import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.common.core.page.finishPage
import com.dianping.agentsdk.framework.DriverInterface
import com.dianping.agentsdk.framework.PageContainerInterface
import com.dianping.agentsdk.framework.SectionCellInterface
import com.evdalin.common.shield.agent.NBaseLightAgent
import com.pellalix.popup.show_message.ToastUtil
import com.pellalix.viewmodel.business.api.UserCenterApi
import com.pellalix.viewmodel.business.model.AddressItem
import com.pellalix.viewmodel.business.model.AreaItem
import kotlinx.coroutines.launch

/** The address form (a new address, or the one in the page's "address" argument), saved on the page's "SaveAddress". */
class AddressSettingDetailAgent(fragment: Fragment?, bridge: DriverInterface?, pageContainer: PageContainerInterface<*>?) :
    NBaseLightAgent<SectionCellInterface>(fragment, bridge, pageContainer) {
    private var addressId = ""
    private var area = listOf<AreaItem>()
    private lateinit var form: LinearLayout
    private lateinit var name: EditText
    private lateinit var phone: EditText
    private lateinit var detail: EditText
    private lateinit var areaView: TextView
    private lateinit var isDefault: CheckBox

    private fun <V : View> add(view: V) = view.also { form.addView(it) }
    private fun edit(hint: String) = add(EditText(context)).also { it.hint = hint }
    private fun EditText.fill(value: String?) { if (!value.isNullOrEmpty()) setText(value) }

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val pad = (12 * context.resources.displayMetrics.density).toInt()
        form = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL; setPadding(pad, pad, pad, pad) }
        val paste = edit("粘贴收货信息")
        add(TextView(context)).apply { text = "识别"; setOnClickListener { segment(paste.text.toString()) } }
        name = edit("收货人")
        phone = edit("手机号码")
        areaView = add(TextView(context)).apply {
            hint = "所在地区"
            setPadding(0, pad, 0, pad)
            setOnClickListener {
                launch {
                    val result = UserCenterApi.getAreaList()
                    if (result.isSuccess) pick(result.result?.list.orEmpty(), listOf()) else ToastUtil.showToast(result.msg)
                }
            }
        }
        detail = edit("详细地址")
        isDefault = add(CheckBox(context)).apply { text = "设为默认地址" }
        hostFragment.arguments?.getParcelable<AddressItem>("address")?.let {
            addressId = it.addressId ?: ""
            name.fill(it.name)
            phone.fill(it.phone)
            detail.fill(it.address)
            setArea(AreaItem(it.provId, it.provName), AreaItem(it.cityId, it.cityName), AreaItem(it.districtId, it.districtName))
            isDefault.isChecked = it.isDefault == "1"
        }
        whiteBoard?.getObservable("SaveAddress")?.subscribe { save() }?.let { mSubscriptionList.add(it) }
    }

    private fun setArea(vararg chosen: AreaItem) {
        area = chosen.filter { !it.id.isNullOrEmpty() }
        areaView.text = area.joinToString(" ") { it.name ?: "" }
    }

    /** Province, then city, then district, each from the one picked before. */
    private fun pick(items: List<AreaItem>, chosen: List<AreaItem>) {
        if (items.isEmpty()) return setArea(*chosen.toTypedArray())
        AlertDialog.Builder(context).setItems(items.map { it.name }.toTypedArray()) { _, i ->
            pick(items[i].children.orEmpty(), chosen + items[i])
        }.show()
    }

    private fun segment(text: String) {
        if (text.isBlank()) return
        launch {
            val result = subscribeLoading { UserCenterApi.segmentAddress(text) }
            val model = result.result ?: return@launch ToastUtil.showToast(result.msg)
            name.fill(model.name)
            phone.fill(model.phone)
            detail.fill(model.address)
            if (!model.provId.isNullOrEmpty()) {
                setArea(AreaItem(model.provId, model.provName), AreaItem(model.cityId, model.cityName), AreaItem(model.districtId, model.districtName))
            }
        }
    }

    private fun save() {
        listOf(name, phone, detail).firstOrNull { it.text.isBlank() }?.let { return ToastUtil.showToast("请输入" + it.hint) }
        if (area.size < 3) return ToastUtil.showToast("请选择所在地区")
        val (n, p, d) = listOf(name, phone, detail).map { it.text.toString().trim() }
        val (prov, city, district) = area.map { it.id ?: "" }
        val def = if (isDefault.isChecked) "1" else "0"
        launch {
            val result = subscribeLoading {
                if (addressId.isEmpty()) {
                    UserCenterApi.addAddress(n, p, prov, city, district, d, def, hostFragment.arguments?.getString("orderGroupNo") ?: "")
                } else {
                    UserCenterApi.editAddress(n, p, prov, city, district, d, addressId, def)
                }
            }
            if (result.isSuccess) finishPage() else ToastUtil.showToast(result.msg)
        }
    }

    override fun initCellInterface(): SectionCellInterface = object : SectionCellInterface {
        override fun getRowCount(sectionIndex: Int) = 1
        override fun onCreateView(parent: ViewGroup, viewType: Int): View = form
        override fun updateView(view: View, sectionIndex: Int, rowIndex: Int, parent: ViewGroup?) {}
    }
}
