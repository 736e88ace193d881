package uz.myid.android.sdk

/** What the international transfers screen asks of its data: history counts, the black list check and the identification status. */
interface InternationalTransactionsRepository {
    suspend fun uptHistoryItemCount(): Result<Int>
    suspend fun checkMoneySendInBlackList(): Result<Any>
    suspend fun remoteRequestStatus(): Result<ProcessStatus?>
    suspend fun hermesHistoryItemCount(): Result<Int>
    suspend fun asiaPayHistoryItemCount(phone: String): Result<Int>
    suspend fun astraSendHistoryItemCount(): Result<Int>
}

/** The user's remote identification request, as the screen's sheet state takes it. */
data class ProcessStatus(val requestStatus: OnSpotPaymentState?)

typealias RemoteRequestStatusResponse2 = ProcessStatus

/** The executor's names for the repository. */
typealias IntlTransactionsRepository = InternationalTransactionsRepository
internal typealias IntlTransactionsRepositoryImpl = InternationalTransactionsRepositoryImpl
