/*
 * Suspending wrappers that map user-center actions onto Http.post calls: token, addresses,
 * coupons, SMS codes, phone and WeChat binding, real-name info, dynamic config, login and account
 * cancel. Each builds a hashMapOf of parameters and names the model class the response is parsed
 * into, so callers get an HttpResult of that type. Most calls use the default repository config.
 * getToken, getAreaList, getMyDetail and getDynamicConfig pass a config explicitly. getMyDetail is
 * the one call here that also writes back to UserStore.
 */
package com.pellalix.viewmodel.business.api

import app.base.data.repository.core.config.DefaultRepositoryConfig
import app.base.data.repository.core.config.RepositoryConfig
import app.base.data.repository.core.user.UserStore
import com.pellalix.viewmodel.business.model.AddAddressResponse
import com.pellalix.viewmodel.business.model.AddUserInfoResponse
import com.pellalix.viewmodel.business.model.AddressListResultModel
import com.pellalix.viewmodel.business.model.AreaResultModel
import com.pellalix.viewmodel.business.model.CouponCenterModel
import com.pellalix.viewmodel.business.model.DynamicConfigModel
import com.pellalix.viewmodel.business.model.HttpResult
import com.pellalix.viewmodel.business.model.MyCouponListModel
import com.pellalix.viewmodel.business.model.RealNameListModel
import com.pellalix.viewmodel.business.model.ReceptCouponResponse
import com.pellalix.viewmodel.business.model.ResolutionAddressItemModel
import com.pellalix.viewmodel.business.model.UserInfoResultModel
import com.pellalix.viewmodel.business.model.UserTokenModel
import com.pellalix.viewmodel.business.repository.http.Http

object UserCenterApi {

    /**
     * Caching is turned off for this request only, through a fresh DefaultRepositoryConfig.
     */
    suspend fun getToken(): HttpResult<UserTokenModel> {
        return Http.post("/v1/user/get-token", hashMapOf(), UserTokenModel::class.java,
                DefaultRepositoryConfig().apply { setUseCache(false) })
    }

    /**
     * Posts to a v100 path. fetchMyCoupons takes the same status argument but posts to a v1 path.
     */
    suspend fun getMyCoupon(status: Int) = Http.post("/v100/coupon/get-my-coupon", hashMapOf(
            "status" to status
    ), MyCouponListModel::class.java)


    /**
     * orderGroupNo has a default, so the key is sent on every call, even when the caller omits it.
     */
    suspend fun addAddress(
            name: String,
            phone: String,
            provId: String,
            cityId: String,
            districtId: String,
            address: String,
            isDefault: String,
            orderGroupNo: String = ""
    ): HttpResult<AddAddressResponse> {
        return Http.post("/v100/my/add-address", hashMapOf(
                "name" to name,
                "phone" to phone,
                "provId" to provId,
                "cityId" to cityId,
                "districtId" to districtId,
                "address" to address,
                "isDefault" to isDefault,
                "orderGroupNo" to orderGroupNo
        ), AddAddressResponse::class.java)
    }

    /**
     * The response is typed as Any, so no body model is parsed. Unlike addAddress, no orderGroupNo
     * is sent.
     */
    suspend fun editAddress(
            name: String,
            phone: String,
            provId: String,
            cityId: String,
            districtId: String,
            address: String,
            addressId: String,
            isDefault: String
    ) = Http.post("/v100/my/edit-address", hashMapOf(
            "name" to name,
            "phone" to phone,
            "provId" to provId,
            "cityId" to cityId,
            "districtId" to districtId,
            "address" to address,
            "addressId" to addressId,
            "isDefault" to isDefault
    ), Any::class.java)

    /**
     * Posts an empty body. Callers may replace the default repository config.
     */
    suspend fun getAreaList(config: RepositoryConfig = DefaultRepositoryConfig(20)) = Http.post("/v100/common/get-area", hashMapOf(
    ), AreaResultModel::class.java, config)

    suspend fun setDefaultUserInfo(userInfoId: String) = Http.post("/v100/my/edit-default-user-info", hashMapOf(
            "userInfoId" to userInfoId
    ), Any::class.java)

    suspend fun deleteAddress(addressId: String) = Http.post("/v100/my/del-address", hashMapOf(
            "addressId" to addressId
    ), Any::class.java)


    suspend fun segmentAddress(address: String) = Http.post("/v100/my/address-participle", hashMapOf(
            "address" to address
    ), ResolutionAddressItemModel::class.java)

    /**
     * The type is fixed to "5" here. getSmsCode takes the type from the caller and posts to a
     * different path.
     */
    suspend fun sendSmsCode(phone: String) = Http.post("/v100/sms/getCode", hashMapOf(
            "type" to "5",
            "phone" to phone
    ), Any::class.java)

    /**
     * pageSize defaults to 20. pageNum has no default and must be supplied.
     */
    suspend fun getAllCoupons(pageNum: Int, pageSize: Int = 20) = Http.post("/v100/coupon/get-all-coupon", hashMapOf(
            "pageNum" to pageNum,
            "pageSize" to pageSize
    ), CouponCenterModel::class.java)

    suspend fun acceptAllCoupon(couponIds: String) = Http.post("/v100/coupon/accept-all-coupon", hashMapOf(
            "couponIds" to couponIds
    ), Any::class.java)

    /**
     * Same parameter as acceptAllCoupon, but the response is parsed into ReceptCouponResponse
     * instead of Any.
     */
    suspend fun acceptCoupon(couponIds: String) = Http.post("/v100/coupon/accept-coupon", hashMapOf(
            "couponIds" to couponIds
    ), ReceptCouponResponse::class.java)

    suspend fun getAddressList(keyWords: String) = Http.post("/v100/my/address-list", hashMapOf(
            "keyWords" to keyWords
    ), AddressListResultModel::class.java)


    /**
     * apply runs on the returned HttpResult after the request finishes, and the same result is
     * returned to the caller. On success, any stored user is updated before the caller sees the
     * result.
     */
    suspend fun getMyDetail(config: RepositoryConfig) = Http.post("/v100/my/detail", hashMapOf(),
            UserInfoResultModel::class.java, config).apply {
        if (isSuccess) {
            // Keep the stored login user's role in sync with the latest level
            UserStore.getUser()?.let {
                // A null result, item or level stores "0". For example, a successful response with
                // no item saves role_name as "0". If no user is stored, nothing is saved.
                it.role_name = result?.item?.level ?: "0"
                UserStore.saveUser(it)
            }
        }
    }

    suspend fun bindPhone(phone: String, vcode: String) = Http.post("/v100/user/bind-phone", hashMapOf(
            "phone" to phone,
            "vcode" to vcode
    ), Any::class.java)

    suspend fun bindWechat(code: String) = Http.post("/v100/user/wechat", hashMapOf(
            "code" to code
    ), Any::class.java)

    suspend fun fetchMyCoupons(status: Int) = Http.post("/v1/coupon/fetchMyCoupon", hashMapOf(
            "status" to status
    ), MyCouponListModel::class.java)

    suspend fun fetchMySingleCoupons(status: Int) = Http.post("/v1/coupon/fetchMySingleCoupon", hashMapOf(
            "status" to status
    ), MyCouponListModel::class.java)

    /**
     * Both phone and type come from the caller. The response is typed as Any.
     */
    suspend fun getSmsCode(phone: String, type: String) = Http.post("/v100/sms/get-code", hashMapOf(
            "phone" to phone, "type" to type), Any::class.java)

    suspend fun getUserInfoList() = Http.post("/v100/my/get-user-info-list", hashMapOf(), RealNameListModel::class.java)

    /**
     * 新增用户信息
     */
    suspend fun addUserInfo(realname: String, idNo: String, isDefault: Int) = Http.post("/v100/my/add-user-info", hashMapOf(
            "realname" to realname, "idNo" to idNo, "isDefault" to isDefault), AddUserInfoResponse::class.java)

    /**
     * 动态配置
     */
    suspend fun getDynamicConfig(config: RepositoryConfig = DefaultRepositoryConfig(Int.MAX_VALUE)) = Http.post("/v100/common/get-info", hashMapOf(),
            DynamicConfigModel::class.java, config)

    /**
     * Posts an empty body and leaves UserStore untouched.
     */
    suspend fun cancelAccount() = Http.post("/v100/user/cancel", hashMapOf(), Any::class.java)
    /**
     * Returns the parsed LoginResultModel without saving anything to UserStore.
     */
    suspend fun login(phone: String, vcode: String) = Http.post("/v100/user/login", hashMapOf(
            "phone" to phone, "vcode" to vcode), com.pellalix.viewmodel.business.model.LoginResultModel::class.java)

}
