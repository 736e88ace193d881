package uz.myid.android.sdk

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Path
import uz.gallenex.retail.ui.credit.model.CreditCalcRequest
import uz.gallenex.retail.ui.credit.model.CreditCalculateResponse
import uz.gallenex.retail.ui.credit.model.CreditCardFormRequest
import uz.gallenex.retail.ui.credit.model.CreditCardResponse
import uz.gallenex.retail.ui.credit.model.MicoCreditRequest
import uz.gallenex.retail.ui.credit.model.PurposeResponse
import uz.gallenex.retail.ui.credit.model.ShowCredit
import uz.gallenex.retail.ui.main.fragments.credit.model.CreatePdfRequest
import uz.gallenex.retail.ui.main.fragments.payapplication.model.OrderTriaResponse
import uz.gallenex.retail.ui.main.model.BankProductsModel

/**
 * The calls of the credit screens (CreditsViewModel). The product path is InstallmentApi2's; the
 * pop-up path is not in the sources: written in the style of the credit service's other paths.
 */
interface CreditsApiService {

    @GET("services/dynamicformms/api/v2/products/{id}")
    suspend fun getBankProduct(@Path("id") id: Long): Response<DefaultResponse<BankProductsModel>>

    @GET("services/creditms/api/v1/products/{id}/pop-up")
    suspend fun getShowCredit(@Path("id") id: Long): Response<DefaultResponse<ShowCredit>>

    /** The purposes a credit of product [id] may be taken for (the microloan form's purpose list). */
    @GET("services/creditms/api/v1/products/{id}/purposes")
    suspend fun getPurposeField(@Path("id") id: Long): Response<PurposeResponse>

    /** [path] is the agreement's address as the screen gives it. */
    @POST
    suspend fun createPdf(@Url path: String, @Body request: CreatePdfRequest): Response<ResponseBody>

    /** The credit card product's form for the chosen range (CreditCardViewModel.onRangeSelected). */
    @POST("services/creditms/api/v1/credit-card/form")
    suspend fun getCreditCard(@Body body: CreditCardFormRequest): Response<DefaultResponse<CreditCardResponse>>

    /** The credit card calculator: monthly payment, rate and period of an amount and term. */
    @POST("services/creditms/api/v1/credit-card/calculate")
    suspend fun getCalcResult(@Body body: CreditCalcRequest): Response<DefaultResponse<CreditCalculateResponse>>

    /** Sends a microloan / credit card application. */
    @POST("services/creditms/api/v1/microloan/order")
    suspend fun orderMicroDebt(@Body body: MicoCreditRequest): Response<DefaultResponse<OrderTriaResponse>>

    /** Sends an approved application's card type and delivery (the credit result screen). */
    @POST("services/creditms/api/v1/credit/update")
    suspend fun updateCredit(@Body body: CreditUpdateRequest): Response<DefaultResponse<uz.gallenex.retail.ui.main.model.SingleCreditModel>>

    /** The owner of a card being added (the card-to-card owner check). */
    @POST("services/mbms/api/v1/p2p/check-card-owner")
    suspend fun checkCardOwner(@Body request: uz.gallenex.retail.ui.main.fragments.cards.model.CheckCardOwnerRequest): Response<DefaultResponse<uz.gallenex.retail.ui.main.fragments.cards.model.CheckCardOwnerModel>>

    /** Checks a card that the credit's add-card screen adds (no file names the path). */
    @POST("services/creditms/api/v1/card/check")
    suspend fun addCardCheck(@Body request: uz.gallenex.retail.ui.main.fragments.cards.model.AddCardRequest): Response<uz.gallenex.retail.ui.credit.model.CheckResponse>

    /** The code of a card that the credit's add-card screen adds (OtpRepository.checkCardAddOTP; no file names the path). */
    @POST("services/creditms/api/v1/card/check-otp")
    suspend fun checkCardAddOTP(@Body body: uz.gallenex.retail.ui.credit.model.CheckAddCardOTP): Response<DefaultResponse<Any?>>
}
