/*
 * Builds the list of account-setting rows for a user-center page and handles taps on them.
 * onCreate subscribes to the whiteboard key Key_My_Item. Each matching array it receives stores
 * the two models, rebuilds the rows and asks the cell manager to redraw. The cell made in
 * initCellInterface holds the same mCommonItemList instance, so it sees every rebuild. onItemClick
 * reads the stored models, so the mobile and online-service rows do nothing until the first
 * matching publish.
 */
package com.pellalix.usercenter.my.agent

import android.os.Bundle

import androidx.fragment.app.Fragment

import com.dianping.agentsdk.framework.DriverInterface
import com.dianping.agentsdk.framework.PageContainerInterface
import com.pellalix.usercenter.R
import com.pellalix.usercenter.login.agent.LoginAgent
import com.pellalix.viewmodel.business.bean.CommItemType
import com.pellalix.viewmodel.business.bean.CommonItemBean
import com.pellalix.viewmodel.business.model.DynamicConfigModel
import com.pellalix.viewmodel.business.model.UserInfoResultModel
import com.evdalin.common.shield.agent.NBaseLightAgent

import app.shield.usercenter.my.cell.MyItemCellInterface

import app.common.core.page.startPage
import app.common.core.router.ext.navigate
import app.common.core.text.formatPhone
import app.common.core.web.bundle.builder.buildUrlBundle
import app.shield.config.common.link.manager.LinkConfigManager
import app.common.util.AppInfo as AppInfoUtils
import app.core.resource.util.ResourceUtils as ResUtils

class MyItemAgent(fragment: Fragment?, bridge: DriverInterface?, pageContainer: PageContainerInterface<*>?) : NBaseLightAgent<MyItemCellInterface>(fragment, bridge, pageContainer), MyItemCellInterface.ItemClickListener {
    /**
     * Refilled in place and never reassigned, so the reference held by the cell stays valid.
     */
    private val mCommonItemList = mutableListOf<CommonItemBean>()
    /**
     * Stays null until a matching whiteboard publish; onItemClick checks it before opening the
     * mobile or service pages.
     */
    private var mDynamicConfig: DynamicConfigModel? = null
    private var mUserInfoResultModel: UserInfoResultModel? = null

    companion object {
        /**
         * The value published under this key must be an array holding a UserInfoResultModel at
         * index 0 and a DynamicConfigModel at index 1.
         */
        const val Key_My_Item = "Key_My_Item"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val subscription = whiteBoard?.getObservable(Key_My_Item)
            ?.subscribe { obj: Any? ->
                if (obj is Array<*>) {
                    // A null or wrongly typed slot skips the event and leaves the current rows and
                    // models unchanged.
                    if (obj[0] != null && obj[1] != null && obj[0] is UserInfoResultModel && obj[1] is DynamicConfigModel) {
                        // The phone text below is a fixed placeholder label when the stored phone
                        // is null or empty; otherwise it is the phone passed through formatPhone.
                        mDynamicConfig = obj[1] as DynamicConfigModel?
                        mUserInfoResultModel = obj[0] as UserInfoResultModel?
                        val phone =
                            if (mUserInfoResultModel?.item?.phone.isNullOrEmpty()) "修改" else mUserInfoResultModel?.item?.phone!!.formatPhone()
                        val color333333 = ResUtils.getColor(R.color.color333333)
                        val color999999 = ResUtils.getColor(R.color.color999999)
                        // Rows go into a local list first, so mCommonItemList changes in a single
                        // clear-and-fill step. The order of the adds is the display order.
                        val commonItemList = mutableListOf<CommonItemBean>()
                        commonItemList.add(
                            CommonItemBean(0, "绑定手机号", color333333, phone, 0, color999999, true, CommItemType.BIND_MOBILE)
                        )
                        commonItemList.add(
                            CommonItemBean(0, "隐私设置", color333333, "", 0, color999999, true, CommItemType.PRIVACY)
                        )
                        // With this row the list has seven rows; without it, six.
                        if (LoginAgent.canCancelAccount()) {
                            commonItemList.add(
                                CommonItemBean(0, "账户注销", color333333, "", 0, color999999, true, CommItemType.ACCOUNT_CANCELLATION)
                            )
                        }
                        commonItemList.add(
                            CommonItemBean(0, "服务协议", color333333, "", 0, color999999, true, CommItemType.USER_URL)
                        )
                        commonItemList.add(
                            CommonItemBean(0, "隐私政策", color333333, "", 0, color999999, true, CommItemType.PRIVACY_URL)
                        )
                        commonItemList.add(
                            CommonItemBean(0, "在线客服", color333333, "", 0, color999999, true, CommItemType.ONLINE_SERVICE)
                        )
                        // This row shows the app version name. Its type reaches only onItemClick's
                        // empty else branch, so tapping it does nothing.
                        commonItemList.add(
                            CommonItemBean(0, "版本号", color333333, AppInfoUtils.getVersionName(), 0, color999999, false, CommItemType.Version)
                        )

                        mCommonItemList.clear()
                        mCommonItemList.addAll(commonItemList)
                        hostCellManager?.notifyCellChanged()
                    }
                }
            }
        if (subscription != null) {
            mSubscriptionList.add(subscription)
        }
    }

    override fun initCellInterface(): MyItemCellInterface {
        // Passes the shared list and this agent as the click listener.
        return MyItemCellInterface(context, mCommonItemList, this)
    }

    override fun onItemClick(commItemType: CommItemType) {
        when (commItemType) {
            CommItemType.BIND_MOBILE -> {
                // Both models come from a whiteboard publish, so a tap before one arrives does
                // nothing.
                if (mDynamicConfig != null && mUserInfoResultModel != null) {
                    this@MyItemAgent.startPage("/usercenter/update_mobile")
                }
            }
            CommItemType.ONLINE_SERVICE -> {
                // A missing config or url gives an empty string, and then no page opens.
                val udesk_url = mDynamicConfig?.item?.url_list?.udesk_url ?: ""
                if (udesk_url.isNotEmpty()) {
                    this@MyItemAgent.startPage("/dynamic/h5", buildUrlBundle(udesk_url))
                }
            }
            CommItemType.PRIVACY -> {
                navigate("/setting/privacy")
            }
            CommItemType.ACCOUNT_CANCELLATION -> {
                navigate("/setting/account_cancellation")
            }
            // The agreement and policy links come from LinkConfigManager and are followed only
            // when non-empty.
            CommItemType.USER_URL -> {
                val url = LinkConfigManager.getInstance().getUserAgreementUrl()
                if (url.isNotEmpty()) {
                    navigate(url)
                }
            }
            CommItemType.PRIVACY_URL -> {
                val url = LinkConfigManager.getInstance().getPrivacyPolicyUrl()
                if (url.isNotEmpty()) {
                    navigate(url)
                }
            }
            else -> {}
        }
    }
}
