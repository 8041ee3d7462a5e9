/*
 * Page config with a single group holding one agent, the activity material list, keyed
 * "ActivityMaterialListAgent"; shouldShow never hides it.
 */
package app.shield.material;

import com.dianping.shield.framework.ShieldConfig;
import com.dianping.shield.framework.ShieldConfigInfo;
import com.pellalix.material.activity_material.agent.ActivityMaterialListAgent;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

public final class HomeMaterialShieldConfig extends ShieldConfig {

   @Override
   public ArrayList<ArrayList<ShieldConfigInfo>> getAgentGroupConfig() {
      // Outer list holds groups, inner list the agents of one group.
      return CollectionsKt.arrayListOf(CollectionsKt.arrayListOf(new ShieldConfigInfo("ActivityMaterialListAgent", ActivityMaterialListAgent.class)));
   }

   @Override
   public boolean shouldShow() {
      return true;
   }
}
