/*
 * Declares the Retrofit service for sign-in, OTP, registration, activation, password and codeword
 * changes, account blocking, photo checks and related lookups; Retrofit builds the implementation
 * from the annotations. Two result styles are mixed: Response methods give the HTTP status and a
 * body that may be null, while Result methods report success or failure through Kotlin's Result,
 * so callers must handle each style differently. Most paths are relative to the base URL, but
 * those starting with "/" resolve against the host root.
 */
package uz.myid.android.sdk

import retrofit2.Call
import retrofit2.Response
import uz.myid.android.sdk.Body
import uz.myid.android.sdk.DefaultResponse as ApiError
import uz.myid.android.sdk.GET
import retrofit2.http.Path
import retrofit2.http.POST
import retrofit2.http.Url
import java.util.ArrayList
import uz.gallenex.core.network.model.data.DataResponse
import uz.gallenex.retail.ui.auth.model.ActivateRequest
import uz.gallenex.retail.ui.auth.model.AppsflyerRequest
import uz.gallenex.retail.ui.auth.model.AuthRequestV2
import uz.gallenex.retail.ui.auth.model.AuthResponseV2
import uz.gallenex.retail.ui.auth.model.BlockAccountRequest
import uz.gallenex.retail.ui.auth.model.CheckIfClientRequest
import uz.gallenex.retail.ui.auth.model.CheckOtpRequest
import uz.gallenex.retail.ui.auth.model.CountryCodesResponse
import uz.gallenex.retail.ui.auth.model.FinishResetPasswordRequest
import uz.gallenex.retail.ui.auth.model.GetClientRequestStatusResponse
import uz.gallenex.retail.ui.auth.model.IpifyResponse
import uz.gallenex.retail.ui.auth.model.RegisterRequest
import uz.gallenex.retail.ui.auth.model.RegisterResponse
import uz.gallenex.retail.ui.auth.model.ResetPasswordRequest
import uz.gallenex.retail.ui.auth.model.SetPinRequest
import uz.gallenex.retail.ui.main.fragments.cards.model.ConfirmSalaryCardRequest

interface AuthApi {

    /**
     * Version 3 sign-in; unlike authenticateV2 below, the DataResponse inside the Result is not
     * nullable.
     */
    @POST("api/v3/authenticate")
    @rg1
    suspend fun authenticate(@Body authRequest: AuthRequestV2): Result<DataResponse<AuthResponseV2>>

    /**
     * Takes no request body; the reply is read as a plain String.
     */
    @POST("services/mbgw/api/otp/send")
    suspend fun sendOtp(): Response<String>

    /**
     * A successful reply with an empty body gives a null body, which is why the type parameter is
     * nullable.
     */
    @POST("services/mbgw/api/otp/check")
    suspend fun checkOtp(@Body checkOtpRequest: CheckOtpRequest): Response<ApiError<Any>?>

    @POST("api/mobile/register")
    @rg1
    suspend fun register(@Body registerRequest: RegisterRequest): Response<RegisterResponse?>

    @POST("api/mobile/activate")
    suspend fun activate(@Body activateRequest: ActivateRequest): Response<ApiError<Any>?>

    /**
     * Here even the Response itself is declared nullable, so callers need a null check on the
     * result as well as on its body.
     */
    @GET("services/dynamicformms/api/countries")
    suspend fun getCountries(): Response<ApiError<ArrayList<CountryCodesResponse>>?>?

    @POST("api/mobile/account/first-password")
    suspend fun setFirstPassword(@Body request: SetPinRequest): Response<ApiError<Any>?>

    @POST("api/mobile/is-client")
    suspend fun isClient(@Body request: CheckIfClientRequest): Response<ApiError<Any>?>

    /**
     * The leading "/" drops any path segment of the base URL, so "host/x/" plus this path becomes
     * "host/services/...".
     */
    @POST("/services/salary-card/api/activation/confirm")
    suspend fun confirmSalaryCard(@Body confirmSalaryCardRequest: ConfirmSalaryCardRequest): Response<ApiError<Any>?>

    /**
     * Returns a nullable Response, unlike the resetPassword call that starts the same flow.
     */
    @POST("api/mobile/account/reset-password/finish")
    @rg1
    suspend fun finishResetPassword(@Body request: FinishResetPasswordRequest): Response<ApiError<Any>?>?

    @POST("api/mobile/account/reset-password")
    @rg1
    suspend fun resetPassword(@Body resetPasswordRequest: ResetPasswordRequest): Response<ApiError<Any>?>

    /** The code word change from the security settings (ChangeCodewordFragment). */
    @POST("api/mobile/account/change-codeword")
    suspend fun changeCodeword(@Body request: ChangeCodewordRequest): Response<ApiError<Any>?>

    /**
     * Reports failure through Result, not through an HTTP status.
     */
    @POST("api/block-account")
    suspend fun blockAccount(@Body blockAccountRequest: BlockAccountRequest): Result<DataResponse<Any>>

    @POST("api/v2/authenticate")
    @rg1
    suspend fun authenticateV2(@Body authRequest: AuthRequestV2): Result<DataResponse<AuthResponseV2>?>

    /**
     * The phone value is URL-encoded into the {phone} segment because encoded is not set.
     */
    @GET("api/v3/remote-auth/getClientRequestStatus/{phone}")
    suspend fun getClientRequestStatus(@Path(value = "phone") phone: String): Result<DataResponse<GetClientRequestStatusResponse?>?>

    /**
     * The parsed body is returned directly, so a non-2xx status throws instead of returning null;
     * the path is host-rooted.
     */
    @POST("/services/egov-bankinfo-ms/api/egov/v2/check-photo")
    suspend fun checkPhoto(@Body checkPhotoRequest: FaceRequest): FaceResponse?

    @POST("/api/mobile/appsflyer")
    @rg1
    suspend fun trackAppsflyer(@Body appsflyerRequest: AppsflyerRequest): Result<DataResponse<Any?>>

    /**
     * Not a suspend function: it takes a full URL and returns a Call that the caller must execute
     * or enqueue itself.
     */
    @GET
    fun getPublicIp(@Url url: String): Call<IpifyResponse>
}
