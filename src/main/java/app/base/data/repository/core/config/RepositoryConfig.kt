package app.base.data.repository.core.config

/**
 * How a request may be served from Http's memory cache: a successful result is reused for cacheSeconds.
 */
open class RepositoryConfig(val cacheSeconds: Int = 0) {
    open val useCache: Boolean
        get() = cacheSeconds > 0
}
