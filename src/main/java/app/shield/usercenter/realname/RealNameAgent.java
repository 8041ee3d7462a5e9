/*
 * Page config with one group whose agents are created in list order: first the real-name list
 * agent from AgentConfigFactory, then the add-entry agent keyed "AddRealNameEntry". The host
 * instantiates each agent class by reflection.
 */
package app.shield.usercenter.realname;

import com.dianping.shield.framework.ShieldConfig;
import com.dianping.shield.framework.ShieldConfigInfo;

import app.shield.AgentConfigFactory;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

/**
 * The real-name list page's config: the list, then the entry row that opens the add page.
 */
public final class RealNameAgent extends ShieldConfig {

    @Override
    @NotNull
    public ArrayList<ArrayList<ShieldConfigInfo>> getAgentGroupConfig() {
        // The order of this inner list is the order in which the hosting page creates the agents.
        return CollectionsKt.arrayListOf(CollectionsKt.arrayListOf(AgentConfigFactory.realNameListConfig(null, 1, null),
                new ShieldConfigInfo("AddRealNameEntry", com.pellalix.usercenter.add_realname.agent.AddRealNameAgent.class)));
    }

    @Override
    public boolean shouldShow() {
        // No condition hides this config.
        return true;
    }
}
