/*
 * Saves a real-name record through UserCenterApi when the cell submits a name, an ID number and a
 * default flag. On success it notifies a WebViewViewModel if the page was opened with a positive
 * isFromMakeSure argument. Otherwise it flags the activity-scoped RealNameViewModel for refresh.
 * Either way it then closes the page; on failure it shows the result message.
 */
package com.pellalix.usercenter.realname.agent

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider

import com.dianping.agentsdk.framework.DriverInterface
import com.dianping.agentsdk.framework.PageContainerInterface
import com.pellalix.popup.show_message.ToastUtil
import com.pellalix.viewmodel.business.api.UserCenterApi
import com.pellalix.viewmodel.business.viewmodel.RealNameViewModel
import com.pellalix.viewmodel.business.viewmodel.WebViewViewModel
import com.evdalin.common.shield.agent.NBaseLightAgent

import app.shield.usercenter.realname.cell.AddRealNameCellInterface

import app.common.core.page.finishPage

import kotlinx.coroutines.launch

class AddRealNameAgent(fra: Fragment?, bridge: DriverInterface?, pageContainer: PageContainerInterface<*>?) :
    NBaseLightAgent<AddRealNameCellInterface>(fra, bridge, pageContainer), AddRealNameCellInterface.AddRealNameListener {

    /**
     * Read in onCreate, so its value holds only for submissions made after onCreate.
     */
    private var isFromOrder = false

    /**
     * Scoped to the host activity, so other fragments in that activity share this instance and its
     * refresh flag.
     */
    private val mRealNameViewModel: RealNameViewModel by lazy {
        ViewModelProvider(fragment.requireActivity()).get(RealNameViewModel::class.java)
    }

    override fun addRealName(realName: String, idNo: String, default: Int) {
        launch {
            val result = subscribeLoading { UserCenterApi.addUserInfo(realName, idNo, default) }
            if (result.isSuccess) {
                ToastUtil.showToast("添加成功")
                if (isFromOrder) {
                    ViewModelProvider(context as FragmentActivity).get(WebViewViewModel::class.java).notifyRealNameAdded()
                } else {
                    mRealNameViewModel.setNeedRefresh(true)
                }
                // Runs only on success, after the notification, so the caller is told before the
                // page closes.
                this@AddRealNameAgent.finishPage()
            } else {
                ToastUtil.showToast(result.msg)
            }
        }
    }

    override fun initCellInterface(): AddRealNameCellInterface {
        return AddRealNameCellInterface(context, this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // For example, isFromMakeSure=2 gives true, while missing arguments or 0 give false.
        isFromOrder = (hostFragment.arguments?.getInt("isFromMakeSure", 0) ?: 0) >= 1
    }
}
