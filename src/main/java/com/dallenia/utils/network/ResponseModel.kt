package com.dallenia.utils.network

/**
 * What every reply of the app's backend carries besides its payload: "status", "message" and the
 * notification counters.
 */
open class ResponseModel {
    @get:JvmName("getStatus")
    @set:JvmName("setStatus")
    var isSuccess: Boolean = false
    var message: String? = null
    var notificationCount: Int = 0
    var vipNotificationCount: Int = 0

    fun isSuccess(): Boolean = isSuccess
}
