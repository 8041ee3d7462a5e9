/*
 * Agent helpers for pages. startPage hands the path and optional bundle to Router. finishPage pops
 * the container fragment only when it is a SupportFragment, and otherwise does nothing.
 */
package app.common.core.page

import android.os.Bundle
import app.shared.core.route.navigation.Router
import com.evdalin.common.shield.agent.NBaseLightAgent
import me.yokeyword.fragmentation.SupportFragment

fun NBaseLightAgent<*>.startPage(path: String, bundle: Bundle? = null) = Router.navigate(this, path, bundle)

/** Closes the page this agent sits in. */
fun NBaseLightAgent<*>.finishPage() {
    (containerFragment as? SupportFragment)?.pop()
}
