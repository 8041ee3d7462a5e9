/*
 * Checks LightCacheUtil's file cache in a temporary folder: a written map, including an empty
 * value, reads back equal, and a later empty map leaves that content in place.
 */
package com.obrerex.ubt.util

import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import java.io.File

class LightCacheUtilTest {
    @get:Rule
    val tmp = TemporaryFolder()

    @Test
    fun writeThenReadRoundTripAndEmptyMapKeepsTheFile() {
        val file = File(tmp.root, "ubt/cache")
        val cache = hashMapOf("device_id" to "d-1", "client_id" to "")
        LightCacheUtil.writeCache(file, cache)
        LightCacheUtil.writeCache(file, hashMapOf())
        assertEquals(cache, LightCacheUtil.readCache(file))
    }
}
