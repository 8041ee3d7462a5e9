// Stand-in for Shield (Dianping agent framework): the page's key-value board; observers get the current value, then every put.
package com.dianping.agentsdk.framework

import rx.Observable
import rx.subjects.BehaviorSubject
import java.io.Serializable

class WhiteBoard {
    private val subjects = HashMap<String, BehaviorSubject<Any?>>()

    private fun subject(key: String) = subjects.getOrPut(key) { BehaviorSubject.create() }

    fun getObservable(key: String): Observable<Any?> = subject(key)

    fun putString(key: String, value: String?) = subject(key).onNext(value)
    fun putBoolean(key: String, value: Boolean) = subject(key).onNext(value)
    fun putSerializable(key: String, value: Serializable?) = subject(key).onNext(value)
}
