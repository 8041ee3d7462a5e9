/*
 * Settings-page agent that shows a logout row and, on tap, opens a confirmation dialog. Confirming
 * clears the stored user, logs out of QiyuManager and closes the hosting page, all inside a
 * coroutine launched on the agent.
 */
package com.pellalix.usercenter.setting.agent

import androidx.fragment.app.Fragment
import app.base.data.repository.core.user.UserStore
import app.base.data.service.QiyuManager
import app.base.widget.list.cell.SettingItemCell
import app.ui.fragment.ext.closePage
import com.dianping.agentsdk.framework.DriverInterface
import com.dianping.agentsdk.framework.PageContainerInterface
import com.pellalix.popup.show_message.NormalDialog
import com.evdalin.common.shield.agent.NBaseLightAgent
import kotlinx.coroutines.launch

class LogoutAgent(
    fragment: Fragment?,
    bridge: DriverInterface?,
    pageContainer: PageContainerInterface<*>?
) : NBaseLightAgent<SettingItemCell>(
    fragment, bridge, pageContainer
), SettingItemCell.OnClickListener {
    /**
     * Builds the row once for the agent, passing itself as the click listener so that taps reach
     * onClick below.
     */
    override fun initCellInterface(): SettingItemCell {
        return SettingItemCell(context, "退出登录", this)
    }

    override fun onClick() {
        NormalDialog(context).apply {
            setMessage("是否确定退出账号?")
            setOnConfirmListener {
                // The receiver is qualified because inside apply it would otherwise be the dialog.
                // The coroutine is launched on the agent.
                this@LogoutAgent.launch {
                    // Only log out when a user is currently logged in
                    UserStore.getUser()?.uuid?.let {
                        // The safe calls already drop a missing user or a null uuid. This check
                        // also skips an empty uuid, so in that case nothing is cleared and the
                        // page stays open. Otherwise the user is cleared first, then QiyuManager
                        // logs out, then the page closes.
                        if (!it.isNullOrEmpty()) {
                            UserStore.clearUser()
                            QiyuManager.logout()
                            containerFragment?.closePage()
                        }
                    }
                }
            }

        }.showDialog()
    }
}
