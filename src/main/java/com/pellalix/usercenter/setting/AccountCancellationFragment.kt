package com.pellalix.usercenter.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.data.repository.core.user.UserStore
import app.shared.core.route.navigation.Router
import com.evdalin.common.shield.fragment.AbsBaseFragment
import com.pellalix.popup.show_message.NormalDialog
import com.pellalix.popup.show_message.ToastUtil
import com.pellalix.usercenter.databinding.FragmentAccountCancellationBinding
import com.pellalix.viewmodel.business.api.UserCenterApi
import kotlinx.coroutines.launch

/** 账户注销: the notices, then on confirmation the account is cancelled, the user cleared and main reloaded. */
class AccountCancellationFragment : AbsBaseFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentAccountCancellationBinding.inflate(inflater, container, false).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentAccountCancellationBinding.bind(view)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = TextRowAdapter(listOf(
            "1. 注销后，账户的资料和绑定的手机号将被删除且无法恢复。",
            "2. 注销后，将无法再用该账户登录和查看订单。",
        ).map { it to "" })
        binding.btAccountCancellation.setOnClickListener {
            NormalDialog(requireContext()).apply {
                setMessage("确定注销当前账户?")
                setOnConfirmListener { cancelAccount() }
            }.showDialog()
        }
    }

    private fun cancelAccount() {
        launch {
            val result = UserCenterApi.cancelAccount()
            if (result.isSuccess) {
                UserStore.clearUser()
                Router.navigate(this@AccountCancellationFragment, "/main/home/fragment", bundleOf("HOME_FORCE_REFRESH" to true))
            } else {
                ToastUtil.showToast(result.msg)
            }
        }
    }
}
