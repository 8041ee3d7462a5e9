package app.shield.usercenter.addrealname.agent

import android.content.Context
import app.base.widget.list.cell.SettingItemCell
import com.pellalix.usercenter.add_realname.agent.AddRealNameAgent

/**
 * The real-name list's entry row: 添加实名认证 opens the add page through the agent.
 */
class AddRealNameCellInterface(context: Context, agent: AddRealNameAgent) :
    SettingItemCell(context, "添加实名认证", object : OnClickListener {
        override fun onClick() = agent.addRealName()
    })
