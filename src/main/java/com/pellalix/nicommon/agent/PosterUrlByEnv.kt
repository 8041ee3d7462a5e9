/*
 * Fetches this material's robot poster URL for a platform chosen from the environment mode.
 */
package com.pellalix.nicommon.agent

import com.pellalix.viewmodel.business.bean.MaterialBean

import app.core.base.config.EnvConfig
import app.core.data.remote.repository.MaterialRepository

/**
 * 获取素材机器人海报图地址，请求失败时返回空字符串
 *
 * @see EnvConfig
 */
suspend fun MaterialBean.posterUrlByEnv(): String {

    // Mode 0 gives "h5"; any other mode gives "xcx".
    val platform = if (EnvConfig.instance.mode() == 0) {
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
