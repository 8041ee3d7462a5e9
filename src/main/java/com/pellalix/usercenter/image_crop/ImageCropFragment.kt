package com.pellalix.usercenter.image_crop

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.shield.icmain.ICMainShieldConfig
import com.alibaba.android.arouter.facade.annotation.Route
import com.dianping.agentsdk.framework.AgentListConfig
import com.evdalin.common.shield.fragment.AbsBaseFragment
import com.pellalix.usercenter.R

@Route(path = "/usercenter/image_crop")
class ImageCropFragment : AbsBaseFragment() {

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setPageTitle("裁剪图片")
        setAgentContainerView(getAgentContainer())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_image_crop, container, false)

    override fun getAgentListConfigs(): ArrayList<AgentListConfig> = arrayListOf(ICMainShieldConfig())
}
