/*
 * Lets an agent open a route path through Router without extra arguments.
 */
package app.common.core.router.ext

import app.shared.core.route.navigation.Router
import com.evdalin.common.shield.agent.NBaseLightAgent

fun NBaseLightAgent<*>.navigate(path: String) = Router.navigate(this, path)
