/*
 * Retrofit declaration for checking card permission on a credit card request.
 */
package uz.myid.android.sdk

interface CreditCardPermissionApi {

    @POST("services/cardlink-ms/api/v1/credit/card/permission/check")
    suspend fun checkCardPermission(
        @Body body: AddCardRequest2,
    ): Result<CardPermissionResponse>

}
