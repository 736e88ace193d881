/*
 * Retrofit service for paid-card cheques that posts a create request to the check endpoint and a
 * pay request to the pay endpoint. Both calls suspend and return the raw Response, so callers
 * check the HTTP status before reading the DefaultResponse body.
 */
package uz.myid.android.sdk

import retrofit2.Response
import uz.gallenex.retail.ui.main.fragments.payapplication.model.ChequeResponse
import uz.gallenex.retail.ui.main.fragments.payapplication.model.PayCheque
import uz.gallenex.retail.ui.main.fragments.payapplication.model.RequestCreateCheque
import uz.gallenex.retail.ui.main.fragments.payapplication.model.RequestPayCheque

interface ChequeApi2 {
    @POST("/services/dynamicformms/api/form-agents/paid-card/pay")
    suspend fun payCheque(@Body request: RequestPayCheque): Response<DefaultResponse<PayCheque>>

    @POST("/services/dynamicformms/api/form-agents/paid-card/check")
    suspend fun checkCheque(@Body request: RequestCreateCheque): Response<DefaultResponse<ChequeResponse>>
}
