package com.pellalix.usercenter.login.agent

import android.text.InputType
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.base.widget.list.cell.FormCell
import app.common.core.page.startPage
import app.core.account.user.data.manager.UserManager
import com.dianping.agentsdk.framework.DriverInterface
import com.dianping.agentsdk.framework.PageContainerInterface
import com.evdalin.common.shield.agent.NBaseLightAgent
import com.pellalix.popup.show_message.ToastUtil
import com.pellalix.viewmodel.business.api.UserCenterApi
import kotlinx.coroutines.launch

/** Takes the phone number and asks the server for a sign-in code; the code page opens when it is sent. */
class LoginAgent(fragment: Fragment?, bridge: DriverInterface?, pageContainer: PageContainerInterface<*>?) :
    NBaseLightAgent<FormCell>(fragment, bridge, pageContainer) {
    override fun initCellInterface() = FormCell(context, "", "请输入手机号", InputType.TYPE_CLASS_PHONE, "获取验证码" to ::getCode)

    private fun getCode(phone: String) {
        if (phone.isEmpty()) return ToastUtil.show("请输入手机号")
        launch {
            val result = subscribeLoading { UserCenterApi.getSmsCode(phone, "1") }
            if (result.isSuccess) startPage("/usercenter/input_code", bundleOf("phone" to phone)) else ToastUtil.show(result.msg)
        }
    }

    companion object {
        /** Only a signed-in user has an account to cancel. */
        fun canCancelAccount(): Boolean = UserManager.isLogin()
    }
}
