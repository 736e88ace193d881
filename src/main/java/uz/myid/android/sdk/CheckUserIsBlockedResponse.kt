/*
 * Serializable response whose blacklist flag stays null when the field is absent.
 */
package uz.myid.android.sdk

import kotlinx.serialization.Serializable

@Serializable
class CheckUserIsBlockedResponse(
    val isCustomerInBlackList: Boolean? = null
)
