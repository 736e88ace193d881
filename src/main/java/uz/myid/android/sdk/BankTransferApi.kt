/*
 * Declares Retrofit suspend endpoints for checking and paying a bank transfer and for looking up
 * the cell operator of a phone number, each returning its payload wrapped in Result2.
 */
package uz.myid.android.sdk

import uz.myid.android.sdk.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

internal interface BankTransferApi {
    
    @POST("services/mbms/api/bm-tran/check")
    suspend fun checkBmTransfer(@Body request: TranCheckRequest): Result2<BmTranCheckResponse>
    
    @POST("services/mbms/api/bm-tran/pay")
    suspend fun payBmTransfer(@Body request: BmTranPayRequest): Result2<PayResponse>
    
    @GET("services/cell-operator-ms/api/v1/check")
    suspend fun checkCellOperator(
        @Query("phoneNumber") phoneNumber: String
    ): Result2<CellOperatorCheckResponse>
}
