package uz.myid.android.sdk

import uz.gallenex.legacy.core.model.response.BaseResponse
import uz.gallenex.retail.ui.main.fragments.p2p.model.VerificationOTP
import uz.gallenex.retail.ui.main.model.RecipientCardPan

/** The money-send form's and code screen's source (what the app's DI builds over [MoneySendApi2]): the commission and limits for the recipient's card, and the transfer paid with its SMS code. */
class MoneySendDataSource(val api: MoneySendApi2) : MoneySendRepository {
    override suspend fun verifyOtp(request: VerificationOTP): BaseResponse<MoneySendPayResponse> = api.pay(request)

    override suspend fun getCommission(sourceId: String): BaseResponse<TransferCommission> =
        api.getCommissionLimitsByBin(RecipientCardPan(sourceId.replace(" ", ""))).let {
            BaseResponse(data = it.data, code = it.code, message = it.message, success = it.success)
        }
}
