package com.pellalix.viewmodel.business.api

import com.evdalin.partner.TestKit
import kotlinx.coroutines.runBlocking
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HotApiTest {
    private fun page(key: String, num: Int, size: Int) = runBlocking { HotApi.getHotList(key, num, size, "list") }
    private fun names(key: String, num: Int, size: Int) = page(key, num, size).result.list!!.map { it.name }

    @Test
    fun pagesTheHotProductsOfOneSubTypeKey() {
        TestKit.useServer()
        assertEquals(2, page("beauty", 1, 1).result.total)
        assertEquals(listOf("Rose toner"), names("beauty", 1, 1))
        assertEquals(listOf("Face cream"), names("beauty", 2, 1))
        assertEquals(listOf<String>(), names("beauty", 3, 1))
        assertEquals(listOf("Nut box"), names("food", 1, 10))
        assertFalse(page("beauty", 0, 1).isSuccess)
    }
}
