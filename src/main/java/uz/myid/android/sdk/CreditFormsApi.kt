/*
 * Retrofit interface that POSTs a UserFormRequest body and returns a wrapped UserFormResponse.
 */
package uz.myid.android.sdk

import uz.myid.android.sdk.Body
import retrofit2.http.POST

interface CreditFormsApi {
    @POST("/services/creditms/api/v1/get-forms")
    suspend fun getForms(@Body body: UserFormRequest): Result2<UserFormResponse>
}
