package com.pellalix.usercenter.address_list

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.children
import com.evdalin.partner.idleUntil
import com.evdalin.partner.openPage
import com.evdalin.partner.signIn
import com.evdalin.partner.tap
import com.evdalin.partner.texts
import com.evdalin.partner.topView
import com.pellalix.usercenter.R
import com.pellalix.usercenter.address_setting.AddressSettingFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AddressTest {
    private fun View.field(hint: String): TextView? =
        if (this is TextView && this.hint == hint) this else (this as? ViewGroup)?.children?.firstNotNullOfOrNull { it.field(hint) }

    private fun View.has(text: String) = texts().any { text in it }

    @Test
    fun addTwoSearchEditDelete() {
        signIn("13800061001")
        val main = openPage("/usercenter/address/list")
        idleUntil { main.topView().has("暂无地址") }
        // Picked through the area dialogs.
        main.topView().tap("新增地址")
        idleUntil { main.getTopFragment() is AddressSettingFragment }
        var form = main.topView()
        form.field("收货人")!!.setText("张三")
        form.field("手机号码")!!.setText("13800061001")
        form.field("详细地址")!!.setText("科技园1号")
        form.tap("设为默认地址")
        form.field("所在地区")!!.performClick()
        for (i in 0..2) {
            idleUntil { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0)
        }
        form.tap("保存")
        idleUntil { main.topView().has("[默认] 张三  13800061001") && main.topView().has("广东省 深圳市 南山区 科技园1号") }
        // Parsed from a pasted text.
        main.topView().tap("新增地址")
        idleUntil { main.getTopFragment() is AddressSettingFragment }
        form = main.topView()
        form.field("粘贴收货信息")!!.setText("李四，13800061002，浙江省杭州市西湖区文三路5号")
        form.tap("识别")
        idleUntil { form.field("收货人")!!.text.toString() == "李四" }
        assertEquals("13800061002", form.field("手机号码")!!.text.toString())
        assertEquals("文三路5号", form.field("详细地址")!!.text.toString())
        assertTrue(form.has("浙江省 杭州市 西湖区"))
        form.tap("设为默认地址")
        form.tap("保存")
        idleUntil { main.topView().has("[默认] 李四  13800061002") }
        assertTrue(main.topView().has("张三  13800061001") && !main.topView().has("[默认] 张三"))

        main.topView().findViewById<EditText>(R.id.et_search_content).setText("西湖")
        main.topView().tap("搜索")
        idleUntil { !main.topView().has("张三") }
        assertTrue(main.topView().has("李四"))

        main.topView().tap("编辑")
        idleUntil { main.getTopFragment() is AddressSettingFragment }
        form = main.topView()
        assertEquals("13800061002", form.field("手机号码")!!.text.toString())
        form.field("收货人")!!.setText("王五")
        form.tap("保存")
        idleUntil { main.topView().has("王五  13800061002") }

        main.topView().tap("删除")
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil { main.topView().has("暂无地址") }
        main.topView().findViewById<EditText>(R.id.et_search_content).setText("")
        main.topView().tap("搜索")
        idleUntil { main.topView().has("张三") }
        assertTrue(!main.topView().has("王五"))
    }

    @Test
    fun incompleteOrWrongFormIsRefusedAndPageStays() {
        signIn("13800061009")
        val main = openPage("/usercenter/address/add")
        val form = main.topView()
        form.tap("保存")
        assertEquals("请输入收货人", ShadowToast.getTextOfLatestToast())
        form.field("收货人")!!.setText("赵六")
        form.field("手机号码")!!.setText("1380006")
        form.field("详细地址")!!.setText("华强路2号")
        form.tap("保存")
        assertEquals("请选择所在地区", ShadowToast.getTextOfLatestToast())
        form.field("粘贴收货信息")!!.setText("广东省深圳市福田区")
        form.tap("识别")
        idleUntil { form.has("广东省 深圳市 福田区") }
        assertEquals("赵六", form.field("收货人")!!.text.toString())
        form.tap("保存")
        idleUntil { ShadowToast.getTextOfLatestToast() == "手机号格式不正确" }
        assertTrue(main.getTopFragment() is AddressSettingFragment)
    }
}
