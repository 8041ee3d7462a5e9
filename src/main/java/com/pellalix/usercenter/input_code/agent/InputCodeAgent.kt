/*
 * Shows one FormCell with the phone from the arguments in its label, a numeric code field and two
 * actions. 重新发送 asks UserCenterApi for a code for the same phone again. 登录 sends the typed code.
 * Only when the server succeeds and returns a user does it store the user and token and open the
 * home page with HOME_FORCE_REFRESH set.
 */
package com.pellalix.usercenter.input_code.agent

import android.text.InputType
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.base.data.repository.core.user.UserStore
import app.base.widget.list.cell.FormCell
import app.common.core.page.startPage
import app.core.account.user.data.manager.UserManager
import com.dianping.agentsdk.framework.DriverInterface
import com.dianping.agentsdk.framework.PageContainerInterface
import com.evdalin.common.shield.agent.NBaseLightAgent
import com.pellalix.popup.show_message.ToastUtil
import com.pellalix.viewmodel.business.api.UserCenterApi
import com.pellalix.viewmodel.business.model.UserTokenModel
import kotlinx.coroutines.launch

/** Takes the code sent to the page's phone, sends it again on request, and signs in; then main reloads as signed in. */
class InputCodeAgent(fragment: Fragment?, bridge: DriverInterface?, pageContainer: PageContainerInterface<*>?) :
    NBaseLightAgent<FormCell>(fragment, bridge, pageContainer) {
    /**
     * Empty when the page was opened without a phone argument.
     */
    private val phone get() = fragment.arguments?.getString("phone") ?: ""

    override fun initCellInterface() = FormCell(context, "验证码已发送至 $phone", "请输入验证码", InputType.TYPE_CLASS_NUMBER,
        "重新发送" to { _ -> resend() }, "登录" to ::login)

    private fun resend() {
        launch {
            val result = subscribeLoading { UserCenterApi.getSmsCode(phone, "1") }
            if (!result.isSuccess) ToastUtil.show(result.msg)
        }
    }

    private fun login(code: String) {
        launch {
            val result = subscribeLoading { UserCenterApi.login(phone, code) }
            val model = result.result
            // A success without a user counts as failure and toasts the server's msg.
            if (!result.isSuccess || model?.user == null) return@launch ToastUtil.show(result.msg)
            UserStore.saveUser(model.user)
            // Both user and token are stored before the home page opens, so its forced refresh
            // runs as signed in.
            UserManager.saveToken(UserTokenModel(model.token))
            startPage("/main/home/fragment", bundleOf("HOME_FORCE_REFRESH" to true))
        }
    }
}
