/*
 * Builds the account cancellation page directly in onCreateView: a list of two notice rows from
 * TextRowAdapter and a button that asks for confirmation in a NormalDialog. Only after
 * confirmation is cancelAccount called. On success the stored user is cleared and the home page
 * opens with HOME_FORCE_REFRESH; otherwise the server's msg is toasted.
 */
package com.pellalix.usercenter.setting

import android.os.Bundle
import android.view.*
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.data.repository.core.user.UserStore
import app.shared.core.route.navigation.Router
import com.evdalin.common.shield.fragment.AbsBaseFragment
import com.pellalix.popup.show_message.*
import com.pellalix.usercenter.databinding.FragmentAccountCancellationBinding
import com.pellalix.viewmodel.business.api.UserCenterApi
import kotlinx.coroutines.launch

/** Once confirmed: the account cancelled, the user cleared, main reloaded. */
class AccountCancellationFragment : AbsBaseFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentAccountCancellationBinding.inflate(inflater, container, false)
        binding.recyclerView.layoutManager = LinearLayoutManager(inflater.context)
        binding.recyclerView.adapter = TextRowAdapter(listOf("注销后账户资料和手机号将被删除且无法恢复", "注销后无法再登录该账户"))
        binding.btAccountCancellation.setOnClickListener {
            NormalDialog(inflater.context).apply {
                setMessage("确定注销当前账户?")
                setOnConfirmListener {
                    launch {
                        val result = UserCenterApi.cancelAccount()
                        // The user is cleared before navigating, so the refreshed home page sees
                        // no stored user.
                        if (result.isSuccess) {
                            UserStore.clearUser()
                            // The fragment itself, not the dialog, is passed as the navigation
                            // source.
                            Router.navigate(this@AccountCancellationFragment, "/main/home/fragment", bundleOf("HOME_FORCE_REFRESH" to true))
                        } else ToastUtil.showToast(result.msg)
                    }
                }
            }.showDialog()
        }
        return binding.root
    }
}
