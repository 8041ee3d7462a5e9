package com.pellalix.nicommon.agent

import android.media.MediaMetadataRetriever
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.clipboard.ClipboardHelper
import app.core.data.remote.repository.DownloadRepository
import app.core.util.share.ShareUtil
import app.media.player.ArtPlayerImageLoader
import app.media.player.PlayerViewContainer
import com.dianping.agentsdk.framework.DriverInterface
import com.dianping.agentsdk.framework.PageContainerInterface
import com.evdalin.common.R
import com.evdalin.common.shield.agent.NBaseLightAgent
import com.pellalix.popup.show_message.ToastUtil
import com.pellalix.viewmodel.business.bean.MaterialBean
import com.pellalix.viewmodel.business.bean.MaterialCountBean
import com.pellalix.viewmodel.business.bean.MaterialVideo
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Base agent of the material lists: selection and counts, batch download and forward, video frames, posters, viewer. */
open class CommonMaterialAgent(fragment: Fragment?, bridge: DriverInterface?, pageContainer: PageContainerInterface<*>?) :
    NBaseLightAgent<MaterialCell>(fragment, bridge, pageContainer) {
    private val materials = ArrayList<MaterialBean>()
    private val refreshLayout get() = fragment.view?.findViewById<SmartRefreshLayout>(R.id.smart_refresh)

    var enableRefresh = false
        set(value) {
            field = value
            refreshLayout?.setEnableRefresh(value)
        }

    override fun initCellInterface() = MaterialCell(context, materials, this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        refreshLayout?.setEnableRefresh(enableRefresh)?.setOnRefreshListener {
            onRefreshListener()
            it.finishRefresh()
        }
    }

    open fun onRefreshListener() {}

    open fun refreshAllUI() = updateAgentCell()

    /** Selects every material, or none when all are selected. */
    fun selectAll() {
        val all = calculationMaterialCount().isSelectAll
        materials.forEach { it.isSelect = !all }
    }

    fun onItemSelect(position: Int, bean: MaterialBean) {
        if (position >= 0) bean.isSelect = !bean.isSelect
        refreshAllUI()
    }

    fun batchDownload() {
        val urls = selected()?.flatMap { it.pictures } ?: return
        launch { ToastUtil.showToast(if (download(urls) != null) "下载成功" else "下载失败") }
    }

    fun batchShare() {
        val beans = selected() ?: return
        ClipboardHelper.copyToClipboard(beans.map { it.text }.filter { it.isNotEmpty() }.joinToString("\n"))
        launch {
            val paths = download(beans.flatMap { it.pictures })
            if (paths == null) ToastUtil.showToast("下载失败") else ShareUtil.instance.share(context, paths)
        }
    }

    fun setMaterialBeanList(list: ArrayList<MaterialBean>) {
        materials.clear()
        materials.addAll(list)
    }

    suspend fun processingVideoFirstFrame() {
        for (bean in materials.filter { it.videoUrl.isNotEmpty() }) {
            bean.video = MaterialVideo().apply {
                material = bean.videoUrl
                firstVideoFrame = withContext(Dispatchers.IO) {
                    val retriever = MediaMetadataRetriever()
                    runCatching { retriever.setDataSource(material, HashMap()); retriever.frameAtTime }.getOrNull().also { retriever.release() }
                }
            }
        }
        refreshAllUI()
    }

    /** Type 4 gets the activity poster for the share mode, type 6 the product poster for the share platform. */
    suspend fun processingPoster() {
        for (bean in materials.filter { it.type == 4 || it.type == 6 }) {
            bean.posterUrl = if (bean.type == 4) bean.posterUrlByEnv() else bean.posterUrlByPlatform()
        }
        refreshAllUI()
    }

    fun calculationMaterialCount(): MaterialCountBean {
        val count = materials.count { it.isSelect }
        return MaterialCountBean(materials.isNotEmpty() && count == materials.size, count, materials.size)
    }

    fun showImages(bean: MaterialBean, index: Int) {
        val urls = bean.pictures
        val listener = if (bean.type == 6) CenterContentListener6(urls) else CenterContentListener4(urls)
        l.b.a.b(context, urls, index, ArtPlayerImageLoader(), PlayerViewContainer(listener), listener::onSaveImage).show()
    }

    private fun selected() = materials.filter { it.isSelect }.ifEmpty {
        ToastUtil.showToast("请选择素材")
        null
    }

    private suspend fun download(urls: List<String>): List<String>? {
        val paths = urls.map { ShareUtil.instance.pathFor(it) }
        return paths.takeIf { urls.indices.all { DownloadRepository.instance.download(urls[it], paths[it]) } }
    }
}

/** The images a material shows: its own, then its poster. */
val MaterialBean.pictures get() = images + listOf(posterUrl).filter { it.isNotEmpty() }
