package uz.myid.android.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import uz.gallenex.retail.ui.main.fragments.home.model.TakenDepositsModel

/**
 * The client's deposits: the taken ones are loaded by the client's id and kept for the screens
 * that show them.
 */
class DepositCloseUseCase(
    private val apiService: MainApiService,
    errorHandler: ErrorResponseMapper,
) : BaseRepository(errorHandler) {

    private val state = MutableStateFlow<TakenDepositsModel?>(null)

    /** The taken deposits as last loaded; null until a load succeeds. */
    val takenDeposits: StateFlow<TakenDepositsModel?> = state.asStateFlow()

    val takenDepositsFlow: Flow<TakenDepositsModel> = state.filterNotNull()

    suspend fun getTakenDeposits(transId: String): ApiResult2<ApiError2<TakenDepositsModel>> {
        val result = awaitResult { apiService.getTakenDeposits(transId) }
        if (result is ApiSuccess2 && result.data.success) state.value = result.data.data
        return result
    }

    suspend fun closeApplicationForDeposit(application: uz.gallenex.retail.ui.deposit.model.DepositCloseApplication) =
        awaitResult { apiService.closeApplicationForDeposit(application) }
}
