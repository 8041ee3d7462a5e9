/*
 * Checks that AgentConfigFactory drops the argument map when bit 0 of the mask is set: mask 2
 * keeps the same map, masks 1 and 3 give null.
 */
package app.shield

import com.pellalix.usercenter.login.agent.LoginAgent
import org.junit.Assert.*
import org.junit.Test

class AgentConfigFactoryTest {
    @Test
    fun maskBitZeroDropsTheArguments() {
        val args = hashMapOf<String, Any>("k" to "v")
        val kept = AgentConfigFactory.loginConfig(args, 2, null)
        assertSame(args, kept.arguments)
        assertEquals(LoginAgent::class.java, kept.agentClass)
        assertNull(AgentConfigFactory.loginConfig(args, 1, null).arguments)
        assertNull(AgentConfigFactory.addressListConfig(args, 3, null).arguments)
    }
}
