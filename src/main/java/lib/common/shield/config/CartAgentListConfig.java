package lib.common.shield.config;

import com.dianping.shield.framework.ShieldConfig;
import com.dianping.shield.framework.ShieldConfigInfo;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

/**
 * The shopping cart page's agents.
 */
public final class CartAgentListConfig extends ShieldConfig {

    @Override
    @NotNull
    public ArrayList<ArrayList<ShieldConfigInfo>> getAgentGroupConfig() {
        return new ArrayList<>(); // TODO("issue 9")
    }

    @Override
    public boolean shouldShow() {
        return true;
    }
}
