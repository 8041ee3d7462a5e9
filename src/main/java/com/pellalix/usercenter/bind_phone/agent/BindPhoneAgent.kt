/*
 * Builds a one-row Shield cell holding a phone field, a code field and two buttons, all created
 * once in onCreateView. Each button tap launches a coroutine that reads the fields at that moment
 * and calls UserCenterApi inside subscribeLoading. It then toasts either a fixed message or the
 * server's msg. Sending a code and binding are separate calls, and nothing in the code makes the
 * first come before the second. Only a successful bind closes the page.
 */
package com.pellalix.usercenter.bind_phone.agent

import android.view.*
import android.widget.*
import androidx.fragment.app.Fragment
import app.common.core.page.finishPage
import com.dianping.agentsdk.framework.*
import com.evdalin.common.shield.agent.NBaseLightAgent
import com.pellalix.popup.show_message.ToastUtil
import com.pellalix.viewmodel.business.api.UserCenterApi
import kotlinx.coroutines.launch

/** 获取验证码 sends the code, 绑定 binds the phone and goes back. */
class BindPhoneAgent(fragment: Fragment?, bridge: DriverInterface?, pageContainer: PageContainerInterface<*>?) :
    NBaseLightAgent<SectionCellInterface>(fragment, bridge, pageContainer) {
    override fun initCellInterface(): SectionCellInterface = object : SectionCellInterface {
        override fun getRowCount(sectionIndex: Int) = 1

        override fun onCreateView(parent: ViewGroup, viewType: Int): View {
            val phone = EditText(context).apply { hint = "请输入手机号" }
            val code = EditText(context).apply { hint = "请输入验证码" }
            // Each tap launches a new coroutine, so quick repeated taps send repeated requests.
            fun button(text: String, click: suspend () -> Unit) = Button(context).also {
                it.text = text
                it.setOnClickListener { launch { click() } }
            }
            return LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                addView(phone)
                addView(code)
                addView(button("获取验证码") {
                    val result = subscribeLoading { UserCenterApi.sendSmsCode(phone.text.toString()) }
                    ToastUtil.showToast(if (result.isSuccess) "验证码已发送" else result.msg)
                })
                addView(button("绑定") {
                    val result = subscribeLoading { UserCenterApi.bindPhone(phone.text.toString(), code.text.toString()) }
                    ToastUtil.showToast(if (result.isSuccess) "绑定成功" else result.msg)
                    if (result.isSuccess) finishPage()
                })
            }
        }

        // Left empty because the views are built once in onCreateView, and their state lives in
        // the EditTexts themselves.
        override fun updateView(view: View, sectionIndex: Int, rowIndex: Int, parent: ViewGroup?) {}
    }
}
