/*
 * Declares a Shield page as three agent groups in order. The first holds MyCommonAgent, keyed
 * "CommonMyAgent", together with MyHeadAgent. The second holds MyItemAgent, and the third holds
 * LogoutAgent. shouldShow returns true unconditionally.
 */
package app.shield.my;

import com.dianping.shield.framework.ShieldConfig;
import com.dianping.shield.framework.ShieldConfigInfo;
import com.pellalix.usercenter.my.agent.MyCommonAgent;
import com.pellalix.usercenter.my.agent.MyHeadAgent;
import com.pellalix.usercenter.my.agent.MyItemAgent;
import com.pellalix.usercenter.setting.agent.LogoutAgent;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public final class MyShieldConfig extends ShieldConfig {

   @Override
   @NotNull
   public ArrayList<ArrayList<ShieldConfigInfo>> getAgentGroupConfig() {
      // Each inner list is one group. Within the first group the common agent comes before the
      // head agent, and none of these infos has arguments set.
      return CollectionsKt.arrayListOf(CollectionsKt.arrayListOf(new ShieldConfigInfo("CommonMyAgent", MyCommonAgent.class), new ShieldConfigInfo("MyHeadAgent", MyHeadAgent.class)), CollectionsKt.arrayListOf(new ShieldConfigInfo("MyItemAgent", MyItemAgent.class)), CollectionsKt.arrayListOf(new ShieldConfigInfo("LogoutAgent", LogoutAgent.class)));
   }

   @Override
   public boolean shouldShow() {
      return true;
   }
}
