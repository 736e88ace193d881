package uz.myid.android.sdk

import okhttp3.ResponseBody
import uz.gallenex.retail.ui.credit.model.ShowCredit
import uz.gallenex.retail.ui.main.fragments.credit.model.CreatePdfRequest
import uz.gallenex.retail.ui.main.model.BankProductsModel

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
}
