/*
 * Lists every permission the app's manifest requests, with whether each is granted at the moment
 * the view is created, and links to the privacy policy URL from LinkConfigManager. TextRowAdapter,
 * also used by the cancellation page, shows one padded TextView per string.
 */
package com.pellalix.usercenter.setting

import android.content.pm.PackageManager
import android.os.Bundle
import android.view.*
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.*
import app.shared.core.route.navigation.Router
import app.shield.config.common.link.manager.LinkConfigManager
import com.evdalin.common.shield.fragment.AbsBaseFragment
import com.pellalix.usercenter.databinding.FragmentPrivacyBinding

/** The permissions the app asks for, whether each is granted, and the privacy policy. */
class PrivacyFragment : AbsBaseFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentPrivacyBinding.inflate(inflater, container, false)
        val context = inflater.context
        binding.ALLTOP.tvTitle.text = "隐私设置"
        val info = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_PERMISSIONS)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        // requestedPermissions is null when the app requests none, so orEmpty gives an empty list
        // instead.
        binding.recyclerView.adapter = TextRowAdapter(info.requestedPermissions.orEmpty().map {
            val granted = ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
            // Only the last dotted segment is shown: android.permission.CAMERA becomes CAMERA.
            it.substringAfterLast('.') + if (granted) "：已开启" else "：未开启"
        })
        binding.tvPrivacy.text = "《隐私政策》"
        // The URL is read on each tap, not when the view is built.
        binding.tvPrivacy.setOnClickListener { Router.navigate(this, LinkConfigManager.getInstance().getPrivacyPolicyUrl()) }
        return binding.root
    }
}

/** One text per row. */
class TextRowAdapter(private val rows: List<String>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount() = rows.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        object : RecyclerView.ViewHolder(TextView(parent.context).apply { setPadding(32, 24, 32, 24) }) {}

    /**
     * Rows are fixed at construction; the adapter has no way to change them later.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as TextView).text = rows[position]
    }
}
