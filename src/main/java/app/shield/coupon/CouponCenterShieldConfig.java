/*
 * Declares a Shield page with one group containing a single CouponCenterAgent. It is built
 * directly instead of through AgentConfigFactory, so it is keyed "CouponCenterAgent" and gets no
 * arguments here. shouldShow returns true unconditionally.
 */
package app.shield.coupon;

import com.dianping.shield.framework.ShieldConfig;
import com.dianping.shield.framework.ShieldConfigInfo;
import com.pellalix.usercenter.coupon.agent.CouponCenterAgent;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public final class CouponCenterShieldConfig extends ShieldConfig {

   @Override
   @NotNull
   public ArrayList<ArrayList<ShieldConfigInfo>> getAgentGroupConfig() {
      return CollectionsKt.arrayListOf(CollectionsKt.arrayListOf(new ShieldConfigInfo("CouponCenterAgent", CouponCenterAgent.class)));
   }

   @Override
   public boolean shouldShow() {
      return true;
   }
}
