/*
 * Card-detail API response holding PAN, type, expiry, code, message and an OTP-required flag;
 * every field may be null.
 */
package uz.myid.android.sdk

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("uz.gallenex.feature.core.data.credits.apiservice.response.permissionCheck.CardDetailData")
internal data class CardDetailData(val cardPan:String?,val cardType:String?,
    val code:Int?,val expiry:String?,val message:String?,
    val otpRequired:Boolean?):ApiResponse {
}
