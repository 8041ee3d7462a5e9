package com.evdalin.common.view

/**
 * One tab of BottomNavigation: each icon is a drawable id (Int) or an image URL (String).
 */
class SimpleTabModel {
    var tabUnSelectTabIcon: Any? = null
    var tabSelectIcon: Any? = null
    var tabText: String = ""
    var tabUnSelectTextColor: Int = 0
    var tabSelectTextColor: Int = 0
}
