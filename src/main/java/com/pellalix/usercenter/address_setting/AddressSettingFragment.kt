/*
 * Routed address-add screen whose form content comes from the agents of
 * AddressSettingDetailShieldConfig. The fragment itself owns only the save button. A tap on that
 * button writes the "SaveAddress" key to the whiteBoard, so the save is signalled through shared
 * state rather than by a direct call.
 */
package com.pellalix.usercenter.address_setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.shield.addresssetting.AddressSettingDetailShieldConfig
import com.alibaba.android.arouter.facade.annotation.Route
import com.allen.library.shape.ShapeButton
import com.dianping.agentsdk.framework.AgentListConfig
import com.pellalix.usercenter.R
import com.evdalin.common.shield.fragment.AbsBaseFragment

@Route(path = "/usercenter/address/add")
class AddressSettingFragment : AbsBaseFragment() {


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The value is read but not used
        arguments?.getInt("isFromMakeSure", 0)
        setPageTitle("地址设置")

        setAgentContainerView(getAgentContainer())
        // view!! relies on onCreateView having returned a view before onActivityCreated runs.
        view!!.findViewById<ShapeButton>(R.id.bt_save).setOnClickListener {
            whiteBoard?.apply {
                // The value is always an empty string, so any listener must react to the write on
                // this key rather than to its content.
                putString("SaveAddress", "")
            }
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val fragmentLayoutId = R.layout.fragment_address_setting
        return inflater.inflate(fragmentLayoutId, container, false)
    }

    override fun getAgentListConfigs(): ArrayList<AgentListConfig> =
        arrayListOf(
            AddressSettingDetailShieldConfig()
        )

    companion object {

    }
}
