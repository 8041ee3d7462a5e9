package com.pellalix.viewmodel.business.bean

/**
 * One material cell; robot names the poster that the robot image service draws for it.
 */
class MaterialBean {
    var id: String = ""
    var type: Int = 0
    var text: String = ""
    var images: MutableList<String> = mutableListOf()
    var videoUrl: String = ""
    var videoCover: String = ""
    var video: MaterialVideo? = null
    var posterUrl: String = ""
    var isSelect: Boolean = false
    var robot: RobotModel = RobotModel()
}

data class RobotModel(val activityId: String = "", val productId: String = "", val template: String = "")
