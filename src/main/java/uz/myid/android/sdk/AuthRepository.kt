package uz.myid.android.sdk

import com.google.gson.JsonParser
import java.util.ArrayList
import uz.gallenex.retail.database.AnorDatabase
import uz.gallenex.retail.ui.auth.model.ActivateRequest
import uz.gallenex.retail.ui.auth.model.AuthRequestV2
import uz.gallenex.retail.ui.auth.model.AuthResponseV2
import uz.gallenex.retail.ui.auth.model.BlockAccountRequest
import uz.gallenex.retail.ui.auth.model.CountryCodesResponse
import uz.gallenex.retail.ui.auth.model.HashModel
import uz.gallenex.retail.ui.auth.model.ResetPasswordRequest
import uz.gallenex.retail.ui.main.fragments.cards.model.ConfirmSalaryCardRequest

/**
 * Sign-in's calls to the bank (log in, activation, one-time codes, country codes, the remote
 * request's status, the face check) and the wipe of the local database on log out.
 */
class AuthRepository(
    private val authApi: AuthApi,
    private val database: AnorDatabase,
    errorHandler: ErrorResponseMapper,
) : BaseRepository(errorHandler) {

    suspend fun loginV2(request: AuthRequestV2): Result<AuthResponseV2> =
        authApi.authenticate(request).mapCatching { it.data }

    suspend fun activate(request: ActivateRequest): ApiResult2<ApiError2<Any>?> =
        awaitResult { authApi.activate(request) }

    /** The code's answer comes as text: HashModel reads its envelope and the hash of the code. */
    suspend fun sendOtp(): ApiResult2<ApiError2<HashModel>> =
        when (val result = awaitResult { authApi.sendOtp() }) {
            is ApiSuccess2 -> ApiSuccess2(HashModel.deserialize(JsonParser.parseString(result.data), null, null), result.headers)
            is ApiFailure2 -> ApiFailure2(result.code, result.error)
            is ApiCommonError -> ApiCommonError(result.errorMessage, result.code)
            is Empty -> Empty()
            else -> ResponseWrapper()
        }

    /** The password reset's request; its answer reads as [Success] (the reset screens' form). */
    suspend fun resetPassword(request: ResetPasswordRequest): ApiResult2<ApiError2<Any>?> =
        when (val result = awaitResult { authApi.resetPassword(request) }) {
            is ApiSuccess2 -> Success(result.data, result.headers)
            else -> result
        }

    /** The code word change (ChangeCodewordViewModel.setCodeword); its answer reads as [Success]. */
    suspend fun changeCodeword(request: ChangeCodewordRequest): ApiResult2<ApiError2<Any>?> =
        when (val result = awaitResult { authApi.changeCodeword(request) }) {
            is ApiSuccess2 -> Success(result.data, result.headers)
            else -> result
        }

    suspend fun loadCountryCodes(): ApiResult2<ApiError2<ArrayList<CountryCodesResponse>>?> =
        awaitResult { authApi.getCountries()!! }

    suspend fun checkFaceV2(request: FaceRequest): FaceResponse? = authApi.checkPhoto(request)

    suspend fun confirmSalaryCard(request: ConfirmSalaryCardRequest) = authApi.confirmSalaryCard(request)

    fun clearDatabase() = database.clearAllTables()

    /** Blocks the account's other device: the new device's hash and the phone number sign in. */
    suspend fun blockActiveDevices(hash: String, phoneNumber: String) =
        authApi.blockAccount(BlockAccountRequest(phoneNumber, hash))
}
