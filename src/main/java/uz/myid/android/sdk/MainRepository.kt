/*
 * Wraps the main screen's network calls, spread over the cheque, card, card-balance and main API
 * services, and returns their answers in one of three shapes. getCards and deleteCard return a
 * Kotlin Result built with runCatching. getMasterCardBalances returns a plain list that falls back
 * to empty. The rest hand their call to awaitResult from BaseRepository, which receives the error
 * mapper given here. Only getRemoteRequestStatus reads the SharedPreferences, to get the signed-in
 * phone number; the database is exposed to callers and not used here.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.fragments.cards.model.BlockCardRequest
import uz.gallenex.retail.ui.main.fragments.cards.model.Card
import uz.gallenex.retail.ui.main.fragments.cards.model.DeleteCardRequest
import uz.gallenex.retail.ui.main.fragments.cards.model.UnblockCardRequest
import uz.gallenex.retail.ui.main.fragments.cards.model.Wallet
import uz.gallenex.retail.ui.main.fragments.cards.model.balance.MasterCardBalance
import uz.gallenex.retail.ui.main.fragments.payments.model.RecipientsModel
import android.content.SharedPreferences
import uz.gallenex.retail.database.AnorDatabase
import uz.gallenex.retail.ui.main.fragments.home.model.SavedPaymentsData
import uz.gallenex.retail.ui.main.fragments.home.model.TakenCreditsModel
import uz.gallenex.retail.ui.main.fragments.profile.model.AccountResponse
import uz.gallenex.retail.ui.main.fragments.profile.model.ActiveSessionsResponse
import uz.gallenex.retail.ui.main.fragments.profile.model.MakeMeClientRequest
import uz.gallenex.retail.ui.main.model.BankProductsModel
import uz.gallenex.retail.ui.main.model.BalanceDetails
import uz.gallenex.retail.ui.main.model.ChequeOFDResponse
import uz.gallenex.retail.ui.main.model.GetBalanceRequest
import uz.gallenex.retail.ui.main.model.RemoteRequestStatusResponse
import uz.gallenex.retail.ui.main.model.SetOkkoRequest
import uz.gallenex.retail.ui.main.model.PaidApplication
import uz.gallenex.retail.ui.main.model.SingleCreditModel
import uz.gallenex.retail.ui.main.model.InstallmentDefaultResponse
import uz.gallenex.retail.ui.main.model.InstallmentLimitsRequest
import uz.gallenex.retail.ui.main.model.InstallmentLimitsResponse
import uz.gallenex.retail.ui.main.fragments.notifications.model.Notification
import uz.gallenex.legacy.core.model.response.BaseResponse

/**
 * The main screen's data: the user's cards, wallets and balances from the card-balance service,
 * card removal, and the recipient catalogue of payments.
 */
class MainRepository(
    private val chequeApi: ChequeApi,
    private val cardApi: CardApi2,
    private val cardBalanceSource: CardBalanceSource,
    errorHandler: ErrorResponseMapper,
    private val apiService: MainApiService,
    val database: AnorDatabase,
    private val preferences: SharedPreferences,
) : BaseRepository(errorHandler) {

    /**
     * A non-2xx answer is thrown as HttpException, so it becomes a failed Result just like a
     * network error. A 2xx answer with no body or no data yields an empty list instead of failing.
     */
    suspend fun getCards(): Result<ArrayList<Card>> = runCatching {
        val response = cardApi.getCards()
        if (!response.isSuccessful) throw retrofit2.HttpException(response)
        response.body()?.data ?: ArrayList()
    }

    suspend fun syncCards(): ApiResult2<ApiError2<ArrayList<Card>>> = awaitResult { cardApi.syncCards() }

    suspend fun getWallets(): ApiResult2<ApiError2<ArrayList<Wallet>>> = awaitResult { cardApi.getWallets() }

    /**
     * Both the wallet request and its answer are plain string maps, so the caller sets the field
     * names.
     */
    suspend fun createWallet(request: Map<String, String>): ApiResult2<ApiError2<Map<String, String>?>> =
        awaitResult { cardApi.createWallet(request) }

    /** The balances of the user's multi-currency cards; none when they can't be had. */
    suspend fun getMasterCardBalances(): List<MasterCardBalance> =
        runCatching { cardBalanceSource.getMasterCardBalances().body()?.data }.getOrNull().orEmpty()

    /**
     * The answer is not read: the Result fails only when the call itself throws, and success
     * carries Unit.
     */
    suspend fun deleteCard(token: String): Result<Unit> = runCatching {
        cardApi.deleteCard(DeleteCardRequest(token))
        Unit
    }

    /** [url] is the catalogue's path; [hashcode] that of the catalogue held, sent back in the answer's "hashcode" header. */
    suspend fun getRecipients(url: String, hashcode: Int): ApiResult2<ApiError2<RecipientsModel>> =
        awaitResult { chequeApi.getRecipients(url, hashcode) }

    /** The status of the user's remote identification request, asked by the signed-in phone number. */
    @Suppress("UNCHECKED_CAST")
    suspend fun getRemoteRequestStatus(): ApiResult2<RemoteRequestStatusResponse> {
        // The elvis covers a stored null, so phone is never null when it is passed to the service.
        val phone = preferences.getString("AUTH_PHONE_NUMBER", "") ?: ""
        val result = awaitResult { apiService.getRemoteRequestStatus(phone) }
        // On success the outer envelope is dropped: the inner data becomes the payload and the
        // headers are kept. Any other result passes through unchanged and is only retyped, which
        // is what the unchecked cast is for.
        return if (result is ApiSuccess2) ApiSuccess2(result.data.data, result.headers) as ApiResult2<RemoteRequestStatusResponse>
        else result as ApiResult2<RemoteRequestStatusResponse>
    }

    /** The devices signed in to the account, for the trusted devices screen. */
    suspend fun getActiveSessions(): ApiResult2<ActiveSessionsResponse> = awaitResult { apiService.getActiveSessions() }

    /** The signed-in client's statuses, for the home's identity check. */
    suspend fun getClientStatuses(): ApiResult2<DefaultResponse<List<String>>> = awaitResult { apiService.getClientStatuses() }

    suspend fun getChequeOFD(transId: String): ApiResult2<ApiError2<ChequeOFDResponse>> =
        awaitResult { apiService.getChequeOFD(transId) }

    suspend fun getSavedPayments(): ApiResult2<ApiError2<ArrayList<SavedPaymentsData>>> =
        awaitResult { apiService.getSavedPayments() }

    suspend fun deleteSavedPayment(id: Long): ApiResult2<ApiError2<Any?>> = awaitResult { apiService.deleteSavedPayment(id) }

    suspend fun getRecipientAccounts(id: Long): ApiResult2<ApiError2<com.google.gson.JsonArray?>> =
        awaitResult { apiService.getRecipientAccounts(id) }

    suspend fun getServicesForClient(): ApiResult2<ApiError2<ArrayList<BankProductsModel>>> =
        awaitResult { apiService.getServicesForClient() }

    suspend fun getTakenCredits(transId: String): ApiResult2<ApiError2<TakenCreditsModel>> =
        awaitResult { apiService.getTakenCredits(transId) }

    /**
     * Unlike getRemoteRequestStatus, this takes the phone from the caller instead of reading it
     * from preferences.
     */
    suspend fun getUnreadPushesCount(phone: String): ApiResult2<Int> = awaitResult { apiService.getUnreadPushesCount(phone) }

    /**
     * Answers with the same AccountResponse type as getAccount below.
     */
    suspend fun makeMeClient(request: MakeMeClientRequest): ApiResult2<AccountResponse> =
        awaitResult { apiService.makeMeClient(request) }

    suspend fun getAccount(): ApiResult2<AccountResponse> = awaitResult { apiService.getAccount() }

    /** Blocks the card when [status] is true, else unblocks it; the client's own block gives no cause. */
    suspend fun blockCard(cardToken: String, status: Boolean): ApiResult2<ApiError2<Any?>> =
        if (status) awaitResult { cardApi.blockCard(BlockCardRequest(cardToken, "", "")) }
        else awaitResult { cardApi.unblockCard(UnblockCardRequest(cardToken)) }

    /** Asks the card service to read the cards' balances anew: Humo cards by [updateHumoBalance], the others here. */
    suspend fun updateBalance(request: GetBalanceRequest): ApiResult2<ApiError2<ArrayList<BalanceDetails>>> =
        awaitResult { apiService.updateBalance(request) }

    /**
     * Takes the same request type as updateBalance and answers in the same shape, so callers can
     * handle both results alike.
     */
    suspend fun updateHumoBalance(request: GetBalanceRequest): ApiResult2<ApiError2<ArrayList<BalanceDetails>>> =
        awaitResult { apiService.updateHumoBalance(request) }

    suspend fun cancelApplication(id: Long): ApiResult2<ApiError2<Any?>> = awaitResult { apiService.cancelApplication(id) }

    /**
     * Goes to the card service rather than the main API, unlike the balance and card-order calls
     * around it.
     */
    suspend fun setOkko(request: SetOkkoRequest): ApiResult2<ApiError2<Any?>> = awaitResult { cardApi.setOkko(request) }

    /** The user's active application forms (credits applied for), the first of which the home follows. */
    suspend fun getClientActiveForms(): ApiResult2<ArrayList<SingleCreditModel>> = awaitResult { apiService.getClientActiveForms() }

    /** A page of the user's application forms, for the applications list. */
    suspend fun getClientForms(page: Int, size: Int): ApiResult2<ArrayList<SingleCreditModel>> = awaitResult { apiService.getClientForms(page, size) }

    /**
     * Looks up one application form by id; its answer is wrapped in ApiError2, unlike the two
     * form-list calls above.
     */
    suspend fun getProductStatus(id: Long): ApiResult2<ApiError2<SingleCreditModel>> = awaitResult { apiService.getProductStatus(id) }

    suspend fun getPaidCardApplications(): ApiResult2<ApiError2<ArrayList<PaidApplication>>> =
        awaitResult { apiService.getPaidCardApplications() }

    suspend fun orderVirtualCard(request: uz.gallenex.retail.ui.main.model.OrderVirtualCardRequest): ApiResult2<ApiError2<Any?>> =
        awaitResult { apiService.orderVirtualCard(request) }

    /**
     * Unlike orderVirtualCard, the answer may carry an order response, which is null when the
     * service sends none.
     */
    suspend fun orderTriaCard(request: uz.gallenex.retail.ui.main.model.OrderTriaRequest): ApiResult2<ApiError2<uz.gallenex.retail.ui.main.fragments.payapplication.model.OrderTriaResponse?>> =
        awaitResult { apiService.orderTriaCard(request) }

    /**
     * The region list is nullable inside the envelope, so callers must handle an answer without a
     * list.
     */
    suspend fun getCardOrderRegions(): ApiResult2<ApiError2<List<uz.gallenex.retail.ui.main.model.Region>?>> =
        awaitResult { apiService.getCardOrderRegions() }

    /**
     * Only the request's pan is sent to the service; any other field of the request is not used
     * here.
     */
    suspend fun getInstallmentLimits(request: InstallmentLimitsRequest): ApiResult2<InstallmentDefaultResponse<InstallmentLimitsResponse>> =
        awaitResult { apiService.getInstallmentLimits(request.pan) }

    suspend fun getNotification(id: String): ApiResult2<Notification> = awaitResult { apiService.getNotification(id) }

    /**
     * Its answer is typed as BaseResponse, not ApiError2 like most calls here.
     */
    suspend fun saveCreditRating(request: CreditRateRequest): ApiResult2<BaseResponse<Any?>> = awaitResult { apiService.saveCreditRating(request) }

    /**
     * The return type is inferred from the service method. None of the credit calls from here down
     * declare one, so changing a service signature changes theirs too.
     */
    suspend fun getCreditGraph(loanId: String) = awaitResult { apiService.getCreditGraph(loanId) }

    suspend fun getAutoPaymentSubscription(loanId: String) = awaitResult { apiService.getAutoPaymentSubscription(loanId) }

    /**
     * There are two repayment routes. One pays from an account with its own request type. The
     * other is repayCredit or repayCreditInstallments, which share RepayCreditRequest but go to
     * different endpoints.
     */
    suspend fun repayCreditFromAccount(request: uz.gallenex.retail.ui.main.fragments.credit.model.RepayCreditAccountRequest) =
        awaitResult { apiService.repayCreditFromAccount(request) }

    suspend fun repayCredit(request: uz.gallenex.retail.ui.main.fragments.credit.model.RepayCreditRequest) =
        awaitResult { apiService.repayCredit(request) }

    suspend fun repayCreditInstallments(request: uz.gallenex.retail.ui.main.fragments.credit.model.RepayCreditRequest) =
        awaitResult { apiService.repayCreditInstallments(request) }

    /**
     * Hands the caller's monitoring request to the service unchanged.
     */
    suspend fun getCreditMonitoring(request: uz.gallenex.retail.ui.main.fragments.home.model.TakenCreditMonitoringRequest) =
        awaitResult { apiService.getCreditMonitoring(request) }
}
