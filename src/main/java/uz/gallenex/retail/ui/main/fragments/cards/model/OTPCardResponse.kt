package uz.gallenex.retail.ui.main.fragments.cards.model

import uz.myid.android.sdk.Jm4

/**
 * Every field is nullable, so callers must handle each being absent. The property hashCode carries
 * the "hash" key and is separate from Any.hashCode().
 */
data class OTPCardResponse(
    @Jm4("hash")
    val hashCode: String?,
    @Jm4("maskedPhoneNumber")
    val maskedPhoneNumber: String?,
    @Jm4("otpSavedId")
    val otpSavedId: Long?,
    @Jm4("leftSeconds")
    val leftSeconds: Long?,
    @Jm4("token")
    val token: String?,
    @Jm4("verified")
    val verified: Boolean?,
    @Jm4("otpNotRequired")
    val otpNotRequired: Boolean?
)
