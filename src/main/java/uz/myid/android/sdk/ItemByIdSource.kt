/*
 * Suspending lookup that fetches one ItemModel by its Long id, wrapped in Result2.
 */
package uz.myid.android.sdk

internal interface ItemByIdSource {
    suspend fun fetchById(id: Long): Result2<ItemModel>
}
