package com.pellalix.usercenter.setting

import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.shared.core.route.navigation.Router
import app.shield.config.common.link.manager.LinkConfigManager
import com.evdalin.common.shield.fragment.AbsBaseFragment
import com.pellalix.usercenter.databinding.FragmentPrivacyBinding

/** 隐私设置: the permissions the app asks for, whether each is granted, and the privacy policy. */
class PrivacyFragment : AbsBaseFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentPrivacyBinding.inflate(inflater, container, false).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentPrivacyBinding.bind(view)
        val context = requireContext()
        binding.ALLTOP.tvTitle.text = "隐私设置"
        val permissions = context.packageManager
            .getPackageInfo(context.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions.orEmpty()
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = TextRowAdapter(permissions.map {
            val granted = ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
            it.substringAfterLast('.') to if (granted) "已开启" else "未开启"
        })
        binding.tvPrivacy.text = "《隐私政策》"
        binding.tvPrivacy.setOnClickListener { Router.navigate(this, LinkConfigManager.getInstance().getPrivacyPolicyUrl()) }
    }
}
