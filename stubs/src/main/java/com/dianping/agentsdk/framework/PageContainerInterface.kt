// Stand-in for Shield (Dianping agent framework): a page container handed to agents (no members are called).
package com.dianping.agentsdk.framework

interface PageContainerInterface<T>
