/*
 * Holds a material notice as a parcelable value that toMaterialCommonModel turns into the shared
 * MaterialCommonModel. All eight properties are non-null and have no defaults, so every notice
 * must be built with complete data.
 */
package com.pellalix.viewmodel.business.api.content.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.android.parcel.Parcelize
import shared.platform.logic.content.material.common.model.MaterialCommonModel

@Keep
@Parcelize
data class MaterialNoticeModel(
    val platformName: String,
    val noticeDesc: String,
    val platformImage: String,
    val materialImages: List<String>,
    val associat: Int,
    val releaseTime: String,
    val activityInfo: MaterialActivityModel,
    val productInfo: MaterialProductModel
) : Parcelable {
    /**
     * Creates a new MaterialCommonModel and sets each of the eight properties on it.
     */
    fun toMaterialCommonModel(): MaterialCommonModel {
        // Inside apply, this is the new model, so the this@MaterialNoticeModel label is needed to
        // read this notice's properties.
        return MaterialCommonModel().apply {
            this.setPlatformName(this@MaterialNoticeModel.platformName)
            this.setNoticeDesc(this@MaterialNoticeModel.noticeDesc)
            this.setPlatformImage(this@MaterialNoticeModel.platformImage)
            this.setMaterialImages(this@MaterialNoticeModel.materialImages)
            this.setReleaseTime(this@MaterialNoticeModel.releaseTime)
            this.setAssociat(this@MaterialNoticeModel.associat)
            this.setActivityInfo(this@MaterialNoticeModel.activityInfo)
            this.setProductInfo(this@MaterialNoticeModel.productInfo)
        }
    }
}
