// Stand-in for Shield (Dianping agent framework): one agent of a config, created by its class.
package com.dianping.shield.framework;

import java.util.HashMap;

public class ShieldConfigInfo {
    public String hostName;
    public Class<?> agentClass;
    public HashMap<String, Object> arguments;

    public ShieldConfigInfo(String hostName, Class<?> agentClass) {
        this.hostName = hostName;
        this.agentClass = agentClass;
    }
}
