package uz.myid.android.sdk

import retrofit2.Response
import uz.gallenex.retail.ui.main.fragments.cards.model.balance.MasterCardBalance

/** The card-balance service's balances by card network. */
interface CardBalanceSource {

    @GET("services/card-balance-ms/api/v1/balances/MASTER_CARD")
    suspend fun getMasterCardBalances(): Response<ApiError2<ArrayList<MasterCardBalance>>>
}
