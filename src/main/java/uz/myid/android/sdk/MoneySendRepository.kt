package uz.myid.android.sdk

import uz.gallenex.legacy.core.model.response.BaseResponse
import uz.gallenex.retail.ui.main.fragments.p2p.model.VerificationOTP

/**
 * The money-send OTP screen's source: it confirms the transfer with the code sent by SMS and
 * answers with the transfer's cheque.
 */
interface MoneySendRepository {
    suspend fun verifyOtp(request: VerificationOTP): BaseResponse<MoneySendPayResponse>
}
