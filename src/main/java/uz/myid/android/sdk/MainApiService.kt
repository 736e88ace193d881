package uz.myid.android.sdk

import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.Path
import uz.gallenex.retail.ui.main.fragments.home.model.SavedPaymentsData
import uz.gallenex.retail.ui.main.fragments.home.model.TakenCreditsModel
import uz.gallenex.retail.ui.main.fragments.home.model.TakenDepositsModel
import uz.gallenex.retail.ui.main.fragments.profile.model.AccountResponse
import uz.gallenex.retail.ui.main.fragments.profile.model.ActiveSessionsResponse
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
    suspend fun getRemoteRequestStatus(@Path("phone") phone: String): Response<DefaultResponse<RemoteRequestStatusResponse>>

    /** The devices signed in to the account (path not named by any source: chosen here). */
    @GET("services/account/api/v1/sessions")
    suspend fun getActiveSessions(): Response<ActiveSessionsResponse>

    @GET("services/mbms/api/ofd-status/{id}")
    suspend fun getChequeOFD(@Path("id") transId: String): Response<DefaultResponse<ChequeOFDResponse>>

    @GET("services/mbms/api/saved-payments")
    suspend fun getSavedPayments(): Response<DefaultResponse<ArrayList<SavedPaymentsData>>>

    /** A recipient's accounts of the signed-in client (each with name, value and balance). */
    @GET("services/mbms/api/bm-tran/recipients/{id}/accounts")
    suspend fun getRecipientAccounts(@Path("id") id: Long): Response<DefaultResponse<com.google.gson.JsonArray?>>

    @DELETE("services/mbms/api/saved-payments/{id}")
    suspend fun deleteSavedPayment(@Path("id") id: Long): Response<DefaultResponse<Any?>>

    @GET("services/dynamicformms/api/v2/products")
    suspend fun getServicesForClient(): Response<DefaultResponse<ArrayList<BankProductsModel>>>

    @GET("services/creditms/api/v1/taken-credits/{transId}")
    suspend fun getTakenCredits(@Path("transId") transId: String): Response<DefaultResponse<TakenCreditsModel>>

    @GET("services/campaign/api/notifications/unread-count/{phone}")
    suspend fun getUnreadPushesCount(@Path("phone") phone: String): Response<Int>

    @POST("api/mobile/make-me-client")
    suspend fun makeMeClient(@Body request: MakeMeClientRequest): Response<AccountResponse>

    // The signed-in user's account when the bank already holds them as a client; no content for a user who is not one
    @GET("api/mobile/account")
    suspend fun getAccount(): Response<AccountResponse>

    @GET("services/depositms/api/v1/taken-deposits/{transId}")
    suspend fun getTakenDeposits(@Path("transId") transId: String): Response<DefaultResponse<TakenDepositsModel>>

    @POST("services/card-balance-ms/api/v1/balances/update")
    suspend fun updateBalance(@Body request: GetBalanceRequest): Response<DefaultResponse<ArrayList<BalanceDetails>>>

    @POST("services/card-balance-ms/api/v1/balances/update/HUMO")
    suspend fun updateHumoBalance(@Body request: GetBalanceRequest): Response<DefaultResponse<ArrayList<BalanceDetails>>>

    @POST("services/dynamicformms/api/form-agents/cancel/{id}")
    suspend fun cancelApplication(@Path("id") id: Long): Response<DefaultResponse<Any?>>

    // The paths below are not in the sources: written in this API's style for the calls the main screen makes
    @GET("services/dynamicformms/api/form-agents/active")
    suspend fun getClientActiveForms(): Response<ArrayList<SingleCreditModel>>

    // The applications list's pages (ZayavkiFragment, MainRepository.getClientForms)
    @GET("services/dynamicformms/api/form-agents/forms")
    suspend fun getClientForms(@Query("page") page: Int, @Query("size") size: Int): Response<ArrayList<SingleCreditModel>>

    @GET("services/dynamicformms/api/form-agents/status/{id}")
    suspend fun getProductStatus(@Path("id") id: Long): Response<DefaultResponse<SingleCreditModel>>

    @GET("services/dynamicformms/api/form-agents/paid")
    suspend fun getPaidCardApplications(): Response<DefaultResponse<ArrayList<PaidApplication>>>

    @POST("api/mobile/update-passport-data")
    suspend fun requestPassportData(): Response<BaseResponse<Any?>>

    // The home's confirmation of a credit offer (HomeRepository.requestCreditConfirm)
    @POST("services/dynamicformms/api/form-agents/confirm/{id}")
    suspend fun requestCreditConfirm(@Path("id") id: Long): Response<DefaultResponse<Any?>>

    // The limits of an installment card, on the installment service's limit path (InstallmentApi.getPaymentLimit)
    @GET("services/installment-ms/api/payment/limit")
    suspend fun getInstallmentLimits(@Query("pan") pan: String): Response<InstallmentDefaultResponse<InstallmentLimitsResponse>>

    // One push notification by its id, in the campaign service beside the unread count (not in the sources)
    @GET("services/campaign/api/notifications/{id}")
    suspend fun getNotification(@Path("id") id: String): Response<Notification>

    // The credit rate form's answer, on the credit service's save-rating path (RatingApi)
    @POST("services/creditms/api/v1/save-rating")
    suspend fun saveCreditRating(@Body request: CreditRateRequest): Response<BaseResponse<Any?>>

    // HumoPay: the token of a card for contactless payments (HumoPayRepository); a path in the card service's style
    @POST("services/card-balance-ms/api/v1/humo-pay/tokens")
    suspend fun getCardTokens(@Body body: uz.gallenex.retail.ui.main.fragments.humoPay.model.GetTokensRequest): Response<DefaultResponse<uz.gallenex.retail.ui.main.fragments.humoPay.model.GetTokensResponse>>

    // The virtual card order (OrderCardFragment, the virtual Mastercard offer); a path in the card service's style
    @POST("services/card-balance-ms/api/v1/cards/virtual/order")
    suspend fun orderVirtualCard(@Body request: uz.gallenex.retail.ui.main.model.OrderVirtualCardRequest): Response<DefaultResponse<Any?>>

    // The TRIA form's card order and its delivery regions (TriaFormDialog); paths in the card service's style
    @POST("services/card-balance-ms/api/v1/cards/order")
    suspend fun orderTriaCard(@Body request: uz.gallenex.retail.ui.main.model.OrderTriaRequest): Response<DefaultResponse<uz.gallenex.retail.ui.main.fragments.payapplication.model.OrderTriaResponse?>>

    @GET("services/card-balance-ms/api/v1/cards/order/regions")
    suspend fun getCardOrderRegions(): Response<DefaultResponse<List<uz.gallenex.retail.ui.main.model.Region>?>>

    // The credit details screen: a taken credit's payment schedule and its operations between two
    // dates; paths in the credit service's taken-credits style
    @GET("services/creditms/api/v1/taken-credits/graph/{loanId}")
    suspend fun getCreditGraph(@Path("loanId") loanId: String): Response<DefaultResponse<uz.gallenex.retail.ui.main.fragments.credit.model.GraphData>>

    // A taken credit's auto-payment subscription (CreditSettingsClickCoroutine: its state and description, the credit
    // details' auto-pay dialog); a path in the taken-credits style
    @GET("services/creditms/api/v1/taken-credits/auto-payment/{loanId}")
    suspend fun getAutoPaymentSubscription(@Path("loanId") loanId: String): Response<DefaultResponse<uz.gallenex.retail.ui.main.model.CreditAutoPaySubscriptionResponse>>

    // A taken credit repaid from its own account (RepayCreditFragment); a path in the taken-credits style
    @POST("services/creditms/api/v1/taken-credits/repay-account")
    suspend fun repayCreditFromAccount(@Body request: uz.gallenex.retail.ui.main.fragments.credit.model.RepayCreditAccountRequest): Response<DefaultResponse<Any?>>

    // A taken credit repaid from a card or a wallet (AmountFragment's pay, RepayClickListener); a path in the taken-credits style
    @POST("services/creditms/api/v1/taken-credits/repay")
    suspend fun repayCredit(@Body request: uz.gallenex.retail.ui.main.fragments.credit.model.RepayCreditRequest): Response<DefaultResponse<Any?>>

    // A taken installment repaid from a card or a wallet (the same pay, for the installment flow); a path in the taken-credits style
    @POST("services/creditms/api/v1/taken-credits/repay-installment")
    suspend fun repayCreditInstallments(@Body request: uz.gallenex.retail.ui.main.fragments.credit.model.RepayCreditRequest): Response<DefaultResponse<Any?>>

    // A deposit's closing application (DepositCloseFragment); a path in the deposit service's style
    @POST("services/depositms/api/v1/close-application")
    suspend fun closeApplicationForDeposit(@Body application: uz.gallenex.retail.ui.deposit.model.DepositCloseApplication): Response<DefaultResponse<Any?>>

    @POST("services/creditms/api/v1/taken-credits/monitoring")
    suspend fun getCreditMonitoring(@Body request: uz.gallenex.retail.ui.main.fragments.home.model.TakenCreditMonitoringRequest): Response<DefaultResponse<ArrayList<uz.gallenex.retail.ui.main.fragments.home.model.TakenCreditMonitoringItem>>>

    /** The signed-in client's statuses (IDENTIFICATION_REQUIRED, ...) for the home's identity check (path not named by any source: chosen here). */
    @GET("services/clientms/api/v1/client/statuses")
    suspend fun getClientStatuses(): Response<DefaultResponse<List<String>>>
}
