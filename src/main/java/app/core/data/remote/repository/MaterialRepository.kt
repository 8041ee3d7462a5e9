/*
 * Posts material requests through Http. Each request passes its string arguments as the body map
 * and parses the response into the named model class.
 */
package app.core.data.remote.repository

import com.pellalix.viewmodel.business.model.HttpResult
import com.pellalix.viewmodel.business.model.MaterialListModel
import com.pellalix.viewmodel.business.model.RobotImgModel
import com.pellalix.viewmodel.business.repository.http.Http

class MaterialRepository {
    /**
     * No repository config is passed here, unlike getAppTheme, so caching follows whatever Http
     * does by default.
     */
    suspend fun fetchRobotImgUrl(activityId: String, productId: String, template: String, platform: String): HttpResult<RobotImgModel> =
        Http.post("/v100/material/robot-img", hashMapOf(
            "activityId" to activityId,
            "productId" to productId,
            "template" to template,
            "platform" to platform
        ), RobotImgModel::class.java)

    companion object {
        val instance by lazy { MaterialRepository() }

        // Declared on the companion, so callers use MaterialRepository.fetchMaterialList rather
        // than going through instance.
        suspend fun fetchMaterialList(activityId: String, merchantId: String): HttpResult<MaterialListModel> =
            Http.post("/v100/material/activity-list", hashMapOf(
                "activityId" to activityId,
                "merchantId" to merchantId
            ), MaterialListModel::class.java)
    }
}
