/*
 * Wraps the P2P API service calls used for card-to-card transfers: card and account owner checks,
 * transfer history paging, search, renaming and deletion, commission calculation, the
 * operation-day check, request-money links and transaction limits. Most methods pass the service
 * call to awaitResult from BaseRepository, which receives the error mapper through the base
 * constructor. calc and checkOperationDay instead return the service's Result, mapped or
 * unchanged. Constructing the repository clears the token table, so that step runs once per
 * instance, before any call can be made.
 */
package uz.myid.android.sdk

import java.util.ArrayList
import java.util.UUID
import uz.gallenex.retail.database.AnorDatabase
import uz.gallenex.retail.ui.main.fragments.cards.model.CardPan
import uz.gallenex.retail.ui.main.fragments.cards.model.CheckCardOwnerModel
import uz.gallenex.retail.ui.main.fragments.cards.model.CheckCardOwnerRequest
import uz.gallenex.retail.ui.main.fragments.cards.model.Pan
import uz.gallenex.retail.ui.main.fragments.p2p.model.AccountOwnerModel
import uz.gallenex.retail.ui.main.fragments.p2p.model.CalculateCommissionModel
import uz.gallenex.retail.ui.main.fragments.p2p.model.CalculateCommissionRequest
import uz.gallenex.retail.ui.main.fragments.p2p.model.CheckAccountOwnerRequest
import uz.gallenex.retail.ui.main.fragments.p2p.model.CheckOperationDayResponse
import uz.gallenex.retail.ui.main.fragments.p2p.model.P2PHistory
import uz.gallenex.retail.ui.main.fragments.p2p.model.RenameRecentRequest
import uz.gallenex.retail.ui.main.fragments.p2p.model.SearchModel
import uz.gallenex.retail.ui.main.fragments.p2p.model.TransactionLimitModel
import uz.gallenex.retail.ui.main.model.RequestMoneyRequest
import uz.gallenex.retail.ui.main.model.RequestMoneyUrl

class CardToCardRepository(
    private val p2PApiService: P2PApiService,
    anorDatabase: AnorDatabase,
    errorHandler: ErrorResponseMapper
) : BaseRepository(errorHandler) {

    init {
        // This runs on whichever thread constructs the repository, because init cannot suspend.
        // The database is not kept as a field, so this is its only use.
        anorDatabase.tokenDao().clear()
    }

    /**
     * Only the card number comes from the caller; every other request field is fixed here. ccy is
     * 860 only when PanUtils.isPrefix5477 accepts the number, otherwise null. The third CardPan
     * argument is always 860.
     */
    suspend fun checkCardOwner(cardNumber: String): AsyncResult<DefaultResponse<CheckCardOwnerModel>> {
        // Request id: random UUID joined with the current time
        val nspkId = UUID.randomUUID().toString() + "_" + System.currentTimeMillis()
        // The same card is passed as both receiver and sender
        val request = CheckCardOwnerRequest(
            agentTranId = nspkId,
            from = CardPan(
                params = Pan(
                    ccy = if (PanUtils.isPrefix5477(cardNumber)) 860 else null,
                    pan = cardNumber
                ),
                type = "PAN",
                860
            ),
            to = CardPan(
                params = Pan(
                    ccy = if (PanUtils.isPrefix5477(cardNumber)) 860 else null,
                    pan = cardNumber
                ),
                type = "PAN",
                860
            ),
            authorized = true,
            0.0
        )
        // A new request id is generated on each call, so repeated checks of the same card never
        // share an agentTranId.
        return awaitResult { p2PApiService.checkCardOwner(request) }
    }

    suspend fun searchHistory(
        page: Int,
        size: Int,
        searchParam: String
    ): AsyncResult<DefaultResponse<ArrayList<P2PHistory>>> {
        // Only the search key goes into the body; page and size are passed as separate service
        // arguments, as in getHistory.
        val request = SearchModel(
            key = searchParam
        )
        return awaitResult { p2PApiService.searchHistory(request, page, size) }
    }

    suspend fun getHistory(
        page: Int,
        size: Int
    ): AsyncResult<DefaultResponse<ArrayList<P2PHistory>>> {
        return awaitResult { p2PApiService.getHistory(page, size) }
    }

    suspend fun renameRecent(request: RenameRecentRequest): AsyncResult<DefaultResponse<Any>> {
        return awaitResult { p2PApiService.renameRecent(request) }
    }

    suspend fun deleteHistory(id: Long): AsyncResult<DefaultResponse<Any>> {
        return awaitResult { p2PApiService.deleteHistory(id) }
    }

    suspend fun calc(
        calculateCommissionRequest: CalculateCommissionRequest
    ): Result<CalculateCommissionModel> {
        val failureOrUnit = p2PApiService.calculateCommission(
            calculateCommissionRequest = calculateCommissionRequest
        )
        // map replaces the response wrapper with its data field. The !! throws
        // NullPointerException when a successful response carries null data.
        return failureOrUnit.map { it.data!! }
    }

    suspend fun checkOperationDay(): Result<CheckOperationDayResponse> {
        // There is no awaitResult wrapping here: the service's Result is returned unchanged.
        return p2PApiService.checkOperationDay()
    }

    suspend fun checkAccountOwner(acctSvcrId: String): AsyncResult<DefaultResponse<AccountOwnerModel>> {
        // The caller's acctSvcrId is sent under the request field name transId.
        return awaitResult { p2PApiService.checkAccountOwner(CheckAccountOwnerRequest(transId = acctSvcrId)) }
    }

    suspend fun loadRequestMoneyLink(request: RequestMoneyRequest): AsyncResult<DefaultResponse<RequestMoneyUrl>> {
        return awaitResult { p2PApiService.loadRequestMoneyLink(request) }
    }

    suspend fun loadTransactionLimits(): AsyncResult<DefaultResponse<TransactionLimitModel>> {
        return awaitResult { p2PApiService.loadTransactionLimits() }
    }
}
