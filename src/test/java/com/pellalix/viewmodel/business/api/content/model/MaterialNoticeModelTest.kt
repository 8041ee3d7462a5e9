package com.pellalix.viewmodel.business.api.content.model

import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MaterialNoticeModelTest {
    @Test
    fun parcelsAndConvertsToTheCommonModel() {
        val n = MaterialNoticeModel("shop", "new", "p.png", listOf("a.png"), 1, "2024-05-01",
            MaterialActivityModel("A1", "May"), MaterialProductModel("P1", "toner", "i.png", "59"))
        val parcel = Parcel.obtain()
        parcel.writeParcelable(n, 0)
        parcel.setDataPosition(0)
        assertEquals(n, parcel.readParcelable<MaterialNoticeModel>(javaClass.classLoader))
        val c = n.toMaterialCommonModel()
        assertEquals(listOf(n.platformName, n.noticeDesc, n.platformImage, n.materialImages, n.associat, n.releaseTime, n.activityInfo, n.productInfo),
            listOf(c.platformName, c.noticeDesc, c.platformImage, c.materialImages, c.associat, c.releaseTime, c.activityInfo, c.productInfo))
    }
}
