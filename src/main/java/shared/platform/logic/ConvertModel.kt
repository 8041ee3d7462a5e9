package shared.platform.logic

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Converts one model into another with the same field names (a Gson round trip).
 */
inline fun <reified T> Any.convertModel(): T = Gson().let { it.fromJson(it.toJson(this), object : TypeToken<T>() {}.type) }
