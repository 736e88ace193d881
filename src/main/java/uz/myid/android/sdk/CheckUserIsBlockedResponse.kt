package uz.myid.android.sdk

/**
 * Null means the blacklist status was not present in the response.
 */
@vm4
class CheckUserIsBlockedResponse(
    val isCustomerInBlackList: Boolean? = null
)
