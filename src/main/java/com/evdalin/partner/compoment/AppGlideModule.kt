/*
 * Sets Glide's app-wide defaults: errors-only logging, a 300 MiB disk cache in the app's internal
 * cache directory, and ARGB_8888 decoding with center-crop on every request, with manifest module
 * parsing turned off.
 */
package com.evdalin.partner.compoment

import android.content.Context
import android.util.Log
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory
import com.bumptech.glide.load.resource.bitmap.CenterCrop

@GlideModule
class AppGlideModule : com.bumptech.glide.module.AppGlideModule() {

    override fun applyOptions(context: Context, builder: GlideBuilder) {
        // only log errors
        builder.setLogLevel(Log.ERROR)

        //磁盘缓存
        val diskCacheSize = 300 * 1024 * 1024

        // 300 * 1024 * 1024 = 314,572,800 bytes, which is still within Int range before toLong()
        // is applied.
        builder.setDiskCache(InternalCacheDiskCacheFactory(context, diskCacheSize.toLong()))
        builder.setDefaultRequestOptions(RequestOptions().format(DecodeFormat.PREFER_ARGB_8888).transform(CenterCrop()))
    }

    override fun isManifestParsingEnabled(): Boolean {
        return false //禁止 Manifest 解析
    }
}
