/*
 * Declares the Retrofit endpoints of sign-in: sending and confirming OTP codes, registration
 * status and secret keys, PIN change, the biometric token, account info and client checks.
 * Retrofit builds the implementation from these annotations. The paths have no leading slash, so
 * they resolve under the base URL's own path rather than at the host root.
 */
package uz.myid.android.sdk

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The sign-in flow's calls to the bank's mobile API, as AuthRepositoryImpl makes them. Each call
 * returns a Result instead of throwing on failure.
 */
interface ApiService {

    /**
     * The phone number travels in the URL's query string even though this is a POST.
     */
    @POST("api/mobile/otp/send")
    suspend fun sendOtpToPhone(@Query("phoneNumber") phoneNumber: String): Result<Boolean?>

    /**
     * Takes the same request model as getOtpCodeForDevice; only the path and the answer type
     * differ.
     */
    @POST("api/mobile/register/otp")
    suspend fun getOtpCode(@Body request: RegisterOtpDataModel): Result<Boolean?>

    @POST("api/mobile/device/otp")
    suspend fun getOtpCodeForDevice(@Body request: RegisterOtpDataModel): Result<LoginDeviceResponseModel?>

    /**
     * Its answer has the same type as setSecretKeyForRegistration's.
     */
    @POST("api/mobile/register/confirm")
    suspend fun getConfirmationResult(@Body request: ConfirmationResultRequest): Result<SetSecretKeyRequestBody?>

    /**
     * Looks the status up by phone number in the query string. Its body type, like
     * getTokenForBiometric's and getUserInfo's, is not nullable; the other calls allow a null
     * body.
     */
    @GET("api/mobile/register/status")
    suspend fun getRegisterStatus(@Query("phoneNumber") phoneNumber: String): Result<ClientRequestStatusResponse>

    @POST("api/mobile/register/secret-key")
    suspend fun setSecretKeyForRegistration(@Body request: SetSecretKeyRequestWithDeviceModel): Result<SetSecretKeyRequestBody?>

    @POST("api/mobile/secret-key/finish")
    suspend fun setSecretKeyForLogin(@Body request: FinishChangeSecretCodeRequest): Result<RegisterSecretKeyRequestBody?>

    @POST("api/mobile/pin/change")
    suspend fun changePinCode(@Body request: ChangePinRequestModel): Result<ChangePinRequestResponseModel?>

    @POST("api/mobile/token")
    suspend fun getTokenForBiometric(@Body request: AuthRequestBody): Result<AuthResponse>

    /**
     * No argument names the account; nothing in this declaration adds one.
     */
    @GET("api/mobile/account/info")
    suspend fun getUserInfo(): Result<GetUserInfoResponseModel>

    @POST("api/mobile/nci-client/check")
    suspend fun checkNciClient(@Body request: NciClientVerificationRequestModel): Result<CheckIsUserClientResponseModel?>

    @POST("api/mobile/sms-fetcher/check")
    suspend fun checkSmsFetcher(@Body request: CheckSmsFetcherRequestBody): Result<CheckSmsFetcherResponse?>
}
