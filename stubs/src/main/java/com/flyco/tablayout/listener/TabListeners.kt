// Stand-in for FlycoTabLayout (com.flyco.tablayout): a tab's title and the tab select listener.
package com.flyco.tablayout.listener

interface CustomTabEntity {
    fun getTabTitle(): String
}

interface OnTabSelectListener {
    fun onTabSelect(position: Int)
    fun onTabReselect(position: Int)
}
