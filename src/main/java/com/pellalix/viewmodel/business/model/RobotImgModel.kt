/*
 * Reply of the robot image service: the drawn image's URL.
 */
package com.pellalix.viewmodel.business.model

data class RobotImgModel(val imgUrl: String? = "")
