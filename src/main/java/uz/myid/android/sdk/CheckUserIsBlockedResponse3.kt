/*
 * Response holding one optional blacklist flag.
 */
package uz.myid.android.sdk

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("uz.gallenex.feature.upt.data.apiservice.response.CheckUserIsBlockedResponse")
class CheckUserIsBlockedResponse {
    /**
     * Null when the key is absent, which is distinct from false.
     */
    @SerialName("isCustomerInBlackList")
    val isCustomerInBlackList: Boolean? = null
}
