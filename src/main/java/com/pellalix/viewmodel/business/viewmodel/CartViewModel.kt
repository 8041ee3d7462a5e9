package com.pellalix.viewmodel.business.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Activity-scoped: the cart item count, for whoever shows it outside the cart page.
 */
class CartViewModel : ViewModel() {
    val count = MutableLiveData(0)

    fun updateCount(count: Int) {
        this.count.value = count
    }
}
