package com.pellalix.material.home_material

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.shield.material.HomeMaterialShieldConfig
import com.dianping.agentsdk.framework.AgentListConfig
import com.evdalin.common.R
import com.evdalin.common.shield.fragment.AbsBaseFragment
import com.pellalix.material.activity_material.agent.ActivityMaterialListAgent as Keys

/** Tab 素材: the material list and a bottom bar (select all and the count, batch download, batch forward). */
class HomeMaterialFragment : AbsBaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_home_material, container, false)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setAgentContainerView(getAgentContainer())
        val view = requireView()
        val selectAll = view.findViewById<TextView>(R.id.tv_select_all)
        selectAll.setOnClickListener { whiteBoard?.putString(Keys.Key_Select_All_Material_List, "") }
        view.findViewById<View>(R.id.tv_batch_download).setOnClickListener { whiteBoard?.putBoolean(Keys.Key_Batch_Download, true) }
        view.findViewById<View>(R.id.tv_batch_forward).setOnClickListener { whiteBoard?.putBoolean(Keys.Key_Batch_Forward, true) }
        whiteBoard?.getObservable(Keys.Key_Select_Count)?.subscribe { selectAll.text = it as? String }
        whiteBoard?.getObservable(Keys.Key_Select_All)?.subscribe {
            selectAll.setCompoundDrawablesWithIntrinsicBounds(if (it == true) R.drawable.icon_select_sel else R.drawable.icon_select_nor, 0, 0, 0)
        }
    }

    override fun getAgentListConfigs(): ArrayList<AgentListConfig> = arrayListOf(HomeMaterialShieldConfig())

    companion object {
        fun newInstance(): HomeMaterialFragment = HomeMaterialFragment()
    }
}
