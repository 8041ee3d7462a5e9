/*
 * Registers the real-name page at the router path /usercenter/certification/list. It inflates
 * fragment_realname_list and supplies RealNameAgent as its only agent config.
 */
package com.pellalix.usercenter.realname

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.alibaba.android.arouter.facade.annotation.Route
import com.dianping.agentsdk.framework.AgentListConfig
import com.pellalix.usercenter.R
import com.evdalin.common.shield.fragment.AbsBaseFragment

import app.shield.usercenter.realname.RealNameAgent

/**
 * 类描述：实名认证
 */
@Route(path = "/usercenter/certification/list")
class RealNameListFragment: AbsBaseFragment() {
 companion object {}

 override fun getAgentListConfigs(): ArrayList<AgentListConfig> {
  // Only RealNameAgent is listed, so it is the single agent this page supplies.
  return arrayListOf(RealNameAgent())
 }

 override fun onCreateView(
  inflater: LayoutInflater,
  container: ViewGroup?,
  savedInstanceState: Bundle?
 ): View? {
  return inflater.inflate(R.layout.fragment_realname_list, container, false)
 }

 override fun onActivityCreated(savedInstanceState: Bundle?) {
  super.onActivityCreated(savedInstanceState)
  // Hands the view from getAgentContainer() to the base class once super.onActivityCreated has
  // run.
  setAgentContainerView(getAgentContainer())
 }

 override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
  super.onViewCreated(view, savedInstanceState)
  // The title is set after the view exists.
  setPageTitle("实名认证")
 }
}
