package com.pellalix.viewmodel.business.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Activity-scoped: set when a real name was added, so the list page reloads.
 */
class RealNameViewModel : ViewModel() {
    val needRefresh = MutableLiveData<Boolean>()

    fun setNeedRefresh(refresh: Boolean) {
        needRefresh.value = refresh
    }
}
