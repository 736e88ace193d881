package uz.myid.android.sdk

import uz.gallenex.legacy.core.model.response.BaseResponse
import uz.gallenex.legacy.moneysend.expect.model.Arguments.Commission
import uz.gallenex.retail.ui.main.fragments.p2p.model.VerificationOTP

/**
 * The money-send OTP screen's source: it confirms the transfer with the code sent by SMS and
 * answers with the transfer's cheque.
 */
interface MoneySendRepository {
    suspend fun verifyOtp(request: VerificationOTP): BaseResponse<MoneySendPayResponse>

    /** The send form's commission tiers and the sender's limits for the recipient's card. */
    suspend fun getCommission(sourceId: String): BaseResponse<TransferCommission>
}

/** Commission tiers and limits of a transfer; the limits are in minor units. */
data class TransferCommission(
    val commissionPolicyList: List<Commission>? = null,
    val oneTimeLimit: Long? = null,
    val monthlyRemainingLimit: Long? = null
)
