/*
 * Declares Retrofit suspend endpoints for the payment-props service, covering requisite lookups,
 * payment and commission calculation. Each method returns the raw Retrofit Response, so callers
 * must check the status and handle null bodies themselves. Most payloads come wrapped in
 * DefaultResponse. The cheque call instead returns a raw body, and the commission call returns its
 * model directly.
 */
package uz.myid.android.sdk

import uz.myid.android.sdk.ResponseBody
import retrofit2.Response
import uz.myid.android.sdk.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import uz.gallenex.retail.ui.main.fragments.p2p.model.CalculateCommissionModel
import uz.gallenex.retail.ui.main.fragments.p2p.model.CalculateCommissionRequest
import uz.gallenex.retail.ui.main.fragments.payments.requisite.model.RequestRequisite
import uz.gallenex.retail.ui.main.fragments.payments.requisite.model.RequisiteData

interface PaymentApi3 {

    /**
     * Page and size are sent as query parameters, and the list inside the wrapper may itself be
     * null.
     */
    @GET("/services/paymentpropsms/api/v1/username")
    suspend fun getUsernames(
        @Query("page") page: Int,
        @Query("size") size: Int
    ): Response<DefaultResponse<ArrayList<RequisiteData>?>>

    /**
     * The body is nullable in the declared type, so a successful response can still carry no
     * cheque content.
     */
    @GET("/services/paymentpropsms/api/v1/get/tran/cheque/{id}")
    suspend fun getChequeById(
        @Path("id") id: Long,
    ): Response<ResponseBody?>

    @GET("/services/paymentpropsms/api/v1/account/{account}")
    suspend fun getAccountInfo(
        @Path("account") account: String
    ): Response<DefaultResponse<Any?>>

    @POST("/services/paymentpropsms/api/v1/pay")
    suspend fun payRequisite(
        @Body requestRequisite: RequestRequisite
    ): Response<DefaultResponse<Any?>>

    /**
     * The map is sent as the request body through the configured converter; this interface does
     * not fix which keys it holds.
     */
    @POST("/services/paymentpropsms/api/get-bank-info")
    suspend fun getBankInfo(
        @Body mfoCode: MutableMap<String, String>
    ): Response<DefaultResponse<Any?>>

    /**
     * Unlike the v1 paths above, this path has no version segment.
     */
    @GET("/services/paymentpropsms/api/budget-account/{account}")
    suspend fun getBudgetAccount(
    @Path("account") account: String
    ): Response<DefaultResponse<Any?>>

    /**
     * The model is the whole response body here, with no DefaultResponse wrapper around it.
     */
    @POST("/services/paymentpropsms/api/v1/calc")
    suspend fun calculateCommission(
        @Body request: CalculateCommissionRequest
    ): Response<CalculateCommissionModel>

}
