package com.pellalix.niplaceorder.shoppingcart.component

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.pellalix.popup.show_message.NormalDialog
import com.pellalix.popup.show_message.ToastUtil
import com.pellalix.viewmodel.business.api.CartApi
import com.pellalix.viewmodel.business.model.CartItem
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import java.math.BigDecimal
import java.math.RoundingMode

/** The cart page's state: the items as the server lists them and the selected valid ones. */
class ShoppingCartViewModel : ViewModel() {
    private val scope = MainScope()
    private val count = MutableLiveData<Int>()
    private val deleteMode = MutableLiveData<Boolean>()
    private val selectAll = MutableLiveData<Boolean>()
    private val total = MutableLiveData<String>()
    private val discount = MutableLiveData<String>()
    private val selected = HashSet<String>()
    val items = MutableLiveData<List<CartItem>>(emptyList())

    fun getItemCount(): LiveData<Int> = count
    fun getDeleteMode(): LiveData<Boolean> = deleteMode
    fun getSelectAll(): LiveData<Boolean> = selectAll
    fun getTotalPrice(): LiveData<String> = total
    fun getDiscount(): LiveData<String> = discount

    fun isSelected(item: CartItem) = item.id in selected

    fun selectedItems() = items.value!!.filter { it.valid && it.id in selected }

    fun load(done: () -> Unit = {}) = scope.launch {
        val res = CartApi.getCartList()
        if (!res.isSuccess) ToastUtil.show(res.msg)
        publish(if (res.isSuccess) res.result?.list.orEmpty() else items.value!!)
        done()
    }

    fun toggle(item: CartItem) {
        if (!selected.remove(item.id)) selected.add(item.id)
        publish()
    }

    fun toggleDeleteMode(context: Context) {
        deleteMode.value = deleteMode.value != true
    }

    fun toggleSelectAll(context: Context) {
        if (selectAll.value == true) selected.clear() else items.value!!.filter { it.valid }.forEach { selected.add(it.id) }
        publish()
    }

    /** In delete mode deletes the selected items once confirmed; otherwise calls back with them under "items". */
    fun settleOrDelete(context: Context, callback: (Bundle) -> Unit) {
        val chosen = selectedItems()
        if (chosen.isEmpty()) ToastUtil.show("请选择商品")
        else if (deleteMode.value != true) callback(Bundle().apply { putSerializable("items", ArrayList(chosen)) })
        else NormalDialog(context).run {
            setMessage("确定删除选中的${chosen.size}件商品吗？")
            setOnConfirmListener {
                scope.launch {
                    val res = CartApi.deleteCart(chosen.joinToString(",") { it.id })
                    if (res.isSuccess) load() else ToastUtil.show(res.msg)
                }
            }
            showDialog()
        }
    }

    /** What the marked price exceeds the price, times the count. */
    fun discountOf(item: CartItem): BigDecimal = (item.markedPrice - item.price).max(BigDecimal.ZERO) * item.count.toBigDecimal()

    fun money(value: BigDecimal): String = value.setScale(2, RoundingMode.HALF_UP).toPlainString()

    private fun publish(list: List<CartItem> = items.value!!) {
        selected.retainAll(list.filter { it.valid }.map { it.id }.toSet())
        items.value = list
        count.value = list.size
        val chosen = selectedItems()
        selectAll.value = chosen.isNotEmpty() && chosen.size == list.count { it.valid }
        total.value = money(chosen.sumOf { it.price * it.count.toBigDecimal() })
        val off = chosen.sumOf { discountOf(it) }
        discount.value = if (off.signum() > 0) money(off) else ""
    }

    override fun onCleared() = scope.cancel()
}
