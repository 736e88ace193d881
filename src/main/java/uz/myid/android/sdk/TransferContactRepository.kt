package uz.myid.android.sdk

/**
 * The transfers-to-a-contact source that the use cases are handed (TransferContactRepositoryActual
 * over ContactApi): the last transfers and the confirmation of a transfer.
 */
interface TransferContactRepository {
    /** The operation-day check: success while the bank's day is open for transfers to contacts. */
    suspend fun sendRequest(): Result<Boolean>

    suspend fun lastReceivers(page: Int, size: Int): Result<List<ContactUserHistory>>

    suspend fun payConfirm(confirmPayRequest: PayConfirmRequest): Result<ConfirmPay>
}

/** A past transfer of the history list: the same record as a confirmed one. */
typealias ContactUserHistory = ConfirmPay

/** Whether the transfer went out (true) or came in (false). */
val ConfirmPay.payOutgoing: Boolean?
    get() = isPayOutgoing
