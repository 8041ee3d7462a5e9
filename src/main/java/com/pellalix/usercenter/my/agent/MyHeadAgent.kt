/*
 * Listens on the whiteBoard key that MyCommonAgent writes and keeps the item of the
 * UserInfoResultModel at index 0 of the array. It then redraws a single header row from
 * CellMyHeadBinding. The row is hidden until the first item arrives, and later publications
 * replace it.
 */
package com.pellalix.usercenter.my.agent

import android.os.Bundle
import android.view.*
import androidx.fragment.app.Fragment
import app.imageutil.loadImage
import com.dianping.agentsdk.framework.*
import com.evdalin.common.shield.agent.NBaseLightAgent
import com.pellalix.usercenter.databinding.CellMyHeadBinding
import com.pellalix.viewmodel.business.model.*

/** Avatar, nickname, platform and order counts of the shared user detail. */
class MyHeadAgent(fragment: Fragment?, bridge: DriverInterface?, pageContainer: PageContainerInterface<*>?) :
    NBaseLightAgent<SectionCellInterface>(fragment, bridge, pageContainer) {
    private var item: UserInfoItem? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Values that are not an array, hold something else at index 0 or carry a null item are
        // ignored, leaving the previous item shown.
        whiteBoard?.getObservable(MyItemAgent.Key_My_Item)?.subscribe { obj: Any? ->
            ((obj as? Array<*>)?.get(0) as? UserInfoResultModel)?.item?.let {
                item = it
                hostCellManager?.notifyCellChanged()
            }
        }?.let { mSubscriptionList.add(it) }
    }

    override fun initCellInterface(): SectionCellInterface = object : SectionCellInterface {
        // No row is shown while item is null.
        override fun getRowCount(sectionIndex: Int) = if (item == null) 0 else 1
        override fun onCreateView(parent: ViewGroup, viewType: Int): View =
            CellMyHeadBinding.inflate(LayoutInflater.from(context), parent, false).root

        override fun updateView(view: View, sectionIndex: Int, rowIndex: Int, parent: ViewGroup?) {
            val user = item ?: return
            CellMyHeadBinding.bind(view).apply {
                ivAvatar.loadImage(user.avatar)
                tvNickname.text = user.nickname
                tvPlatform.text = user.platform
                // Null counts show as 0; for example, waitPay null gives "0".
                tvDfkCount.text = "${user.waitPay ?: 0}"
                tvDfhCount.text = "${user.waitDeliver ?: 0}"
                tvYfhCount.text = "${user.delivered ?: 0}"
                tvJhzCount.text = "${user.collecting ?: 0}"
                tvShCount.text = "${user.afterSale ?: 0}"
            }
        }
    }
}
