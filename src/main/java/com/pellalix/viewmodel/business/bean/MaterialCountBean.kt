/*
 * Selection state of a material list: all-selected flag, selected and total counts.
 */
package com.pellalix.viewmodel.business.bean

data class MaterialCountBean(val isSelectAll: Boolean, val selectCount: Int, val allCount: Int)
