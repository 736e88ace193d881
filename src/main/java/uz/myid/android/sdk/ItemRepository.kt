/*
 * Suspending contract for item reads, writes and category queries, with each result wrapped in
 * AsyncResult.
 */
package uz.myid.android.sdk

/**
 * Repository operations on items.
 */
interface ItemRepository {
    suspend fun getAllItems(): AsyncResult<ArrayList<HomeDto>?>
    suspend fun getItemById(id:String): AsyncResult<HomeDto?>
    suspend fun deleteItem(id: String): AsyncResult<Boolean?>
    /**
     * Unlike saveItem, this also takes the target id and category. Both calls return the request
     * type.
     */
    suspend fun updateItem(id: String, category: String, item: CreateChequeRequest2) : AsyncResult<CreateChequeRequest2>
    suspend fun saveItem(item: CreateChequeRequest2): AsyncResult<CreateChequeRequest2>
    suspend fun addItem(id: String, item: HomeDTORequest): AsyncResult<HomeDto>
    suspend fun getItemsByCategory(category: String): AsyncResult<ArrayList<CreateChequeRequest2>>

    suspend fun renameItem(id: String,name:String): AsyncResult<Unit>
}
