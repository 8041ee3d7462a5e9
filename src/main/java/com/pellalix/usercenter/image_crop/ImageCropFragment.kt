/*
 * Hosts the image crop page as a Shield fragment: it inflates fragment_image_crop, uses the
 * default agent container and takes its agents from ICMainShieldConfig.
 */
package com.pellalix.usercenter.image_crop

import android.os.Bundle
import android.view.*
import app.shield.icmain.ICMainShieldConfig
import com.dianping.agentsdk.framework.AgentListConfig
import com.evdalin.common.shield.fragment.AbsBaseFragment
import com.pellalix.usercenter.R

class ImageCropFragment : AbsBaseFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        inflater.inflate(R.layout.fragment_image_crop, container, false)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The container is set after super.onActivityCreated, once the view from onCreateView
        // exists.
        setAgentContainerView(getAgentContainer())
    }

    override fun getAgentListConfigs() = arrayListOf<AgentListConfig>(ICMainShieldConfig())
}
