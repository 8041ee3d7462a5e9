/*
 * Checks start-up registration with the stub server. UbtManger keeps a key/value cache file under
 * filesDir, registers a client id when none is cached, and sends a start event on every start. The
 * server's ubtEvents are counted per device_id. The field initializer points the app at the stub
 * server for each test instance, and the last test drives LightCacheUtil.getCache directly.
 */
package com.obrerex.ubt

import app.config.AppEnv
import app.core.account.user.data.manager.UserManager
import com.evdalin.partner.*
import com.evdalin.partner.main.MainActivity
import com.obrerex.ubt.util.LightCacheUtil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import java.io.File

@RunWith(RobolectricTestRunner::class)
class UbtTest {
    /**
     * A getter, because each Robolectric test has an application and files directory of its own.
     */
    private val dir get() = RuntimeEnvironment.getApplication().filesDir
    private val server = TestKit.useServer()
    private fun cached() = LightCacheUtil.readCache(File(dir, UbtManger.CACHE_FILE))
    private fun starts(device: String) = server.ubtEvents.count { it["device_id"].asString == device }

    @Test
    fun firstStartRegistersSecondOnlySendsEvent() {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        idleUntil { cached()["client_id"] != null }
        val device = cached().getValue("device_id")
        val id = cached().getValue("client_id")
        // remove returns the id the server issued and also drops it, so the null check after the
        // second start shows no new registration.
        assertEquals(server.ubtClients.remove(device), id)
        idleUntil { starts(device) == 1 }
        assertEquals(id, UserManager.getClientId())
        Robolectric.buildActivity(MainActivity::class.java).setup()
        idleUntil { starts(device) == 2 }
        assertNull(server.ubtClients[device])
        assertEquals(id, cached()["client_id"])
    }

    @Test
    fun serverErrorKeepsCacheNextStartRetries() {
        // A cached device without a client id, so the next start must register it.
        val text = "device_id:dev-ubt-err\nfirst_access_time:1\n"
        File(dir, UbtManger.CACHE_FILE).writeText(text)
        // The base URL moves under /down; the asserts below expect registration to fail there,
        // leaving the cache untouched.
        AppEnv.getInstance().baseUrl = server.url() + "/down"
        // start returns a Job, and joining it inside runBlocking waits until the failed attempt
        // has finished.
        runBlocking { UbtManger.start().join() }
        assertEquals(text, File(dir, UbtManger.CACHE_FILE).readText())
        // After a failure the client id is empty, not null.
        assertEquals("", UserManager.getClientId())
        TestKit.useServer()
        UbtManger.start()
        // After the restore, the cached id must match the one the server issued, with exactly one
        // start event.
        idleUntil { cached()["client_id"] == server.ubtClients["dev-ubt-err"] && starts("dev-ubt-err") == 1 }
    }

    @Test
    fun cacheFillsOnlyMissingOrEmptyKeys() {
        // "a" has a value, "b" is empty and "c" is absent, so only "b" and "c" should be asked
        // for.
        File(dir, "lc").writeText("a:1\nb:\n")
        val asked = mutableListOf<String>()
        val cache = LightCacheUtil.getCache(RuntimeEnvironment.getApplication(), "lc", "d", object : LightCacheUtil.CacheProvider {
            override val keys = listOf("a", "b", "c")
            override val shouldFillMissing = true
            override fun getDefaultValue(key: String) = "new-$key".also { asked += key }
        })
        assertEquals(mapOf("a" to "1", "b" to "new-b", "c" to "new-c"), cache)
        assertEquals(listOf("b", "c"), asked)
        // Waits for the file to hold the filled map, since the write need not be finished on
        // return.
        idleUntil { LightCacheUtil.readCache(File(dir, "lc")) == cache }
    }
}
