package com.pellalix.usercenter.bind_phone.agent

import android.text.InputType
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import app.common.core.page.finishPage
import com.dianping.agentsdk.framework.DriverInterface
import com.dianping.agentsdk.framework.PageContainerInterface
import com.dianping.agentsdk.framework.SectionCellInterface
import com.evdalin.common.shield.agent.NBaseLightAgent
import com.pellalix.popup.show_message.ToastUtil
import com.pellalix.viewmodel.business.api.UserCenterApi
import kotlinx.coroutines.launch

/** Phone and SMS code: 获取验证码 sends the code, 绑定 binds the phone and goes back. */
class BindPhoneAgent(fragment: Fragment?, bridge: DriverInterface?, pageContainer: PageContainerInterface<*>?) :
    NBaseLightAgent<SectionCellInterface>(fragment, bridge, pageContainer) {
    override fun initCellInterface(): SectionCellInterface = object : SectionCellInterface {
        override fun getRowCount(sectionIndex: Int) = 1

        override fun onCreateView(parent: ViewGroup, viewType: Int): View {
            val padding = (16 * context.resources.displayMetrics.density).toInt()
            val phone = EditText(context).apply { hint = "请输入手机号"; inputType = InputType.TYPE_CLASS_PHONE }
            val code = EditText(context).apply { hint = "请输入验证码"; inputType = InputType.TYPE_CLASS_NUMBER }
            return LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                setPadding(padding, padding, padding, padding)
                addView(phone)
                addView(LinearLayout(context).apply {
                    addView(code, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
                    addView(Button(context).apply {
                        text = "获取验证码"
                        setOnClickListener { send(phone.text.toString().trim()) }
                    })
                })
                addView(Button(context).apply {
                    text = "绑定"
                    setOnClickListener { bind(phone.text.toString().trim(), code.text.toString().trim()) }
                })
            }
        }

        override fun updateView(view: View, sectionIndex: Int, rowIndex: Int, parent: ViewGroup?) {}
    }

    private fun send(phone: String) {
        launch {
            val result = subscribeLoading { UserCenterApi.sendSmsCode(phone) }
            ToastUtil.showToast(if (result.isSuccess) "验证码已发送" else result.msg)
        }
    }

    private fun bind(phone: String, code: String) {
        launch {
            val result = subscribeLoading { UserCenterApi.bindPhone(phone, code) }
            if (result.isSuccess) {
                ToastUtil.showToast("绑定成功")
                finishPage()
            } else {
                ToastUtil.showToast(result.msg)
            }
        }
    }
}
