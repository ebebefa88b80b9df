/*
 * Keeps billing and account state in the CacheDiskStaticUtils disk cache. Purchase lists are
 * stored as JSON OrderInfoList objects under two keys, and other values are stored as plain
 * strings. Billing purchases become OrderInfo records tagged with an MD5 hex digest of the Android
 * ID. addOrderInfo and addCurrentOrderInfo write those records, replacing any record with the same
 * order ID, and isReportOrderInfo and getCurrentOrderInfoList read them back. A saved subscription
 * result is paired with a timestamp so that a changed result is ignored for two hours after that
 * time.
 */
package com.evnovex

import android.text.TextUtils
import com.android.billingclient.api.Purchase
import com.blankj.utilcode.util.CacheDiskStaticUtils
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.GsonUtils
import com.evnovex.bean.OrderInfo
import com.evnovex.bean.OrderInfoList
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object Utils {
    /**
     * Cache keys: every put and get for a value must use the same key, or the read finds nothing.
     */
    private const val USER_ACCOUNT_ID: String = "USER_ACCOUNT_ID"
    private const val ORDER_INFO_LIST: String = "ORDER_INFO_LIST"
    private const val CURRENT_ORDER_INFO_LIST: String = "CURRENT_ORDER_INFO_LIST"
    private const val ORDER_LOCAL_VALID_RESULT: String = "ORDER_LOCAL_VALID_RESULT"
    private const val ORDER_LOCAL_VALID_TIME: String = "ORDER_LOCAL_VALID_TIME"
    private const val BILLING_USER_ID: String = "BILLING_USER_ID"
    private const val MAX_FAMILY_MEMBER = "MAX_FAMILY_MEMBER"

    const val PLAY_STORE_SUBSCRIPTION_URL = "https://play.google.com/store/account/subscriptions"
    /**
     * Placeholders are filled in order, the product id first and the package name second, e.g.
     * String.format(PLAY_STORE_SUBSCRIPTION_DEEPLINK_URL, sku, packageName).
     */
    const val PLAY_STORE_SUBSCRIPTION_DEEPLINK_URL =
        "$PLAY_STORE_SUBSCRIPTION_URL?sku=%s&package=%s"

    /**
     * Hashes the bytes of content in the platform default charset and returns lowercase hex, two
     * digits per byte, so a 16-byte digest gives 32 characters. Null or empty input throws before
     * any hashing.
     */
    fun cryptMd5(content: String?): String {
        if (content == null || content.isEmpty()) {
            throw IllegalArgumentException("String to encript cannot be null or zero length")
        }
        val hexString = StringBuffer()
        try {
            val instance = MessageDigest.getInstance("MD5")
            instance.update(content.toByteArray())
            val hash: ByteArray = instance.digest()
            for (i in hash.indices) {
                // Bytes are signed, so 0xFF masks them to 0..255 before formatting. For example,
                // 0x0A is below 0x10 and is padded to "0a", while 0xC3 (-61 as a byte) masks to
                // 195 and gives "c3".
                if (hash[i].toInt() and 0xff < 0x10) {
                    hexString.append("0" + Integer.toHexString(0xFF and hash[i].toInt()))
                } else {
                    hexString.append(Integer.toHexString(0xFF and hash[i].toInt()))
                }
            }
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }
        return hexString.toString()
    }

    /**
     * Builds a record from the purchase the same way addOrderInfo does and checks it against the
     * stored ORDER_INFO_LIST. Any exception, such as a missing or unparsable cache entry, gives
     * false.
     */
    fun isReportOrderInfo(purchase: Purchase): Boolean {
        try {
            val str = CacheDiskStaticUtils.getString(ORDER_INFO_LIST)
            val infoList = GsonUtils.fromJson<OrderInfoList>(str, OrderInfoList::class.java)
            val pOrderInfoList = infoList.orderInfoList

            if (pOrderInfoList.isNotEmpty()) {
                val orderInfo = OrderInfo()
                orderInfo.orderId = purchase.orderId
                orderInfo.packageName = purchase.packageName
                orderInfo.purchaseState = purchase.purchaseState
                orderInfo.autoRenewing = purchase.isAutoRenewing
                orderInfo.acknowledged = purchase.isAcknowledged
                orderInfo.userId = cryptMd5(DeviceUtils.getAndroidID())

                // first throws when no stored record has this order ID, and the catch turns that
                // into a false result.
                val filter = pOrderInfoList.first { it.orderId == orderInfo.orderId }
                // Compared with ==, so the result depends on OrderInfo's equals over the fields
                // copied from the purchase above.
                if (orderInfo == filter) {
                    return true
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * Reads CURRENT_ORDER_INFO_LIST, which only addCurrentOrderInfo writes. It returns a new empty
     * list when the entry is missing, empty or fails to parse.
     */
    fun getCurrentOrderInfoList(): List<OrderInfo> {
        try {
            val str = CacheDiskStaticUtils.getString(CURRENT_ORDER_INFO_LIST)
            val infoList = GsonUtils.fromJson<OrderInfoList>(str, OrderInfoList::class.java)
            if (infoList.orderInfoList.isNotEmpty()) {
                return infoList!!.orderInfoList!!
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return ArrayList()
    }
    /**
     * Read-modify-write of ORDER_INFO_LIST, the list isReportOrderInfo checks against.
     */
    fun addOrderInfo(purchase: Purchase) {
        try {
            var list: MutableList<OrderInfo>
            var dataBean: OrderInfoList?

            val str = CacheDiskStaticUtils.getString(ORDER_INFO_LIST)

            if (!TextUtils.isEmpty(str)) {

                dataBean = GsonUtils.fromJson(str, OrderInfoList::class.java)
                // JSON that parses to null, or that has no list, starts from a fresh empty list
                // instead of failing.
                if (dataBean?.orderInfoList == null) {
                    dataBean = OrderInfoList()
                    dataBean.orderInfoList = ArrayList()
                }

                list = dataBean.orderInfoList!!
                // Drops every earlier record for this order ID so that exactly one remains after
                // the append. For example, stored [A, B] plus purchase B becomes [A, B'], with the
                // new copy last.
                list = list.filter { it.orderId != purchase.orderId }.toMutableList()

                val orderInfo = OrderInfo()
                orderInfo.orderId = purchase.orderId
                orderInfo.packageName = purchase.packageName
                orderInfo.purchaseState = purchase.purchaseState
                orderInfo.autoRenewing = purchase.isAutoRenewing
                orderInfo.acknowledged = purchase.isAcknowledged
                // The Android ID hash is the same for records written and checked on the same
                // device, which the equality test in isReportOrderInfo relies on.
                orderInfo.userId = cryptMd5(DeviceUtils.getAndroidID())

                list.add(orderInfo)
                dataBean.orderInfoList = list
            } else {
                // Nothing stored yet, so the list starts with just this purchase.
                val orderInfo = OrderInfo()

                orderInfo.orderId = purchase.orderId
                orderInfo.packageName = purchase.packageName
                orderInfo.purchaseState = purchase.purchaseState
                orderInfo.autoRenewing = purchase.isAutoRenewing
                orderInfo.acknowledged = purchase.isAcknowledged
                orderInfo.userId = cryptMd5(DeviceUtils.getAndroidID())

                dataBean = OrderInfoList()
                list = ArrayList();
                list.add(orderInfo)
                dataBean.orderInfoList = list
            }

            // The whole list is rewritten on each call. Failures are printed and the cache keeps
            // its previous value.
            CacheDiskStaticUtils.put(ORDER_INFO_LIST, GsonUtils.toJson(dataBean))
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Same steps as addOrderInfo, but on CURRENT_ORDER_INFO_LIST, which getCurrentOrderInfoList
     * reads.
     */
    fun addCurrentOrderInfo(purchase: Purchase) {
        try {
            var list: MutableList<OrderInfo>
            var dataBean: OrderInfoList?

            val str = CacheDiskStaticUtils.getString(CURRENT_ORDER_INFO_LIST)

            if (!TextUtils.isEmpty(str)) {

                dataBean = GsonUtils.fromJson(str, OrderInfoList::class.java)
                if (dataBean?.orderInfoList == null) {
                    dataBean = OrderInfoList()
                    dataBean.orderInfoList = ArrayList()
                }

                list = dataBean.orderInfoList!!
                list = list.filter { it.orderId != purchase.orderId }.toMutableList()

                val orderInfo = OrderInfo()
                orderInfo.orderId = purchase.orderId
                orderInfo.packageName = purchase.packageName
                orderInfo.purchaseState = purchase.purchaseState
                orderInfo.autoRenewing = purchase.isAutoRenewing
                orderInfo.acknowledged = purchase.isAcknowledged
                orderInfo.userId = cryptMd5(DeviceUtils.getAndroidID())

                list.add(orderInfo)
                dataBean.orderInfoList = list
            } else {
                val orderInfo = OrderInfo()

                orderInfo.orderId = purchase.orderId
                orderInfo.packageName = purchase.packageName
                orderInfo.purchaseState = purchase.purchaseState
                orderInfo.autoRenewing = purchase.isAutoRenewing
                orderInfo.acknowledged = purchase.isAcknowledged
                orderInfo.userId = cryptMd5(DeviceUtils.getAndroidID())

                dataBean = OrderInfoList()
                list = ArrayList();
                list.add(orderInfo)
                dataBean.orderInfoList = list
            }

            CacheDiskStaticUtils.put(CURRENT_ORDER_INFO_LIST, GsonUtils.toJson(dataBean))
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    fun getOrderLocalValidResult(): Boolean {
        val str = CacheDiskStaticUtils.getString(ORDER_LOCAL_VALID_RESULT)
        try {
            if (!TextUtils.isEmpty(str)) {
                // toBoolean is true only for "true" in any letter case, so any other stored text
                // reads as false.
                return str.toBoolean()
            }
        } catch (e: Throwable) {
        }
        return false
    }


    /**
     * With a saved time, a result that differs from the stored one is dropped inside the window.
     * For example, stored true at 1h ago and new false is ignored, but at 3h ago it is written. An
     * unchanged result is always rewritten.
     */
    fun setOrderLocalValidResult(isSub: Boolean, setTime: Boolean) {
        val strTime = CacheDiskStaticUtils.getString(ORDER_LOCAL_VALID_TIME)
        val strResult = CacheDiskStaticUtils.getString(ORDER_LOCAL_VALID_RESULT)
        try {
            // Without a saved time there is no window, so the result is written at once.
            if (!TextUtils.isEmpty(strTime)) {
                var oldIsSub = false
                if (!TextUtils.isEmpty(strResult)) {
                    oldIsSub = strResult.toBoolean()
                }

                // A changed result is not stored within two hours of the saved time
                val newTime: Long = System.currentTimeMillis() - (1000 * 60 * 60 * 2)
                // newTime is now minus 7,200,000 ms, so newTime < saved time means the save
                // happened within the last two hours. A non-numeric saved time throws here, is
                // caught, and the new result is stored.
                if (newTime < strTime.toLong() && oldIsSub != isSub) {
                    return
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        CacheDiskStaticUtils.put(ORDER_LOCAL_VALID_RESULT, isSub.toString())

        // With setTime false the old timestamp stays, so the window is still measured from the
        // last call that passed true.
        if (setTime) {
            CacheDiskStaticUtils.put(ORDER_LOCAL_VALID_TIME, "${System.currentTimeMillis()}")
        }
    }

    fun saveUserAccount(accountId: String?) {
        CacheDiskStaticUtils.put(USER_ACCOUNT_ID, accountId)
    }

    fun getUserAccount(): String? {
        return CacheDiskStaticUtils.getString(USER_ACCOUNT_ID)
    }

    fun saveBillingUserId(userId: String) {
        CacheDiskStaticUtils.put(BILLING_USER_ID, userId)
    }

    fun getBillingUserId(): String {
        // Returns "" when no billing user ID has been saved.
        return CacheDiskStaticUtils.getString(BILLING_USER_ID, "")
    }

    fun saveMaxMember(number: String) {
        CacheDiskStaticUtils.put(MAX_FAMILY_MEMBER, number)
    }

    /**
     * Stored as a string by saveMaxMember. A missing value or text that is not an integer, such as
     * "abc", throws during parsing, and the catch falls back to 5.
     */
    fun getMaxMember(): Int {
        return try {
            CacheDiskStaticUtils.getString(MAX_FAMILY_MEMBER).toInt()
        } catch (e: Throwable) {
            e.printStackTrace()
            5
        }
    }
}
