package uz.myid.android.sdk

import retrofit2.http.DELETE
import retrofit2.http.Path
import uz.gallenex.retail.ui.main.fragments.home.model.SavedPaymentsData
import uz.gallenex.retail.ui.main.fragments.home.model.TakenCreditsModel
import uz.gallenex.retail.ui.main.fragments.home.model.TakenDepositsModel
import uz.gallenex.retail.ui.main.fragments.profile.model.AccountResponse
import uz.gallenex.retail.ui.main.fragments.profile.model.MakeMeClientRequest
import uz.gallenex.retail.ui.main.model.BalanceDetails
import uz.gallenex.retail.ui.main.model.BankProductsModel
import uz.gallenex.retail.ui.main.model.ChequeOFDResponse
import uz.gallenex.retail.ui.main.model.GetBalanceRequest
import uz.gallenex.retail.ui.main.model.RemoteRequestStatusResponse
import uz.gallenex.retail.ui.main.model.PaidApplication
import uz.gallenex.legacy.core.model.response.BaseResponse
import uz.gallenex.retail.ui.main.model.SingleCreditModel
import uz.gallenex.retail.ui.main.model.InstallmentDefaultResponse
import uz.gallenex.retail.ui.main.model.InstallmentLimitsResponse
import retrofit2.http.Query
import uz.gallenex.retail.ui.main.fragments.notifications.model.Notification

/**
 * The bank's main API as the main screen calls it (the component names it ApiService2).
 */
interface MainApiService {

    @GET("api/v3/remote-auth/getClientRequestStatus/{phone}")
    suspend fun getRemoteRequestStatus(@Path("phone") phone: String): ApiResponse2<DefaultResponse<RemoteRequestStatusResponse>>

    @GET("services/mbms/api/ofd-status/{id}")
    suspend fun getChequeOFD(@Path("id") transId: String): ApiResponse2<DefaultResponse<ChequeOFDResponse>>

    @GET("services/mbms/api/saved-payments")
    suspend fun getSavedPayments(): ApiResponse2<DefaultResponse<ArrayList<SavedPaymentsData>>>

    @DELETE("services/mbms/api/saved-payments/{id}")
    suspend fun deleteSavedPayment(@Path("id") id: Long): ApiResponse2<DefaultResponse<Any?>>

    @GET("services/dynamicformms/api/v2/products")
    suspend fun getServicesForClient(): ApiResponse2<DefaultResponse<ArrayList<BankProductsModel>>>

    @GET("services/creditms/api/v1/taken-credits/{transId}")
    suspend fun getTakenCredits(@Path("transId") transId: String): ApiResponse2<DefaultResponse<TakenCreditsModel>>

    @GET("services/campaign/api/notifications/unread-count/{phone}")
    suspend fun getUnreadPushesCount(@Path("phone") phone: String): ApiResponse2<Int>

    @POST("api/mobile/make-me-client")
    suspend fun makeMeClient(@Body request: MakeMeClientRequest): ApiResponse2<AccountResponse>

    @GET("services/depositms/api/v1/taken-deposits/{transId}")
    suspend fun getTakenDeposits(@Path("transId") transId: String): ApiResponse2<DefaultResponse<TakenDepositsModel>>

    @POST("services/card-balance-ms/api/v1/balances/update")
    suspend fun updateBalance(@Body request: GetBalanceRequest): ApiResponse2<DefaultResponse<ArrayList<BalanceDetails>>>

    @POST("services/card-balance-ms/api/v1/balances/update/HUMO")
    suspend fun updateHumoBalance(@Body request: GetBalanceRequest): ApiResponse2<DefaultResponse<ArrayList<BalanceDetails>>>

    @POST("services/dynamicformms/api/form-agents/cancel/{id}")
    suspend fun cancelApplication(@Path("id") id: Long): ApiResponse2<DefaultResponse<Any?>>

    // The paths below are not in the sources: written in this API's style for the calls the main screen makes
    @GET("services/dynamicformms/api/form-agents/active")
    suspend fun getClientActiveForms(): ApiResponse2<ArrayList<SingleCreditModel>>

    @GET("services/dynamicformms/api/form-agents/status/{id}")
    suspend fun getProductStatus(@Path("id") id: Long): ApiResponse2<DefaultResponse<SingleCreditModel>>

    @GET("services/dynamicformms/api/form-agents/paid")
    suspend fun getPaidCardApplications(): ApiResponse2<DefaultResponse<ArrayList<PaidApplication>>>

    @POST("api/mobile/update-passport-data")
    suspend fun requestPassportData(): ApiResponse2<BaseResponse<Any?>>

    // The home's confirmation of a credit offer (HomeRepository.requestCreditConfirm)
    @POST("services/dynamicformms/api/form-agents/confirm/{id}")
    suspend fun requestCreditConfirm(@Path("id") id: Long): ApiResponse2<DefaultResponse<Any?>>

    // The limits of an installment card, on the installment service's limit path (InstallmentApi.getPaymentLimit)
    @GET("services/installment-ms/api/payment/limit")
    suspend fun getInstallmentLimits(@Query("pan") pan: String): ApiResponse2<InstallmentDefaultResponse<InstallmentLimitsResponse>>

    // One push notification by its id, in the campaign service beside the unread count (not in the sources)
    @GET("services/campaign/api/notifications/{id}")
    suspend fun getNotification(@Path("id") id: String): ApiResponse2<Notification>

    // The credit rate form's answer, on the credit service's save-rating path (RatingApi)
    @POST("services/creditms/api/v1/save-rating")
    suspend fun saveCreditRating(@Body request: CreditRateRequest): ApiResponse2<BaseResponse<Any?>>
}
