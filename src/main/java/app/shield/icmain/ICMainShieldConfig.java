/*
 * Declares a Shield page with one group holding only the ICMain agent, which comes from
 * AgentConfigFactory with mask 1 so its arguments are null. shouldShow returns true
 * unconditionally.
 */
package app.shield.icmain;

import com.dianping.shield.framework.ShieldConfig;
import com.dianping.shield.framework.ShieldConfigInfo;

import app.shield.AgentConfigFactory;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public final class ICMainShieldConfig extends ShieldConfig {

   @Override
   @NotNull
   public ArrayList<ArrayList<ShieldConfigInfo>> getAgentGroupConfig() {
      return CollectionsKt.arrayListOf(CollectionsKt.arrayListOf(AgentConfigFactory.icMainConfig(null, 1, null)));
   }

   @Override
   public boolean shouldShow() {
      return true;
   }
}
