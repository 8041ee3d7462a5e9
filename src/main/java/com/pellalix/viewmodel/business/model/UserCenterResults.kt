/*
 * Replies of user-centre calls: ids returned on adding an address or a real-name record, address
 * and area lists, coupon lists, real-name records, received coupon ids and a resolved address.
 */
package com.pellalix.viewmodel.business.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

data class AddAddressResponse(val addressId: String? = "")

data class AddUserInfoResponse(val userInfoId: String? = "")

data class AddressListResultModel(val list: List<AddressItem>? = null)

/**
 * Parcelable so it can be passed between pages; isDefault is a string flag, "0" by default,
 * whereas RealNameItem uses an Int.
 */
@Parcelize
data class AddressItem(
    val addressId: String? = "",
    val name: String? = "",
    val phone: String? = "",
    val provId: String? = "",
    val cityId: String? = "",
    val districtId: String? = "",
    val address: String? = "",
    val isDefault: String? = "0",
    val provName: String? = "",
    val cityName: String? = "",
    val districtName: String? = ""
) : Parcelable

data class AreaResultModel(val list: List<AreaItem>? = null)

/**
 * Areas form a tree through children; a leaf has null or empty children.
 */
data class AreaItem(val id: String? = "", val name: String? = "", val children: List<AreaItem>? = null)

data class CouponCenterModel(val list: List<CouponInfo>? = null, val total: Int? = 0)

data class MyCouponListModel(val list: List<CouponInfo>? = null)

data class RealNameListModel(val list: List<RealNameItem>? = null)

data class RealNameItem(val userInfoId: String? = "", val realname: String? = "", val idNo: String? = "", val isDefault: Int? = 0)

data class ReceptCouponResponse(val couponIds: String? = "")

data class ResolutionAddressItemModel(
    val name: String? = "",
    val phone: String? = "",
    val provId: String? = "",
    val provName: String? = "",
    val cityId: String? = "",
    val cityName: String? = "",
    val districtId: String? = "",
    val districtName: String? = "",
    val address: String? = ""
)
