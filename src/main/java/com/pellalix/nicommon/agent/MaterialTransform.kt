package com.pellalix.nicommon.agent

import com.pellalix.viewmodel.business.bean.MaterialBean
import com.pellalix.viewmodel.business.model.GoodsDetail
import com.pellalix.viewmodel.business.model.MaterialItem

fun MaterialItem.transformType1(): MaterialBean = TODO("issue 10")
fun MaterialItem.transformType2(): MaterialBean = TODO("issue 10")
fun MaterialItem.transformType3(): MaterialBean = TODO("issue 10")
fun MaterialItem.transformType4(): MaterialBean = TODO("issue 10")
fun GoodsDetail.transformType5(): MaterialBean = TODO("issue 10")
fun MaterialItem.transformType6(): MaterialBean = TODO("issue 10")
fun MaterialItem.transformType7(): MaterialBean = TODO("issue 10")
