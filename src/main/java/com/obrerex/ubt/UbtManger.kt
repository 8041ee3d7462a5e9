package com.obrerex.ubt

import android.content.pm.ApplicationInfo
import android.os.Build
import app.base.data.repository.core.user.UserStore
import app.common.util.AppInfo
import app.common.util.ScreenUtil
import app.core.account.user.data.manager.UserManager
import app.foundation.core.util.ContextProvider
import app.ubt.model.*
import com.google.gson.Gson
import com.obrerex.ubt.util.LightCacheUtil
import kotlinx.coroutines.*
import java.util.UUID

object UbtManger {
    const val CACHE_FILE = "ubt_client"

    fun isDebug() = (ContextProvider.getContext().applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0

    private fun cache(defaults: Map<String, String>) = LightCacheUtil.getCache(ContextProvider.getContext(), CACHE_FILE, "ubt",
        object : LightCacheUtil.CacheProvider {
            override val keys = defaults.keys.toList()
            override val shouldFillMissing = true
            override fun getDefaultValue(key: String) = defaults.getValue(key)
        })

    /** Registers the client unless its id is cached (a failure stores nothing), then sends the app-start event. */
    fun start() = GlobalScope.launch(Dispatchers.IO) {
        val cache = cache(mapOf("device_id" to UUID.randomUUID().toString(), "first_access_time" to System.currentTimeMillis().toString()))
        val deviceId = cache.getValue("device_id")
        val version = AppInfo.getAppVersion()
        var clientId = cache["client_id"].orEmpty()
        if (clientId.isEmpty()) {
            val client = UbtClientEvent("", cache.getValue("first_access_time"), "Android", "phone", Build.BRAND, Build.MODEL,
                ScreenUtil.getScreenWidth().toString(), ScreenUtil.getScreenHeight().toString(), "Android", Build.VERSION.RELEASE,
                deviceId, "uuid", ContextProvider.getContext().packageName, UserManager.getChannel(), version, version)
            UbtNetHelper.client(Gson().toJson(client), { if (it.success) clientId = it.data?.clientId.orEmpty() }, {})
            if (clientId.isEmpty()) return@launch
            cache(cache + ("client_id" to clientId))
        }
        UserManager.saveClientId(clientId)
        val event = UbtEvent(clientId, deviceId, UserStore.getUser()?.uuid.orEmpty(), "", "", "", "Android",
            System.currentTimeMillis().toString(), "", "", "app_start", Build.VERSION.RELEASE, UserManager.getChannel(),
            version, version, "", "", emptyList())
        UbtNetHelper.sendEvent(Gson().toJson(event), {}, {})
    }
}
