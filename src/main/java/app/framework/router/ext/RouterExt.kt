/*
 * Fragment and agent shortcuts into Router; startAddRealName always opens the fixed real-name
 * certification route.
 */
package app.framework.router.ext

import androidx.fragment.app.Fragment
import app.shared.core.route.navigation.Router
import com.evdalin.common.shield.agent.NBaseLightAgent

fun Fragment.gotoPage(path: String) = Router.navigate(this, path)

fun NBaseLightAgent<*>.startAddRealName() = Router.navigate(this, "/usercenter/certification/add")
