package com.pellalix.viewmodel.business.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Activity-scoped: tells the web page that a real name was added from it.
 */
class WebViewViewModel : ViewModel() {
    val realNameAdded = MutableLiveData<Boolean>()

    fun notifyRealNameAdded() {
        realNameAdded.value = true
    }
}
