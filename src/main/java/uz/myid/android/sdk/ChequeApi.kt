/*
 * Retrofit interface for recipient search and cheque operations, where every call suspends and
 * returns the raw Response wrapping a DefaultResponse, so callers must check the HTTP outcome
 * themselves. Apart from searchRecipients, each method takes its full address through @Url, so the
 * caller chooses the endpoint. createCheque, payCheque and chequeSharedCard each post a request
 * body and expect a CreateChequeModel back.
 */
package uz.myid.android.sdk

import retrofit2.Response
import uz.gallenex.retail.ui.main.fragments.payments.model.CreateChequeModel
import uz.gallenex.retail.ui.main.fragments.payments.model.CreateChequeRequest
import uz.gallenex.retail.ui.main.fragments.payments.model.PayChequeRequest
import uz.gallenex.retail.ui.main.fragments.payments.model.RecipientsModel

interface ChequeApi {
    /** The recipients whose name matches [query] (one path segment). */
    @GET("services/category-ms/api/v1/recipient/name/{query}")
    suspend fun searchRecipients(
        @retrofit2.http.Path("query") query: String
    ): Response<DefaultResponse<List<uz.gallenex.retail.database.model.EntityRecipient>>>

    @POST
    suspend fun createCheque(
        @Url url: String,
        @Body body: CreateChequeRequest
    ): Response<DefaultResponse<CreateChequeModel>>

    /**
     * The hashcode value is appended as a query parameter to whatever URL the caller passes.
     */
    @GET
    suspend fun getRecipients(
        @Url url: String,
        @Query("hashcode") hashcode: Int
    ): Response<DefaultResponse<RecipientsModel>>

    @POST
    suspend fun payCheque(
        @Url url: String,
        @Body body: PayChequeRequest
    ): Response<DefaultResponse<CreateChequeModel>>

    /** The shared card of a created cheque (the server answers the cheque with its shared_card). */
    @POST
    suspend fun chequeSharedCard(
        @Url url: String,
        @Body body: ShareChequeRequest
    ): Response<DefaultResponse<CreateChequeModel>>
}
