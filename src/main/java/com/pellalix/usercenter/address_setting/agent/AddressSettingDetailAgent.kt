/*
 * Builds one form view in onCreate and shows it as the section's only row. An existing address
 * from the arguments, or pasted text split by the server through 识别, fills it through fill. The
 * area picker walks the server's area tree with one dialog per level. A "SaveAddress" whiteboard
 * event runs save, which checks the fields, edits or adds, and closes the page on success.
 */
package com.pellalix.usercenter.address_setting.agent

import android.app.AlertDialog
import android.os.Bundle
import android.view.*
import android.widget.*
import androidx.fragment.app.Fragment
import app.common.core.page.finishPage
import com.dianping.agentsdk.framework.*
import com.evdalin.common.shield.agent.NBaseLightAgent
import com.pellalix.popup.show_message.ToastUtil
import com.pellalix.viewmodel.business.api.UserCenterApi
import com.pellalix.viewmodel.business.model.*
import kotlinx.coroutines.launch

/** The form for a new address or the "address" argument, saved on "SaveAddress". */
class AddressSettingDetailAgent(fragment: Fragment?, bridge: DriverInterface?, pageContainer: PageContainerInterface<*>?) :
    NBaseLightAgent<SectionCellInterface>(fragment, bridge, pageContainer) {
    @Suppress("DEPRECATION")
    private val address get() = hostFragment.arguments?.getParcelable<AddressItem>("address")
    /**
     * Areas chosen from province down; save needs at least three and uses the first three ids.
     */
    private var area = listOf<AreaItem>()
    private lateinit var form: LinearLayout
    /**
     * Holds name, phone and detail in that order, matching fill's first three values and save's
     * destructuring.
     */
    private lateinit var fields: List<EditText>
    private lateinit var areaView: TextView
    private lateinit var defaultBox: CheckBox

    /**
     * Sets the hint and appends to form, so the order of calls is the on-screen order.
     */
    private fun <V : TextView> add(view: V, hint: String) = view.also { it.hint = hint; form.addView(it) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        form = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL; setPadding(40, 40, 40, 40) }
        val paste = add(EditText(context), "粘贴收货信息")
        add(TextView(context), "").apply { text = "识别"; setOnClickListener { segment(paste.text.toString()) } }
        fields = listOf("收货人", "手机号码").map { add(EditText(context), it) }
        areaView = add(TextView(context), "所在地区").apply {
            setOnClickListener {
                launch {
                    val result = UserCenterApi.getAreaList()
                    if (result.isSuccess) pick(result.result?.list.orEmpty(), listOf()) else ToastUtil.showToast(result.msg)
                }
            }
        }
        // Added after the area picker, so it shows below it yet is the third entry of fields.
        fields += add(EditText(context), "详细地址")
        defaultBox = add(CheckBox(context), "").apply { text = "设为默认地址" }
        address?.run {
            fill(name, phone, address, provId, provName, cityId, cityName, districtId, districtName)
            defaultBox.isChecked = isDefault == "1"
        }
        whiteBoard?.getObservable("SaveAddress")?.subscribe { save() }?.let { mSubscriptionList.add(it) }
    }

    /** Name, phone, detail, then each area's id and name; empty values change nothing. */
    private fun fill(vararg values: String?) {
        fields.zip(values).forEach { (field, value) -> if (!value.isNullOrEmpty()) field.setText(value) }
        // Example: the values after detail pair up as (provId, provName), (cityId, cityName),
        // (districtId, districtName). A pair with an empty id is dropped, and if none is left the
        // shown area stays.
        val chosen = values.drop(3).chunked(2) { AreaItem(it[0], it[1]) }.filter { !it.id.isNullOrEmpty() }
        if (chosen.isNotEmpty()) setArea(chosen)
    }

    private fun setArea(chosen: List<AreaItem>) {
        area = chosen
        areaView.text = chosen.joinToString(" ") { it.name ?: "" }
    }

    private fun pick(items: List<AreaItem>, chosen: List<AreaItem>) {
        // An item without children ends the walk, and the path chosen so far becomes the area.
        if (items.isEmpty()) return setArea(chosen)
        AlertDialog.Builder(context).setItems(items.map { it.name }.toTypedArray()) { _, i ->
            pick(items[i].children.orEmpty(), chosen + items[i])
        }.show()
    }

    private fun segment(text: String) = launch {
        val result = subscribeLoading { UserCenterApi.segmentAddress(text) }
        result.result?.run { fill(name, phone, address, provId, provName, cityId, cityName, districtId, districtName) }
            ?: ToastUtil.showToast(result.msg)
    }

    private fun save() {
        // The first blank field, in the order of fields, is named in the toast through its hint.
        fields.firstOrNull { it.text.isBlank() }?.let { return ToastUtil.showToast("请输入" + it.hint) }
        if (area.size < 3) return ToastUtil.showToast("请选择所在地区")
        val (name, phone, detail) = fields.map { it.text.toString().trim() }
        val (prov, city, district) = area.map { it.id ?: "" }
        val def = if (defaultBox.isChecked) "1" else "0"
        // An addressId from the arguments chooses edit over add; only add sends the orderGroupNo
        // argument.
        val id = address?.addressId
        launch {
            val result = subscribeLoading {
                if (id != null) UserCenterApi.editAddress(name, phone, prov, city, district, detail, id, def)
                else UserCenterApi.addAddress(name, phone, prov, city, district, detail, def, hostFragment.arguments?.getString("orderGroupNo") ?: "")
            }
            if (result.isSuccess) finishPage() else ToastUtil.showToast(result.msg)
        }
    }

    override fun initCellInterface() = object : SectionCellInterface {
        override fun getRowCount(sectionIndex: Int) = 1
        override fun onCreateView(parent: ViewGroup, viewType: Int) = form
        override fun updateView(view: View, sectionIndex: Int, rowIndex: Int, parent: ViewGroup?) {}
    }
}
