package app.ubt

import android.util.Log
import com.obrerex.ubt.UbtManger

object UbtLogger {
    
    /**
     * 打印调试日志
     * @param msg 日志内容
     * @param tag 日志TAG，默认为UBT-Debug
     * @param e 是否为错误日志，默认为false(普通日志)
     */
    fun log(msg: String, tag: String = "UBT-Debug", e: Boolean = false) {
        // Nothing is written unless UbtManger reports debug mode; e picks the error level over
        // info.
        val config = UbtManger.isDebug()
        if (config) {
            if (e) {
                Log.e(tag, msg)
            } else {
                Log.i(tag, msg)
            }
        }
    }
}
