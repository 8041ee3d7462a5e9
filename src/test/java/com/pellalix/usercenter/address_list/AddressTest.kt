/*
 * Drives the address list and the address form, AddressSettingFragment, through visible texts and
 * hints. fill sets fields found by hint and returns the view, so calls chain. has looks for a
 * substring in any visible text. open taps an action on the list and returns the form once it is
 * on top. The first test adds, searches, edits and deletes addresses; the second checks the form's
 * validation.
 */
package com.pellalix.usercenter.address_list

import android.content.DialogInterface
import android.view.*
import android.widget.*
import com.evdalin.partner.*
import com.evdalin.partner.main.MainActivity
import com.pellalix.usercenter.R
import com.pellalix.usercenter.address_setting.AddressSettingFragment
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AddressTest {
    private fun View.fill(vararg values: Pair<String, String>) = apply { for ((hint, value) in values) field(hint)!!.text = value }

    private fun View.has(text: String) = texts().any { text in it }

    private fun MainActivity.open(action: String): View {
        topView().tap(action)
        idleUntil { getTopFragment() is AddressSettingFragment }
        return topView()
    }

    @Test
    fun addTwoSearchEditDelete() {
        signIn("13800061001")
        val main = openPage("/usercenter/address/list")
        val list = main.topView()
        idleUntil { list.has("暂无地址") }
        var form = main.open("新增地址").fill("收货人" to "张三", "手机号码" to "13800061001", "详细地址" to "科技园1号")
        form.field("所在地区")!!.performClick()
        // The region picker shows three dialogs in turn, and the first item is taken in each.
        repeat(3) {
            idleUntil { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0)
        }
        form.tap("设为默认地址")
        form.tap("保存")
        // A list entry reads a default marker, name, two spaces and phone, then a newline with the
        // region and detail address.
        idleUntil { list.has("[默认] 张三  13800061001\n广东省 深圳市 南山区 科技园1号") }
        form = main.open("新增地址").fill("粘贴收货信息" to "李四，13800061002，广东省深圳市福田区华强路5号")
        // Recognition fills the region from the pasted text.
        form.tap("识别")
        idleUntil { form.has("广东省 深圳市 福田区") }
        form.tap("设为默认地址")
        form.tap("保存")
        // The newer default takes the marker away from the first address.
        idleUntil { list.has("[默认] 李四  13800061002\n广东省 深圳市 福田区 华强路5号") && !list.has("[默认] 张三") }

        list.findViewById<EditText>(R.id.et_search_content).setText("福田")
        list.tap("搜索")
        // Searching for the district hides the address outside it.
        idleUntil { !list.has("张三") }
        main.open("编辑").fill("收货人" to "王五").tap("保存")
        idleUntil { list.has("[默认] 王五  13800061002") }
        // Only one address remains, so the single delete button belongs to it.
        list.tap("删除")
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil { list.has("暂无地址") }
    }

    @Test
    fun incompleteFormIsRefusedAndPageStays() {
        signIn("13800061009")
        val main = openPage("/usercenter/address/add")
        val form = main.topView()
        form.tap("保存")
        // With every field empty, the name is checked first.
        assertEquals("请输入收货人", ShadowToast.getTextOfLatestToast())
        form.fill("收货人" to "赵六", "手机号码" to "13800061009", "详细地址" to "华强路2号").tap("保存")
        // With name, phone and detail filled, the missing region is refused next, and the form
        // stays on top.
        assertEquals("请选择所在地区", ShadowToast.getTextOfLatestToast())
        assertTrue(main.getTopFragment() is AddressSettingFragment)
    }
}
