/*
 * Fetches the app theme without caching and downloads a URL to a file path; the lazily created
 * instance holds no state.
 */
package app.core.data.remote.repository

import app.base.data.repository.core.config.DefaultRepositoryConfig
import com.pellalix.viewmodel.business.api.common.CommonApi
import com.pellalix.viewmodel.business.bean.AppThemeBean
import com.pellalix.viewmodel.business.model.HttpResult
import com.pellalix.viewmodel.business.repository.http.Http

class DownloadRepository {
    /**
     * Without setUseCache(false), DefaultRepositoryConfig would report useCache true here even
     * though cacheSeconds stays 0.
     */
    suspend fun getAppTheme(): HttpResult<AppThemeBean> = Http.post("/v100/common/app-theme", hashMapOf(),
        AppThemeBean::class.java, DefaultRepositoryConfig().apply { setUseCache(false) })

    /**
     * Saves url to filePath; true when the whole file arrived.
     */
    suspend fun download(url: String, filePath: String): Boolean = CommonApi.simpleDownload(url, filePath).success

    companion object {
        val instance by lazy { DownloadRepository() }
    }
}
