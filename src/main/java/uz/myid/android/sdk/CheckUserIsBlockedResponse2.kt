/*
 * Serializable response with a nullable blacklist flag that stays null when absent, stored under
 * an explicit serial name.
 */
package uz.myid.android.sdk

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("uz.gallenex.feature.hermes.data.apiservice.response.CheckUserIsBlockedResponse")
class CheckUserIsBlockedResponse2 {
    val isCustomerInBlackList: Boolean? = null
}
