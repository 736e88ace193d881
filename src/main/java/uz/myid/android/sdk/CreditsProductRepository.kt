package uz.myid.android.sdk

import okhttp3.ResponseBody
import uz.gallenex.retail.ui.credit.model.CreditCalcRequest
import uz.gallenex.retail.ui.credit.model.CreditCalculateResponse
import uz.gallenex.retail.ui.credit.model.CreditCardFormRequest
import uz.gallenex.retail.ui.credit.model.CreditCardResponse
import uz.gallenex.retail.ui.credit.model.MicoCreditRequest
import uz.gallenex.retail.ui.credit.model.ShowCredit
import uz.gallenex.retail.ui.main.fragments.credit.model.CreatePdfRequest
import uz.gallenex.retail.ui.main.fragments.payapplication.model.OrderTriaResponse
import uz.gallenex.retail.ui.main.model.BankProductsModel
import uz.gallenex.retail.ui.main.model.SingleCreditModel

/** The credit screens' data: the product applied for, its pop-up checks and its agreement's PDF. */
class CreditsProductRepository(
    private val api: CreditsApiService,
    errorHandler: ErrorResponseMapper,
) : BaseRepository(errorHandler) {

    suspend fun getBankProduct(id: Long): ApiResult2<DefaultResponse<BankProductsModel>> =
        awaitResult { api.getBankProduct(id) }

    suspend fun getShowCredit(id: Long): ApiResult2<DefaultResponse<ShowCredit>> =
        awaitResult { api.getShowCredit(id) }

    suspend fun getPurposeField(id: Long): ApiResult2<uz.gallenex.retail.ui.credit.model.PurposeResponse> =
        awaitResult { api.getPurposeField(id) }

    suspend fun createPdf(path: String, request: CreatePdfRequest): ApiResult2<ResponseBody> =
        awaitResult { api.createPdf(path, request) }

    suspend fun getCreditCard(request: CreditCardFormRequest): ApiResult2<DefaultResponse<CreditCardResponse>> =
        awaitResult { api.getCreditCard(request) }

    suspend fun getCalcResult(request: CreditCalcRequest): ApiResult2<DefaultResponse<CreditCalculateResponse>> =
        awaitResult { api.getCalcResult(request) }

    suspend fun orderMicroDebt(request: MicoCreditRequest): ApiResult2<DefaultResponse<OrderTriaResponse>> =
        awaitResult { api.orderMicroDebt(request) }

    suspend fun updateCredit(request: CreditUpdateRequest): ApiResult2<DefaultResponse<SingleCreditModel>> =
        awaitResult { api.updateCredit(request) }

    /** The owner of a card being added (CreditViewModel reads a [Success]); a fresh request id each time. */
    suspend fun checkCardOwner(panNumber: String): AsyncResult<DefaultResponse<uz.gallenex.retail.ui.main.fragments.cards.model.CheckCardOwnerModel>> {
        val pan = uz.gallenex.retail.ui.main.fragments.cards.model.CardPan(
            uz.gallenex.retail.ui.main.fragments.cards.model.Pan(if (PanUtils.isPrefix5477(panNumber)) 860 else null, panNumber))
        val request = uz.gallenex.retail.ui.main.fragments.cards.model.CheckCardOwnerRequest(
            java.util.UUID.randomUUID().toString() + "_" + System.currentTimeMillis(), pan, pan)
        return awaitResult { api.checkCardOwner(request) }.asSuccess()
    }

    /**
     * Checks a card before it is added (CreditViewModel reads a [Success] of a CheckResponse). A refusal comes back from
     * [awaitResult] as the error's DefaultResponse, read here as the CheckResponse it stands for.
     */
    suspend fun addCardCheck(request: uz.gallenex.retail.ui.main.fragments.cards.model.AddCardRequest): AsyncResult<uz.gallenex.retail.ui.credit.model.CheckResponse> {
        val result = awaitResult { api.addCardCheck(request) }
        val refusal = (result as? ApiSuccess2<*>)?.data as? DefaultResponse<*> ?: return result.asSuccess()
        return Success(uz.gallenex.retail.ui.credit.model.CheckResponse(refusal.data, refusal.code, refusal.success, refusal.message, refusal.details))
    }

    /** The code of a card being added (CheckOtpCoroutine reads a [Success] of a DefaultResponse, as OtpRepository gives it). */
    suspend fun checkCardAddOTP(body: uz.gallenex.retail.ui.credit.model.CheckAddCardOTP): AsyncResult<DefaultResponse<Any?>> =
        awaitResult { api.checkCardAddOTP(body) }.asSuccess()

    private fun <T> AsyncResult<T>.asSuccess(): AsyncResult<T> = if (this is ApiSuccess2) Success(data, headers) else this
}
