/*
 * Declares one suspending Retrofit call that takes its full target from the caller through @Url,
 * sets a caller-given Connection header, and returns the raw Response around a
 * CurrencyListResponse.
 */
package uz.myid.android.sdk

import retrofit2.Response
import uz.myid.android.sdk.GET
import retrofit2.http.Header
import retrofit2.http.Url
import uz.gallenex.retail.ui.main.fragments.finance.model.CurrencyListResponse

interface CurrencyApi {

    @GET
    suspend fun getCurrencyList(
        @Url url: String,
        @Header("Connection") connection: String,
    ): Response<CurrencyListResponse>
}
