/*
 * Loads a small key-value map stored as "key:value" lines. It prefers a file under a directory on
 * shared external storage and falls back to one in the app's private files directory. getCache
 * reads whichever file it chose and fills blank keys from a CacheProvider when asked. It returns
 * the map at once, then saves it on a background IO coroutine: to the file it read only if
 * defaults were added, and to the shared location whenever storage permission is held. readCache
 * and writeCache define the line format.
 */
package com.obrerex.ubt.util

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import androidx.core.content.ContextCompat
import app.ubt.UbtLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.io.File
import java.io.PrintWriter

object LightCacheUtil {
    /**
     * The returned HashMap is the same object that the background job later writes out, so
     * changing it before that job runs changes what is saved.
     */
    fun getCache(
        context: Context, fileName: String, dirName: String, callback: CacheProvider
    ): Map<String, String> {
        if (fileName.isEmpty()) {
            throw IllegalArgumentException("fileName 不能为空")
        } else if (dirName.isEmpty()) {
            throw IllegalArgumentException("dirName 不能为空")
        }
        var existFile: File? = null
        val hasPermission = hasStoragePermission(context)
        if (hasPermission) {
            // The shared file is chosen only if it already exists and is not a directory.
            File(Environment.getExternalStorageDirectory(), "$dirName/$fileName").apply {
                if (exists() && !isDirectory) {
                    existFile = this
                }
            }
        }
        // Fall back to the app-private copy when the shared file is not usable
        if (existFile == null) {
            // The fallback path uses fileName alone, without dirName. If no file exists there,
            // readCache yields an empty map.
            existFile = File(context.filesDir, fileName)
        }
        val cache = readCache(existFile)
        UbtLogger.log(
            "origin $fileName : " + cache.entries.joinToString(
                ","
            ) { "${it.key}:${it.value}" })
        val supplementary = HashMap<String, String>()
        if (callback.shouldFillMissing) {
            callback.keys.forEach {
                // A key counts as missing when it is absent or mapped to "". For example, the line
                // "token:" reads as token→"" and is then replaced by the default.
                cache[it].apply {
                    if (isNullOrEmpty()) {
                        supplementary[it] = callback.getDefaultValue(it)
                    }
                }
            }
            if (supplementary.isNotEmpty()) {
                cache.putAll(supplementary)
            }
        }
        UbtLogger.log(
            "current $fileName : " + cache.entries.joinToString(
                ","
            ) { "${it.key}:${it.value}" })
        GlobalScope.launch(Dispatchers.IO) {
            // This file is rewritten with the whole cache only when a key was missing.
            if (supplementary.isNotEmpty()) writeCache(existFile, cache)
            if (!hasPermission) {
                UbtLogger.log("lack storage permission！")
            } else {
                try {
                    val file = File(Environment.getExternalStorageDirectory(), "$dirName/$fileName")
                    // A regular file already at the target is deleted, so the shared copy is
                    // rewritten from scratch rather than appended to.
                    if (!file.isDirectory) {
                        file.delete()
                    }
                    // Anything that is not a directory but sits where the parent folder should be
                    // is removed, so that mkdirs can build the folder chain.
                    file.parentFile?.apply {
                        if (!isDirectory) {
                            delete()
                        }
                        if (!exists()) {
                            mkdirs()
                        }
                    }
                    if (!file.exists()) {
                        file.createNewFile()
                    }
                    UbtLogger.log("path is ${file.absolutePath}")
                    writeCache(file, cache)
                } catch (err: Throwable) {
                    UbtLogger.log("create file error $fileName : $err")
                }
            }
        }
        return cache
    }

    fun writeCache(cacheFile: File, cache: HashMap<String, String>) {
        // An empty map writes nothing, so any existing file stays as it is.
        if (cache.isEmpty()) return
        if (cacheFile.isDirectory) {
            cacheFile.delete()
        }
        if (!cacheFile.exists()) {
            cacheFile.parentFile?.apply {
                if (!isDirectory) {
                    delete()
                }
                if (!exists()) {
                    mkdirs()
                }
            }
            cacheFile.createNewFile()
        }
        // bufferedWriter truncates the file and writes UTF-8. use closes the writer, which flushes
        // the lines.
        PrintWriter(cacheFile.bufferedWriter()).use { out ->
            cache.entries.forEach {
                out.println("${it.key}:${it.value}")
            }
        }
    }

    /**
     * Each trimmed, non-blank line is split on ":". "a:b" gives a→b, and "a" with no colon gives
     * a→"". A later duplicate key overwrites an earlier one.
     */
    fun readCache(cacheFile: File): HashMap<String, String> {
        val cache = HashMap<String, String>()
        if (cacheFile.exists()) {
            cacheFile.readLines().forEach {
                it.trim().apply {
                    if (length > 0) {
                        this.split(":").apply {
                            cache[this[0]] = getOrNull(1) ?: ""
                        }
                    }
                }
            }
        }
        return cache
    }

    /**
     * Below API 23, permissions are granted at install time, so the method returns true. From API
     * 23 on, holding either the read or the write permission is enough.
     */
    fun hasStoragePermission(context: Context): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return !isPermissionDenied(
                context, Manifest.permission.READ_EXTERNAL_STORAGE
            ) || !isPermissionDenied(
                context, Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        }
        return true
    }

    fun isPermissionDenied(context: Context, permission: String): Boolean {
        return ContextCompat.checkSelfPermission(
            context, permission
        ) == PackageManager.PERMISSION_DENIED
    }

    /**
     * getDefaultValue is called only when shouldFillMissing is true, and only for listed keys
     * whose value is absent or empty.
     */
    interface CacheProvider {
        val keys: List<String>
        val shouldFillMissing: Boolean
        fun getDefaultValue(key: String): String
    }
}
