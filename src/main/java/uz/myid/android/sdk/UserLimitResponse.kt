package uz.myid.android.sdk

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so JSON missing any key still decodes, and SerialName fixes the
 * class's serial name.
 */
@Serializable
@SerialName("uz.gallenex.feature.asiapay.data.apiservice.response.UserLimitResponse")
class UserLimitResponse(
    val amountLeft: Long? = null,
    val ccyRate: Double? = null,
    val currency: String? = null,
    val initialAmount: Long? = null,
    val periodType: String? = null,
    val minInputAmount: Long? = null
)
