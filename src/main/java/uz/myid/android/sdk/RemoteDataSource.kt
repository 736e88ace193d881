package uz.myid.android.sdk

/**
 * The sign-in flow's calls to the bank, as the login, OTP, secret code, PIN and waiting screens
 * make them. Each call returns a Result instead of throwing on failure.
 */
interface RemoteDataSource {
    suspend fun refresh(): Result<ClientRequestStatusModel>
    suspend fun getByName(name: String): Result<Result<LoginDeviceResponseModel?>>
    suspend fun loadAll(): Result<GetUserInfoResponseModel>
    suspend fun loadById(id: String): Result<Boolean?>
    suspend fun submit(first: String?, second: String?): Result<AuthSessionResult>
    suspend fun deleteById(id: String): Result<SetSecretKeyRequestBody?>
    suspend fun findSerializable(key: String): Result<Boolean?>
    fun getToken(): String
    fun setToken(token: String)
    fun setEnabled(enabled: Boolean)
    /**
     * Returns Unit?, so a caller can tell a null result apart from a completed clear.
     */
    fun clear(): Unit?
    suspend fun updateFields(id: String, name: String?, click: String?): Result<AuthResponseV3Model>
    suspend fun requestByCode(code: String?): Result<SetSecretKeyRequestBody?>
    suspend fun remove(id: String): Result<Boolean?>
    suspend fun saveOptional(key: String, value: String?): Result<PinCodeCheckResult>
    suspend fun sync(): Result<CheckSmsFetcherResponse?>
    suspend fun saveWithDetails(id: String, name: String, checked: String): Result<RegisterSecretKeyRequestBody?>
    suspend fun verify(code: String): Result<CheckIsUserClientResponseModel?>
    suspend fun reset(): Result<Int>
    suspend fun check(code: String): Result<AuthSessionResult>
}
