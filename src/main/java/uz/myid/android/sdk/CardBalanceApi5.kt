/*
 * Declares a suspending GET that fetches the account list from the card-balance service.
 */
package uz.myid.android.sdk

import uz.gallenex.core.network.model.data.DataResponse

interface CardBalanceApi5 {

    @GET("services/card-balance-ms/api/v1/accounts")
    suspend fun getAccounts(): Result2<DataResponse<List<WalletResponse2>>>
}
