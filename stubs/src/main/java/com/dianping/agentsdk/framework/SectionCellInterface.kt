// Stand-in for Shield (Dianping agent framework): an agent's cell, sections of rows laid out by the cell manager.
package com.dianping.agentsdk.framework

import android.view.View
import android.view.ViewGroup

interface SectionCellInterface {
    fun getSectionCount(): Int = 1
    fun getRowCount(sectionIndex: Int): Int
    fun getViewType(sectionIndex: Int, rowIndex: Int): Int = 0
    fun onCreateView(parent: ViewGroup, viewType: Int): View
    fun updateView(view: View, sectionIndex: Int, rowIndex: Int, parent: ViewGroup?)
}
