package uz.myid.android.sdk

/**
 * Deferred history request; offset and limit go to the API unchanged, with no range check here.
 */
class TransferHistoryContinuation2(
    private val repository: ApiRepository,
    private val offset: Int,
    private val limit: Int,
) : suspend () -> Any? {

    override suspend fun invoke(): Any? =
        repository.api.getTransferHistory(offset, limit)
}
