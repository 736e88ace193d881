/*
 * Fetches transfer data as flows by TRN or request, and saves and clears records.
 */
package uz.myid.android.sdk

interface TransferRepository3 {
    fun fetchByTrn(trn: String?): Flow<CardModel2?>
    fun fetchByRequest(request: TransferRequest): Flow<CardNavResult>
    fun save(record: TransferRecord)
    fun clear()
}
