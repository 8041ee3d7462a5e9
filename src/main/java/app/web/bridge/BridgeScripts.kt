/*
 * Builds JavaScript for a page's window.Alcedo bridge. buildEnvJson gathers app, OS, screen,
 * environment, user and network values into a JSON string. getInitEnvScript wraps that JSON in an
 * AlcedoResponse and passes it to initEnv. buildCallbackScript passes a response to callback with
 * the request's callbackId. Both scripts check that window.Alcedo and the function exist, then
 * defer the call with setTimeout 0. The callbackId is JSON-encoded, so a null id becomes an empty
 * string literal.
 */
package app.web.bridge

import android.os.Build
import app.common.util.AppInfo
import app.common.util.NetworkUtil
import app.common.util.ScreenUtil
import app.config.AppEnv
import app.core.account.user.data.manager.UserManager
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.pellalix.web.alcedo.model.AlcedoRequest
import com.pellalix.web.alcedo.model.AlcedoResponse
import com.pellalix.web.alcedo.model.AlcedoStatus

object BridgeScripts {
    /**
     * 构建环境信息JSON
     */
    fun buildEnvJson(): String {
        val envMap =
            JSONObject().apply {
                put("appName", AppInfo.getAppName())
                put("appVersion", AppInfo.getAppVersion())
                put("systemVersion", Build.VERSION.RELEASE)
                put("platform", "AndroidWeb") // 平台标识
                put("width", ScreenUtil.getScreenWidth())
                put("height", ScreenUtil.getScreenHeight())
                put("model", if (AppEnv.getInstance().isTest()) "test" else "pro")

                // 用户token，未登录时为空串
                val token = UserManager.getUserToken()?.token ?: ""
                put("token", token)

                // 设备信息
                put("clientId", UserManager.getClientId())
                put("network", NetworkUtil.getNetworkType())
                put("channel", UserManager.getChannel())
                // deviceId repeats the client id also sent as clientId.
                put("deviceId", UserManager.getClientId())
                // jsSdkVersion reuses the app version.
                put("jsSdkVersion", AppInfo.getAppVersion())
            }
        // Serialized with fastjson; getInitEnvScript places this string inside the AlcedoResponse
        // it passes to initEnv.
        return JSON.toJSONString(envMap)
    }

    /**
     * 获取初始化环境变量脚本
     */
    fun getInitEnvScript(): String =
        "javascript:window.Alcedo && window.Alcedo.initEnv && setTimeout(function(){window.Alcedo.initEnv(" +
            AlcedoResponse(
                AlcedoStatus.Success.name,
                "JS环境变量注入",
                buildEnvJson(),
            ) +
            ");}, 0);"

    /**
     * 构建回调脚本
     */
    fun buildCallbackScript(
        request: AlcedoRequest,
        response: AlcedoResponse,
    ): String = "setTimeout(function(){" +
        "window.Alcedo && window.Alcedo.callback && " +
        "window.Alcedo.callback(${JSON.toJSONString(request.callbackId ?: "")},$response);" +
        "}, 0);"
}
