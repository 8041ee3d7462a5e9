/*
 * Calls HotApi.getHotList on the test server, blocking on the suspend call. It checks that the
 * page's list holds one product while total counts two, so total is the size of the whole matching
 * list, not of the page.
 */
package com.pellalix.viewmodel.business.api

import com.evdalin.partner.TestKit
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HotApiTest {
    @Test
    fun getsOnePageOfHotProducts() {
        TestKit.useServer()
        val page = runBlocking { HotApi.getHotList("beauty", 1, 1, "list") }.result
        assertEquals(2, page.total)
        assertEquals(listOf("Rose toner"), page.list!!.map { it.name })
    }
}
