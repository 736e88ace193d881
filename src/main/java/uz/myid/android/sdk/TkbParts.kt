package uz.myid.android.sdk

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import uz.gallenex.retail.ui.main.fragments.payments.tkb.model.AsiaPayHistoryItemCountResponse as TkbAsiaPayCountResponse
import uz.gallenex.retail.ui.main.fragments.payments.tkb.model.AstraSendHistoryItemCountResponse as TkbAstraSendCountResponse
import uz.gallenex.retail.ui.main.fragments.payments.tkb.model.CheckBlackListResponse
import uz.gallenex.retail.ui.main.fragments.payments.tkb.model.HermesHistoryCountResponse as TkbHermesCountResponse
import uz.gallenex.retail.ui.main.fragments.payments.tkb.model.PaymentsCountAsiaPayRequest
import uz.gallenex.retail.ui.main.fragments.payments.tkb.model.UptHistoryCountResponse as TkbUptCountResponse

// What the international payments' history repository (TkbRepository) names and no file holds,
// written from its calls: its service, on the paths that the international transfers' RestService
// calls for the same counts and the same black list check.

/** The history counts of each provider and the money-send black list check. */
interface TkbApiService {
    @POST("/services/asiapay/api/v1/payments/count")
    suspend fun asiaPayHistoryCount(@Body request: PaymentsCountAsiaPayRequest): Result2<TkbAsiaPayCountResponse>

    @GET("/services/astrasend/api/v1/history/count")
    suspend fun astraSendHistoryCount(): Result2<TkbAstraSendCountResponse>

    @GET("/services/mbms/api/v1/is-customer-blocked")
    suspend fun checkBlackList(): Result2<CheckBlackListResponse>

    @GET("/services/hermes/api/v1/history/count")
    suspend fun hermesHistoryCount(): Result2<TkbHermesCountResponse>

    @GET("/services/upt/api/v1/history/count")
    suspend fun uptHistoryCount(): Result2<TkbUptCountResponse>
}

/** The history repository, under the name that the history view model (TkbViewModel) takes it by. */
typealias TkbHistoryRepository = TkbRepository
