/*
 * Repository config whose cache use is a settable flag, on by default and independent of
 * cacheSeconds.
 */
package app.base.data.repository.core.config

class DefaultRepositoryConfig(cacheSeconds: Int = 0) : RepositoryConfig(cacheSeconds) {
    private var cacheOn = true

    override val useCache: Boolean
        get() = cacheOn

    fun setUseCache(use: Boolean) {
        cacheOn = use
    }
}
