package com.pellalix.niplaceorder.shoppingcart.agent

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dianping.agentsdk.framework.DriverInterface
import com.dianping.agentsdk.framework.PageContainerInterface
import com.evdalin.common.shield.agent.NBaseLightAgent
import com.pellalix.niplaceorder.R
import com.pellalix.niplaceorder.shoppingcart.component.ShoppingCartViewModel
import com.pellalix.popup.databinding.DialogBottomDescListBinding
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/** The invalid items, drawn from the page's cart state. */
open class CartInvalidAgent(fragment: Fragment?, bridge: DriverInterface?, pageContainer: PageContainerInterface<*>?) :
    NBaseLightAgent<CartItemCell>(fragment, bridge, pageContainer) {
    val vm: ShoppingCartViewModel get() = ViewModelProvider(hostFragment).get(ShoppingCartViewModel::class.java)

    open val valid = false

    override fun initCellInterface() = CartItemCell(vm, valid)

    override fun onCreate(savedInstanceState: Bundle?) {
        vm.items.observe(hostFragment.viewLifecycleOwner) { updateAgentCell() }
    }
}

/** The valid items: loads the cart, reloads it on pull to refresh, and shows the selection's discount details. */
class CartItemAgent(fragment: Fragment?, bridge: DriverInterface?, pageContainer: PageContainerInterface<*>?) :
    CartInvalidAgent(fragment, bridge, pageContainer) {
    override val valid = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val page = hostFragment.requireView()
        val refresh = page.findViewById<SmartRefreshLayout>(R.id.smart_refresh)
        refresh.setOnRefreshListener { vm.load { refresh.finishRefresh() } }
        page.findViewById<View>(R.id.bt_discount_details).setOnClickListener { showDiscounts() }
        vm.load()
    }

    private fun showDiscounts() {
        val rows = vm.selectedItems().map { "${it.name}  -¥${vm.money(vm.discountOf(it))}" }
        val dialog = Dialog(context)
        val binding = DialogBottomDescListBinding.bind(LayoutInflater.from(context).inflate(R.layout.dialog_bottom_desc_list, null))
        binding.tvTitle.text = "优惠明细"
        binding.bt.text = "确定"
        binding.bt.setOnClickListener { dialog.dismiss() }
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = rows.size
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(AppCompatTextView(parent.context)) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                (holder.itemView as AppCompatTextView).text = rows[position]
            }
        }
        dialog.setContentView(binding.root)
        dialog.window?.run {
            setGravity(Gravity.BOTTOM)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        dialog.show()
    }
}
