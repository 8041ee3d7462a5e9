/*
 * Routed address-list screen that inflates its layout, then wires a search box, a search button
 * and an add-address button. Both search triggers hide the keyboard and write the box's text to
 * the whiteBoard under "Search", so the query reaches the rest of the page through shared state.
 * The add button routes to the path that AddressSettingFragment registers.
 */
package com.pellalix.usercenter.address_list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.appcompat.widget.AppCompatEditText
import app.framework.router.ext.gotoPage
import app.shield.common.util.hideKeyboard
import app.shield.addresslist.AddressListShieldConfig
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.allen.library.SuperButton
import com.dianping.agentsdk.framework.AgentListConfig
import com.pellalix.usercenter.R
import com.evdalin.common.shield.fragment.AbsBaseFragment

@Route(path = "/usercenter/address/list")
class AddressListFragment : AbsBaseFragment() {

    /**
     * Declared for ARouter Autowired injection under the key orderGroupNo, and stays empty if
     * nothing is injected.
     */
    @Autowired(name = "orderGroupNo")
    @JvmField
    var orderGroupNo: String = ""

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setPageTitle("地址列表")

        setAgentContainerView(getAgentContainer())
        // view!! relies on onCreateView having returned a view, which the fragment lifecycle
        // guarantees before onActivityCreated.
        view!!.findViewById<AppCompatEditText>(R.id.et_search_content).setOnEditorActionListener { textView, i, keyEvent ->
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                hideKeyboard(listOf(view?.findViewById<View>(R.id.et_search_content)))
                // A null whiteBoard publishes nothing, while an empty box publishes an empty
                // string.
                whiteBoard?.apply {
                    putString("Search", view!!.findViewById<AppCompatEditText>(R.id.et_search_content).text.toString())
                }
            }
            // Returning false leaves the action unconsumed, so the system's default handling still
            // runs after the query is published.
            return@setOnEditorActionListener false
        }
        view!!.findViewById<SuperButton>(R.id.bt_search).setOnClickListener {
            hideKeyboard(listOf(view?.findViewById<View>(R.id.et_search_content)))
            whiteBoard?.apply {
                putString("Search", view!!.findViewById<AppCompatEditText>(R.id.et_search_content).text.toString())
            }
        }
        view!!.findViewById<SuperButton>(R.id.bt_add_address).setOnClickListener {
            // This path is the route AddressSettingFragment declares, so the tap opens the address
            // form.
            gotoPage("/usercenter/address/add")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val fragmentLayoutId = R.layout.fragment_address_list
        return inflater.inflate(fragmentLayoutId, container, false)
    }

    override fun getAgentListConfigs(): ArrayList<AgentListConfig> =
        arrayListOf(
            AddressListShieldConfig()
        )

    companion object {

    }
}
