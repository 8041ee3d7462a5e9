/*
 * Sends GET or POST calls to the app's API and returns each reply as an HttpResult of the
 * requested class. Both public methods go through request, which runs on the IO dispatcher, adds
 * the user's token as a header, parses the envelope with Gson and turns any failure into an
 * unsuccessful result. When the config enables caching, successful results are kept in memory
 * under a key built from method, path and sorted parameters.
 */
package com.pellalix.viewmodel.business.repository.http

import app.base.data.repository.core.config.DefaultRepositoryConfig
import app.base.data.repository.core.config.RepositoryConfig
import app.config.AppEnv
import app.core.account.user.data.manager.UserManager
import com.github.kittinunf.fuel.Fuel
import com.github.kittinunf.fuel.core.extensions.jsonBody
import com.github.kittinunf.fuel.coroutines.awaitStringResponseResult
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pellalix.viewmodel.business.model.HttpResult
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Calls the app's API at AppEnv's base URL. Any failure comes back as HttpResult(false, message, null).
 */
object Http {
    private val gson = Gson()
    /**
     * Accessed only inside synchronized blocks because requests run on parallel IO threads;
     * entries are overwritten, never removed.
     */
    private val cache = HashMap<String, Pair<Long, HttpResult<*>>>()

    suspend fun <T> get(path: String, params: HashMap<String, Any>, clazz: Class<T>,
                        config: RepositoryConfig = DefaultRepositoryConfig()): HttpResult<T> =
        request(false, path, params, clazz, config)

    suspend fun <T> post(path: String, params: HashMap<String, Any>, clazz: Class<T>,
                         config: RepositoryConfig = DefaultRepositoryConfig()): HttpResult<T> =
        request(true, path, params, clazz, config)

    @Suppress("UNCHECKED_CAST")
    private suspend fun <T> request(post: Boolean, path: String, params: HashMap<String, Any>, clazz: Class<T>,
                                    config: RepositoryConfig): HttpResult<T> = withContext(Dispatchers.IO) {
        // Sorting the keys makes {a=1, b=2} and {b=2, a=1} produce one cache key.
        val key = (if (post) "POST " else "GET ") + path + gson.toJson(params.toSortedMap())
        val cacheable = config.useCache && config.cacheSeconds > 0
        if (cacheable) {
            // With cacheSeconds = 30, an entry stored 29 999 ms ago is returned and one stored 30
            // 000 ms ago is fetched again.
            synchronized(cache) { cache[key] }?.let { (time, result) ->
                if (System.currentTimeMillis() - time < config.cacheSeconds * 1000L) return@withContext result as HttpResult<T>
            }
        }
        val result: HttpResult<T> = try {
            val url = AppEnv.getInstance().baseUrl + path
            val request = if (post) Fuel.post(url).jsonBody(gson.toJson(params)) else Fuel.get(url, params.toList())
            UserManager.getUserToken()?.token?.let { request.header("token", it) }
            val (_, response, res) = request.awaitStringResponseResult()
            // A failed HTTP status may still carry the server's envelope with its message.
            val body = res.component1() ?: String(response.data)
            val type = TypeToken.getParameterized(HttpResult::class.java, clazz).type
            runCatching { gson.fromJson<HttpResult<T>>(body, type) }.getOrNull()
                ?: HttpResult(false, res.component2()?.message ?: "empty response", null)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            HttpResult(false, e.message ?: e.toString(), null)
        }
        // Only successes are cached, so a failure is retried on the next call.
        if (cacheable && result.isSuccess) synchronized(cache) { cache[key] = System.currentTimeMillis() to result }
        result
    }
}
