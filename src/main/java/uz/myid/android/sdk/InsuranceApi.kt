/*
 * Declares Retrofit suspend endpoints on one insurance service path for driver data, licenses,
 * premium calculation, payment, policy download, vehicle checks and insurance details. Each call
 * returns a Retrofit Response, so a non-2xx reply arrives as an unsuccessful Response instead of
 * an exception. Every body is wrapped in BaseResponse except the policy download, which returns a
 * ResponseBody.
 */
package uz.myid.android.sdk

import retrofit2.Response
import uz.myid.android.sdk.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import uz.gallenex.legacy.core.model.response.BaseResponse

interface InsuranceApi {

    @POST("/services/kapitalsugurta-ms/api/v3/driver/get-info")
    suspend fun getDriverInfo(
        @Body body: LoadDriverRequest,
    ): Response<BaseResponse<DriverInfo>>

    @POST("/services/kapitalsugurta-ms/api/v3/driver/get-license")
    suspend fun getDriverLicense(
        @Body body: LoadDriverLicenseRequest,
    ): Response<BaseResponse<DriverLicenseData>>

    @POST("/services/kapitalsugurta-ms/api/v3/insurance/add-driver")
    suspend fun addDriver(
        @Body body: CalcPremRequest,
    ): Response<BaseResponse<PremCalculation>>

    /**
     * The order id is sent as the tranId query parameter.
     */
    @GET("/services/kapitalsugurta-ms/api/v3/insurance/download-osago")
    suspend fun downloadOsago(
        @Query("tranId") orderId: Long,
    ): Response<ResponseBody>

    @POST("/services/kapitalsugurta-ms/api/v3/insurance/save-owner-pass-info")
    suspend fun saveOwnerPassInfo(
        @Body body: UploadOwnerInfoRequest,
    ): Response<BaseResponse<DriverInfo>>

    @POST("/services/kapitalsugurta-ms/api/v3/tran/payment")
    suspend fun makePayment(
        @Body body: InsurancePayRequest,
    ): Response<BaseResponse<StatusResponse>>

    @POST("/services/kapitalsugurta-ms/api/v3/insurance/get-applicant-full-name")
    suspend fun getApplicantFullName(
        @Body body: LoadFullNameRequest,
    ): Response<BaseResponse<FullName>>

    /**
     * insuranceId fills the {insurance_id} path segment, and the reply uses the same
     * StatusResponse type as makePayment.
     */
    @GET("/services/kapitalsugurta-ms/api/v3/insurance-detail/get/{insurance_id}")
    suspend fun getInsuranceDetail(
        @Path("insurance_id") insuranceId: String,
    ): Response<BaseResponse<StatusResponse>>

    /**
     * page and size go out as query parameters, and the reply is a list of Recipient2.
     */
    @GET("/services/kapitalsugurta-ms/api/v3/insurance-detail/list")
    suspend fun getInsuranceDetailList(
        @Query("page") page: Int,
        @Query("size") size: Int,
    ): Response<BaseResponse<List<Recipient2>>>

    @POST("/services/kapitalsugurta-ms/api/v3/insurance/check-vehicle")
    suspend fun checkVehicle(
        @Body body: CheckVehicleRequest,
    ): Response<BaseResponse<VehicleCheck>>
}
