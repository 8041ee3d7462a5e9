package com.pellalix.niplaceorder.shoppingcart.component

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class ShoppingCartViewModel : ViewModel() {
    private val count = MutableLiveData<Int>()
    private val deleteMode = MutableLiveData<Boolean>()
    private val selectAll = MutableLiveData<Boolean>()
    private val total = MutableLiveData<String>()
    private val discount = MutableLiveData<String>()

    fun j(): LiveData<Int> = count
    fun h(): LiveData<Boolean> = deleteMode
    fun q(): LiveData<Boolean> = selectAll
    fun f(): LiveData<String> = total
    fun i(): LiveData<String> = discount

    fun a(context: Context): Unit = TODO("issue 9")
    fun c(context: Context): Unit = TODO("issue 9")
    fun a(context: Context, callback: (Bundle) -> Unit): Unit = TODO("issue 9")
}
