package com.pellalix.nicommon.agent

import com.pellalix.viewmodel.business.bean.MaterialBean
import com.pellalix.viewmodel.business.bean.RobotModel
import com.pellalix.viewmodel.business.model.GoodsDetail
import com.pellalix.viewmodel.business.model.MaterialItem

private fun MaterialItem.bean(withImages: Boolean = false, withVideo: Boolean = false) = MaterialBean().also {
    it.id = id ?: ""
    it.type = type ?: 0
    it.text = text ?: ""
    if (withImages) it.images = images.orEmpty().toMutableList()
    if (withVideo) {
        it.videoUrl = videoUrl ?: ""
        it.videoCover = videoCover ?: ""
    }
}

/** Type 1: text only. */
fun MaterialItem.transformType1(): MaterialBean = bean()

/** Type 2: text and images. */
fun MaterialItem.transformType2(): MaterialBean = bean(withImages = true)

/** Type 3: text and a video. */
fun MaterialItem.transformType3(): MaterialBean = bean(withVideo = true)

/** Type 4: text and the activity's poster (from activityId and template). */
fun MaterialItem.transformType4(): MaterialBean = bean().apply { robot = RobotModel(activityId ?: "", "", template ?: "") }

/** Type 5: a goods card: name, price, marked price and image. */
fun GoodsDetail.transformType5(): MaterialBean = MaterialBean().also {
    it.id = productId ?: ""
    it.type = 5
    it.text = "${name.orEmpty()} ¥${price.orEmpty()} 原价¥${markedPrice.orEmpty()}"
    it.images = listOfNotNull(imageUrl?.ifEmpty { null }).toMutableList()
}

/** Type 6: text and the product's poster (from activityId, productId and template). */
fun MaterialItem.transformType6(): MaterialBean = bean().apply { robot = RobotModel(activityId ?: "", productId ?: "", template ?: "") }

/** Type 7: text, images and a video. */
fun MaterialItem.transformType7(): MaterialBean = bean(withImages = true, withVideo = true)
