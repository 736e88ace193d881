/*
 * Fetches, as a suspending Retrofit GET, the installment card-status timeline for the application
 * id in the path.
 */
package uz.myid.android.sdk

interface InstallmentCardStatusApi {
    @GET("/services/dynamicformms/api/form-agents/installment/card-status/{id}")
    suspend fun getInstallmentCardStatus(
        @Path("id") applicationId: Long,
    ): Result2<InstallmentStatusTimelineResponse>
}
