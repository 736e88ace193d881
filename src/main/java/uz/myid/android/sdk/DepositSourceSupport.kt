package uz.myid.android.sdk

import retrofit2.Response
import retrofit2.http.POST
import uz.gallenex.retail.ui.deposit.model.DepositActionData
import uz.gallenex.retail.ui.main.model.BankProductsModel

/** Whether a request of the deposit screens is under way ([Loading]) or not ([Idle]). */
sealed class LoadingEvent(val loading: Boolean) {
    object Loading : LoadingEvent(true)
    object Idle : LoadingEvent(false)
}

/** One term of a deposit product: whether it may be closed early, and its amount limits. */
class DepositPeriod(val closeable: Boolean?, val amountRange: AmountRange?)

/** This build's product model carries no terms, so the deposit screens use the product-wide limits. */
val BankProductsModel.deposits: List<DepositPeriod>? get() = null

/** The product-wide amount limits: its minimum and maximum amount. */
val BankProductsModel.contraints: AmountRange
    get() = AmountRange(minAmount?.toLong() ?: 0L, maxAmount?.toLong() ?: 0L)

/** The amount being deposited, whole, as [DepositActionData.summa] carries it. */
val DepositActionData.amount: Long get() = summa.toDoubleOrNull()?.toLong() ?: 0L

/** Tags the store an event comes from (the deposit events' name for [AnalyticsStore.dispatchMessage]). */
fun AnalyticsStore.trackSource(key: String, value: String) = dispatchMessage(key, value)

/** Adds one named parameter to an event. */
fun MessageSink.add(key: String, value: Any?) = setNamedValue(value, key)

/** Parameter names that the analytics events share. */
object Params2 {
    enum class Key4(val key: String) {
        DEPOSIT_NAME("deposit_name")
    }
}

/** The deposit service's calls of the deposit screens: opening a deposit, and a deposit's operations. */
interface DepositOpenApi {
    @POST("services/depositms/api/deposit")
    suspend fun deposit(@Body request: DepositActionData): Response<DefaultResponse<Any?>>

    @POST("services/depositms/api/v1/taken-deposits/monitoring")
    suspend fun getDepositMonitoring(
        @Body request: uz.gallenex.retail.ui.main.fragments.home.model.TakenCreditMonitoringRequest,
    ): Response<DefaultResponse<ArrayList<uz.gallenex.retail.ui.deposit.model.TakenDepositMonitoringItem>>>

    /** Gives the taken deposit [id] the client's own name (path not named by any source: chosen here). */
    @retrofit2.http.PUT("services/depositms/api/v1/taken-deposits/{id}/name")
    suspend fun renameDeposit(
        @retrofit2.http.Path("id") id: String,
        @Body request: DepositRenameAction,
    ): Response<DefaultResponse<Any?>>
}
