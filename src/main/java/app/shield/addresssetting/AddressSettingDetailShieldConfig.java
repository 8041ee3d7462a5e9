/*
 * Declares a Shield page with one group containing a single AddressSettingDetailAgent. It is built
 * directly rather than through AgentConfigFactory, so its info is keyed
 * "AddressSettingDetailAgent" and no arguments are set here. shouldShow returns true
 * unconditionally.
 */
package app.shield.addresssetting;

import com.dianping.shield.framework.ShieldConfig;
import com.dianping.shield.framework.ShieldConfigInfo;
import com.pellalix.usercenter.address_setting.agent.AddressSettingDetailAgent;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public final class AddressSettingDetailShieldConfig extends ShieldConfig {

    @Override
    @NotNull
    public ArrayList<ArrayList<ShieldConfigInfo>> getAgentGroupConfig() {
        return CollectionsKt.arrayListOf(CollectionsKt.arrayListOf(new ShieldConfigInfo("AddressSettingDetailAgent", AddressSettingDetailAgent.class)));
    }

    @Override
    public boolean shouldShow() {
        return true;
    }
}
