/*
 * Loads a material list for the activity and merchant ids taken from the fragment arguments,
 * converts each item by its numeric type into a MaterialBean and hands the list to the base agent.
 * A refresh fetches, transforms, resets selection and processes posters and video first frames,
 * then records the current tab indices. Coming back into view re-runs the transform on the cached
 * model only when a recorded tab index has changed. The whiteboard carries select-all and batch
 * download or forward requests in, and the select-all flag and count text out.
 */
package com.pellalix.material.activity_material.agent

import android.os.Bundle

import androidx.fragment.app.Fragment

import com.dianping.agentsdk.framework.DriverInterface
import com.dianping.agentsdk.framework.PageContainerInterface
import com.dianping.agentsdk.framework.WhiteBoard
import com.pellalix.nicommon.agent.CommonMaterialAgent
import com.pellalix.nicommon.agent.transformType1
import com.pellalix.nicommon.agent.transformType2
import com.pellalix.nicommon.agent.transformType3
import com.pellalix.nicommon.agent.transformType4
import com.pellalix.nicommon.agent.transformType5
import com.pellalix.nicommon.agent.transformType6
import com.pellalix.nicommon.agent.transformType7
import com.pellalix.viewmodel.business.bean.MaterialBean
import com.pellalix.viewmodel.business.bean.MaterialCountBean
import com.pellalix.viewmodel.business.model.HttpResult
import com.pellalix.viewmodel.business.model.MaterialListModel

import app.core.base.config.EnvConfig
import app.core.base.config.PlatformConfig
import app.core.data.remote.repository.MaterialRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ActivityMaterialListAgent(fragment: Fragment?, bridge: DriverInterface?, pageContainer: PageContainerInterface<*>?) : CommonMaterialAgent(fragment, bridge, pageContainer) {
    /**
     * Last successfully fetched model. It is reused by onSupportVisible without refetching, and
     * stays null until the first successful fetch, in which case a transform yields an empty list.
     */
    private var mMaterialListModel: MaterialListModel? = null

    // 当前Tab位置
    private var mBrandTabIndex: Int = -1
    /**
     * -1 means no transform has finished yet. Both indices are set at the end of
     * transformMaterialAndRefreshUI and compared in onSupportVisible.
     */
    private var mItemTabIndex: Int = -1

    /**
     * Whiteboard keys: the select-all list key and the two batch keys are subscribed to in
     * onCreate, while Key_Select_All and Key_Select_Count are written by refreshAllUI.
     */
    companion object {
        const val Key_Select_All_Material_List = "Key_Select_All_Material_List"
        const val Key_Select_Count = "Key_Select_Count";
        const val Key_Select_All = "Key_Select_All"

        const val Key_Batch_Download = "Key_Batch_Download"
        const val Key_Batch_Forward = "Key_Batch_Forward"
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        enableRefresh = true
        onRefreshListener()

        // 全选
        whiteBoard?.getObservable(Key_Select_All_Material_List)?.subscribe {
            // Only String emissions trigger select-all. The selection is then reset with index -1
            // and a blank bean, the same call made after a transform.
            if (it is String) {
                selectAll()
                onItemSelect(-1, MaterialBean())
            }
        }?.let { mSubscriptionList.add(it) }

        // 批量下载
        whiteBoard?.getObservable(Key_Batch_Download)?.subscribe {
            // `is Any` holds for every non-null emission.
            if (it is Any) {
                batchDownload()
            }
        }?.let { mSubscriptionList.add(it) }

        // 批量转发
        whiteBoard?.getObservable(Key_Batch_Forward)?.subscribe {
            if (it is Any) {
                batchShare()
            }
        }?.let { mSubscriptionList.add(it) }
    }

    override fun onRefreshListener() {
        super.onRefreshListener()
        launch {
            // A missing bundle or key falls back to an empty id, and the fetch still runs.
            val activityId = fragment.arguments?.getString("activityId") ?: ""
            val merchantId = fragment.arguments?.getString("merchantId") ?: ""
            val response = MaterialRepository
                .fetchMaterialList(
                    activityId,
                    merchantId
                )
            // On failure the previous model and displayed list are left unchanged.
            if (response.isSuccess()) {
                mMaterialListModel = response.result
                transformMaterialAndRefreshUI(mMaterialListModel)
            }
        }
    }

    override fun onSupportVisible() {
        launch {
            val brandTabIndex = EnvConfig.getTabIndex()
            val itemTabIndex = PlatformConfig.getTabIndex()

            // 已记录的Tab位置发生变化时重新转换素材
            if ((-1 != mBrandTabIndex && mBrandTabIndex != brandTabIndex) || (-1 != mItemTabIndex && mItemTabIndex != itemTabIndex)) {
                transformMaterialAndRefreshUI(mMaterialListModel)
            }
        }
    }

    private suspend fun transformMaterialAndRefreshUI(model: MaterialListModel?) {
        val materialBeanList = ArrayList<MaterialBean>()

        // Mapping runs off the main thread. The list is filled inside the block and only read
        // after withContext returns.
        withContext(Dispatchers.Default) {
            model?.materialList?.let { list ->
                for (material in list) {
                    // A null type becomes 0, which matches no branch and is skipped, as is any
                    // type outside 1–7. Type 5 converts goodsDetail and is skipped when that is
                    // null.
                    when (material.type ?: 0) {
                        1 -> {
                            materialBeanList.add(material.transformType1())
                        }
                        2 -> {
                            materialBeanList.add(material.transformType2())
                        }
                        3 -> {
                            materialBeanList.add(material.transformType3())
                        }
                        4 -> {
                            materialBeanList.add(material.transformType4())
                        }
                        5 -> {
                            material.goodsDetail?.let {
                                materialBeanList.add(it.transformType5())
                            }
                        }
                        6 -> {
                            materialBeanList.add(material.transformType6())
                        }
                        7 -> {
                            materialBeanList.add(material.transformType7())
                        }
                    }
                }
            }
        }

        // The list is set before the selection reset and the poster and video processing, which
        // presumably work on that list.
        setMaterialBeanList(materialBeanList)
        onItemSelect(-1, MaterialBean())

        processingVideoFirstFrame()
        processingPoster()

        // Indices are read afresh here, not taken from onSupportVisible, so they match the state
        // this transform saw.
        mBrandTabIndex = EnvConfig.getTabIndex()
        mItemTabIndex = PlatformConfig.getTabIndex()
    }

    override fun refreshAllUI() {
        updateAgentCell()
        // Example: 3 of 5 selected gives "全选3/5", with the select-all flag taken from the count
        // bean.
        val materialCountBean = calculationMaterialCount()
        val selectAll = materialCountBean.isSelectAll
        val selectCount = materialCountBean.selectCount
        val allCount = materialCountBean.allCount

        whiteBoard?.putBoolean(Key_Select_All, selectAll)
        whiteBoard?.putString(Key_Select_Count, "全选$selectCount/$allCount")
    }
}
