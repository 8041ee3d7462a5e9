package com.pellalix.niplaceorder.shoppingcart.agent

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.resource.util.ResourceUtils.getColor
import app.imageutil.loadImage
import com.dianping.agentsdk.framework.DriverInterface
import com.dianping.agentsdk.framework.PageContainerInterface
import com.dianping.agentsdk.framework.SectionCellInterface
import com.evdalin.common.shield.agent.NBaseLightAgent
import com.pellalix.niplaceorder.R
import com.pellalix.niplaceorder.databinding.CellShoppingInvalidItemBinding
import com.pellalix.niplaceorder.shoppingcart.component.ShoppingCartViewModel
import com.pellalix.popup.databinding.DialogBottomDescListBinding
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import lib.common.ui.ext.setIconRes

/** The cart's invalid items, drawn from the page's cart state. */
open class CartInvalidAgent(fragment: Fragment?, bridge: DriverInterface?, pageContainer: PageContainerInterface<*>?) :
    NBaseLightAgent<SectionCellInterface>(fragment, bridge, pageContainer) {
    val vm: ShoppingCartViewModel get() = ViewModelProvider(hostFragment).get(ShoppingCartViewModel::class.java)
    open val valid = false

    override fun onCreate(savedInstanceState: Bundle?) {
        vm.items.observe(hostFragment.viewLifecycleOwner) { updateAgentCell() }
    }

    override fun initCellInterface() = object : SectionCellInterface {
        fun rows() = vm.items.value!!.filter { it.valid == valid }

        override fun getRowCount(sectionIndex: Int) = rows().size

        override fun onCreateView(parent: ViewGroup, viewType: Int): View {
            val root = CellShoppingInvalidItemBinding.inflate(LayoutInflater.from(context), parent, false).root
            if (valid) root.addView(AppCompatTextView(context), 0, LinearLayout.LayoutParams(-2, -2).apply { gravity = Gravity.CENTER_VERTICAL })
            return root
        }

        override fun updateView(view: View, sectionIndex: Int, rowIndex: Int, parent: ViewGroup?) {
            val item = rows()[rowIndex]
            CellShoppingInvalidItemBinding.bind(view).run {
                itemImage.loadImage(item.image)
                itemNameText.text = item.name
                itemSkuText.text = item.sku
                itemPriceText.text = "¥${item.price}"
                countText.text = "x${item.count}"
                if (!valid) return
                itemNameText.setTextColor(getColor(R.color.color333333))
                itemPriceText.setTextColor(getColor(R.color.colorC82519))
                (root.getChildAt(0) as AppCompatTextView).setIconRes(if (vm.isSelected(item)) R.drawable.icon_select_sel else R.drawable.icon_select_nor)
                root.setOnClickListener { vm.toggle(item) }
            }
        }
    }
}

/** The valid items (a tap selects one); loads the cart, reloads it on pull to refresh, shows the discount details. */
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
        DialogBottomDescListBinding.bind(LayoutInflater.from(context).inflate(R.layout.dialog_bottom_desc_list, null)).run {
            tvTitle.text = "优惠明细"
            bt.text = "确定"
            bt.setOnClickListener { dialog.dismiss() }
            recyclerView.layoutManager = LinearLayoutManager(context)
            recyclerView.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                override fun getItemCount() = rows.size
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(AppCompatTextView(context)) {}
                override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                    (holder.itemView as AppCompatTextView).text = rows[position]
                }
            }
            dialog.setContentView(root)
        }
        dialog.window?.run {
            setGravity(Gravity.BOTTOM)
            setLayout(-1, -2)
        }
        dialog.show()
    }
}
