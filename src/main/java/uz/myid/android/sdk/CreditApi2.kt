/*
 * Declares suspending HTTP calls to a credit service, each sending a request body or a path id and
 * returning the response body wrapped in ApiResponse.
 */
package uz.myid.android.sdk

interface CreditApi2 {

    @POST("/services/creditms/api/v1/get-forms")
    suspend fun getForms(@Body request: CreditRequest): ApiResponse<CreditCalculatorResponse>

    @POST("services/creditms/api/credit/products/calculate")
    suspend fun calculateCreditProduct(@Body request: CreditCalculatorRequest): ApiResponse<CreditCalculateResponse>

    /**
     * The productId argument fills the {productId} segment of the path.
     */
    @GET("services/creditms/api/credit/products/form/{productId}")
    suspend fun getProductForm(@Path("productId") productId: Long): ApiResponse<CreditCalculatorFormResponse>

    @POST("/services/creditms/api/credit/products/save-parameters")
    suspend fun saveProductParameters(@Body request: CreditCalculationRequest): ApiResponse<Boolean>

}
