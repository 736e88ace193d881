package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.fragments.payapplication.model.ChequeResponse
import uz.gallenex.retail.ui.main.fragments.payapplication.model.PayCheque
import uz.gallenex.retail.ui.main.fragments.payapplication.model.RequestCreateCheque
import uz.gallenex.retail.ui.main.fragments.payapplication.model.RequestPayCheque

/**
 * Each call posts its request body and returns the wrapped cheque response.
 */
interface ChequeApi2 {
    /**
     * Pays a paid-card cheque.
     */
    @HttpPost("/services/dynamicformms/api/form-agents/paid-card/pay")
    suspend fun payCheque(@Body request: RequestPayCheque): ApiResponse2<DefaultResponse<PayCheque>>

    /**
     * Checks a cheque before payment.
     */
    @HttpPost("/services/dynamicformms/api/form-agents/paid-card/check")
    suspend fun checkCheque(@Body request: RequestCreateCheque): ApiResponse2<DefaultResponse<ChequeResponse>>
}
