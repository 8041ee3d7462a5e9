/*
 * Fetches this material's robot poster URL for a platform chosen from the configured platform
 * type.
 */
package com.pellalix.nicommon.agent

import com.pellalix.viewmodel.business.bean.MaterialBean

import app.core.base.config.PlatformConfig
import app.core.data.remote.repository.MaterialRepository

/**
 * 获取素材机器人海报图地址，请求失败时返回空字符串
 *
 * @see PlatformConfig
 */
suspend fun MaterialBean.posterUrlByPlatform(): String {
    // Platform type 0 gives "h5"; any other type gives "xcx".
    val platform = if (PlatformConfig.instance.platformType() == 0) {
        "h5"
    } else {
        "xcx"
    }
    val result =
        MaterialRepository.instance.fetchRobotImgUrl(
            robot.activityId,
            robot.productId,
            robot.template,
            platform
        )
    // A failed request and a success without a result both give an empty string.
    return if (result.isSuccess) {
        result.result?.imgUrl ?: ""
    } else ""
}
