package com.pellalix.niplaceorder.shoppingcart.agent

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import app.core.resource.util.ResourceUtils
import app.imageutil.loadImage
import com.dianping.agentsdk.framework.SectionCellInterface
import com.pellalix.niplaceorder.R
import com.pellalix.niplaceorder.databinding.CellShoppingInvalidItemBinding
import com.pellalix.niplaceorder.shoppingcart.component.ShoppingCartViewModel
import lib.common.ui.ext.setIconRes

/**
 * The cart's valid or invalid items, one row each; a valid row has a select box in front and a tap selects it.
 */
class CartItemCell(private val vm: ShoppingCartViewModel, private val valid: Boolean) : SectionCellInterface {
    private fun rows() = vm.items.value.orEmpty().filter { it.valid == valid }

    override fun getRowCount(sectionIndex: Int): Int = rows().size

    override fun onCreateView(parent: ViewGroup, viewType: Int): View {
        val root = CellShoppingInvalidItemBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
        if (valid) {
            root.addView(AppCompatTextView(parent.context), 0,
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    gravity = Gravity.CENTER_VERTICAL
                    rightMargin = root.paddingLeft
                })
        }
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
            itemNameText.setTextColor(ResourceUtils.getColor(R.color.color333333))
            itemPriceText.setTextColor(ResourceUtils.getColor(R.color.colorC82519))
            (root.getChildAt(0) as AppCompatTextView).setIconRes(if (vm.isSelected(item)) R.drawable.icon_select_sel else R.drawable.icon_select_nor)
            root.setOnClickListener { vm.toggle(item) }
        }
    }
}
