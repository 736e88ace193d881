/*
 * Declares a suspending POST call that fetches installment graphs for a credit request.
 */
package uz.myid.android.sdk

interface CreditGraphApi {
    @POST("/services/creditms/api/credit/graph")
    suspend fun getCreditGraph(
        @Body body: CreditGraphRequest
    ): l94<InstallmentGraphsResponse>
}
