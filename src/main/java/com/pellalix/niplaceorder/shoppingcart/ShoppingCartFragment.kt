/*
 * Shows the shopping cart list behind the route "/shopping_cart/list". A fragment-scoped
 * ShoppingCartViewModel exposes five streams (count, delete mode, select-all, total, discount).
 * Each stream is drawn into the view binding, and every button click goes back to that view model.
 * The item count is also pushed into an activity-scoped CartViewModel. Calls must run in order:
 * onCreateView inflates the layout, onViewCreated sets mBinding, then onActivityCreated uses
 * mBinding to wire observers and listeners.
 */
package com.pellalix.niplaceorder.shoppingcart

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.dianping.agentsdk.framework.AgentListConfig
import com.pellalix.niplaceorder.R
import com.pellalix.niplaceorder.databinding.FragmentShoppingCartBinding
import com.pellalix.niplaceorder.shoppingcart.component.ShoppingCartViewModel
import com.pellalix.viewmodel.business.viewmodel.CartViewModel
import com.evdalin.common.shield.fragment.AbsBaseFragment
import lib.common.shield.config.CartAgentListConfig
import app.core.resource.util.ResourceUtils.getColor as getResColor
import lib.common.ui.ext.setIconRes
import lib.router.navigation.ext.navigateBack
import lib.router.navigation.ext.navigateTo
import me.gujun.android.span.span

@Route(path = "/shopping_cart/list")
class ShoppingCartFragment : AbsBaseFragment() {

    /**
     * Scoped to this fragment and created on first access, so its state is kept only for this
     * fragment.
     */
    private val shoppingCartViewModelLazy = lazy { ViewModelProvider(this).get(ShoppingCartViewModel::class.java) }

    /**
     * Scoped to the host activity, so any fragment of the same activity that asks for
     * CartViewModel gets this same instance.
     */
    private val cartViewModelLazy = lazy { ViewModelProvider(requireActivity()).get(CartViewModel::class.java) }

    private val cartViewModel by cartViewModelLazy

    private val shoppingCartViewModel by shoppingCartViewModelLazy

    /**
     * Assigned in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var mBinding: FragmentShoppingCartBinding

    /**
     * Observers use viewLifecycleOwner, so they stop when the view is destroyed and are not added
     * twice when the view is recreated.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        shoppingCartViewModel.getItemCount().observe(viewLifecycleOwner, this::updateItemCount)
        shoppingCartViewModel.getDeleteMode().observe(viewLifecycleOwner, this::updateDeleteMode)
        shoppingCartViewModel.getSelectAll().observe(viewLifecycleOwner, this::updateSelectAll)
        shoppingCartViewModel.getTotalPrice().observe(viewLifecycleOwner, this::updateTotalPrice)
        shoppingCartViewModel.getDiscount().observe(viewLifecycleOwner, this::updateDiscount)
        mBinding.tvManage.setOnClickListener(this::onEditClick)
        mBinding.tvSelectAll.setOnClickListener(this::onSelectAllClick)
        mBinding.btManager.setOnClickListener(this::onSettleClick)
        // The list's agents are placed into the layout's recyclerView.
        setAgentContainerView(FragmentShoppingCartBinding.bind(requireView()).recyclerView)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        val binding = FragmentShoppingCartBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding = FragmentShoppingCartBinding.bind(view)
        val bundle = arguments
        // A missing bundle or missing key both yield true (null != false is true); only an
        // explicit false gives false.
        val notFromHome = bundle?.getBoolean("CART_LIST_NOT_FROM_HOME", true) != false
        setTitle("购物车")
        setNotFromHome(notFromHome)
        mBinding.btHome.setOnClickListener(this::onNavigateClick)
    }

    /**
     * Supplies one agent config, so the list is built from CartAgentListConfig alone.
     */
    override fun getAgentListConfigs(): ArrayList<AgentListConfig> {
        val cells = arrayListOf<AgentListConfig>()
        cells.add(CartAgentListConfig())
        return cells
    }

    /**
     * The shared CartViewModel gets every count, including zero. A count of 3 shows "共 3 件商品" and
     * hides the empty layout; 0 or less shows the empty layout.
     */
    private fun updateItemCount(integer: Int) {
        cartViewModel.updateCount(integer)
        mBinding.run {
            if (integer > 0) {
                tvAllCount.text = "共 ${if (integer == 0) "--" else integer} 件商品"
                flMask.visibility = View.GONE
                layoutEmpty.visibility = View.GONE
            } else {
                flMask.visibility = View.GONE
                layoutEmpty.visibility = View.VISIBLE
            }
        }
    }

    /**
     * The same btManager serves as delete or settle; only its label changes here, and the
     * click always goes to onSettleClick.
     */
    private fun updateDeleteMode(deleteStatus: Boolean) {
        // Delete mode turns off pull-to-refresh and hides the money row, so only the delete action
        // remains.
        mBinding.run {
            if (deleteStatus) {
                smartRefresh.setEnableRefresh(false)
                llMoneyRoot.visibility = View.GONE
                tvManage.text = "完成"
                btManager.text = "删除"
            } else {
                smartRefresh.setEnableRefresh(true)
                llMoneyRoot.visibility = View.VISIBLE
                tvManage.text = "管理"
                btManager.text = "结算"
            }
        }
    }

    private fun updateSelectAll(selectAll: Boolean) {
        mBinding.run {
            if (selectAll) {
                tvSelectAll.setIconRes(R.drawable.icon_select_sel)
            } else {
                tvSelectAll.setIconRes(R.drawable.icon_select_nor)
            }
        }
    }

    /**
     * Only the "¥amount" part gets the color argument; the amount string is shown as received,
     * with no formatting here.
     */
    private fun updateTotalPrice(allMoney: String) {
        val string = span {
            span("合计: ")
            span("\u00A5$allMoney") {
                a(getResColor(R.color.colorC82519))
            }
        }
        string.a()
        mBinding.tvAllPrice.text = string
    }

    /**
     * An empty string hides the details layout; for "5.00" it shows "已优惠 ¥5.00".
     */
    private fun updateDiscount(discountMoney: String) {
        mBinding.run {
            if (discountMoney.isEmpty()) {
                layoutDetails.visibility = View.GONE
            } else {
                tvDiscount.text = "已优惠 ¥$discountMoney"
                layoutDetails.visibility = View.VISIBLE
            }
        }
    }

    /**
     * The label and refresh state change only through the getDeleteMode observer, not here.
     */
    private fun onEditClick(view: View?) {
        shoppingCartViewModel.toggleDeleteMode(requireContext())
    }

    private fun onSelectAllClick(view: View?) {
        shoppingCartViewModel.toggleSelectAll(requireContext())
    }

    /**
     * The callback's argument is passed on as the payload for the order confirm route.
     */
    private fun onSettleClick(view: View?) {
        shoppingCartViewModel.settleOrDelete(requireContext()) {
            navigateTo("/order/confirm", it)
        }
    }

    private fun onNavigateClick(view: View?) {
        navigateBack()
    }

    companion object
}
