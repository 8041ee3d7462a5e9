package com.pellalix.usercenter.login.agent

import androidx.fragment.app.Fragment
import app.core.account.user.data.manager.UserManager
import com.dianping.agentsdk.framework.DriverInterface
import com.dianping.agentsdk.framework.PageContainerInterface
import com.dianping.agentsdk.framework.SectionCellInterface
import com.evdalin.common.shield.agent.NBaseLightAgent

class LoginAgent(fragment: Fragment?, bridge: DriverInterface?, pageContainer: PageContainerInterface<*>?) :
    NBaseLightAgent<SectionCellInterface>(fragment, bridge, pageContainer) {
    override fun initCellInterface(): SectionCellInterface = TODO("issue 4")

    companion object {
        /** Only a signed-in user has an account to cancel. */
        fun canCancelAccount(): Boolean = UserManager.isLogin()
    }
}
