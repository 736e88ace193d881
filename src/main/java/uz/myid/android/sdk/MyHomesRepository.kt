package uz.myid.android.sdk

/** The user's homes in their saved order, and the saving of a new order (index to home). */
interface MyHomesRepository {
    suspend fun getMyHomesOrdered(): Result<List<MyHomeListItem>>

    suspend fun updateMyHomesOrder(map: LinkedHashMap<Int, MyHomeListItem>): Result<Unit>
}
