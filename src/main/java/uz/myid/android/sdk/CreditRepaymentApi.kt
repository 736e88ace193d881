package uz.myid.android.sdk

import uz.myid.android.sdk.Body
import retrofit2.http.GET
import retrofit2.http.POST

internal interface CreditRepaymentApi {
    /**
     * Saves the chosen repayment day; the server returns a boolean.
     */
    @POST("services/creditms/api/v2/save-repayment-day")
    suspend fun saveRepaymentDay(
        @Body request: SaveCreditMaturityDateRequest
    ): Result2<Boolean>

    /**
     * Lists the repayment dates that can be chosen.
     */
    @GET("services/creditms/api/v1/get-loan-repayment-dates")
    suspend fun getLoanRepaymentDates(
    ): Result2<List<LoanRepaymentDate>>
}
