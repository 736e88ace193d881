package uz.myid.android.sdk

/**
 * submitData suspends while the paging data is collected, so this call may not return promptly.
 */
internal suspend fun TransactionAdapter.initTransaction(state: PagingData<Any>) =
    submitData(state)
