/*
 * Shield page config for the shopping cart: one group holding the valid-item agent, then the
 * invalid-item agent, and the page is always shown.
 */
package lib.common.shield.config;

import com.dianping.shield.framework.ShieldConfig;
import com.dianping.shield.framework.ShieldConfigInfo;
import com.pellalix.niplaceorder.shoppingcart.agent.CartInvalidAgent;
import com.pellalix.niplaceorder.shoppingcart.agent.CartItemAgent;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

/**
 * The shopping cart page's agents: the valid items, then the invalid ones.
 */
public final class CartAgentListConfig extends ShieldConfig {

    @Override
    @NotNull
    public ArrayList<ArrayList<ShieldConfigInfo>> getAgentGroupConfig() {
        // Both agents sit in one inner list, so they form a single group in this order.
        return CollectionsKt.arrayListOf(CollectionsKt.arrayListOf(new ShieldConfigInfo("CartItem", CartItemAgent.class),
                new ShieldConfigInfo("CartInvalidItem", CartInvalidAgent.class)));
    }

    @Override
    public boolean shouldShow() {
        return true;
    }
}
