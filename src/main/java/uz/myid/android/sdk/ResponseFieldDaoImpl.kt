/*
 * Room data access for response_field rows. It reads one recipient's fields ordered by ord, as a
 * Flow or as LiveData, and inserts a batch inside a transaction. Both reads bind the recipient id
 * as the single query argument and watch the response_field table. Observers therefore receive a
 * new list whenever that table changes.
 */
package uz.myid.android.sdk

import androidx.room.RoomSQLiteQuery
import kotlinx.coroutines.flow.Flow
import androidx.lifecycle.LiveData
import androidx.room.CoroutinesRoom
import java.util.ArrayList
import java.util.concurrent.Callable

import uz.gallenex.retail.database.AnorDatabase
import uz.gallenex.retail.database.model.EntityResponseField

class ResponseFieldDaoImpl(
    val database: AnorDatabase
) : EntityFieldDao {

    private val __db: AnorDatabase = database
    private val __insertionAdapterOfEntityResponseField = ResponseFieldInsertionAdapter(__db)
    private val __deletionAdapterOfEntityResponseField = ResponseFieldDeletionAdapter(__db)
    private val __updateAdapterOfEntityResponseField = ResponseFieldUpdateAdapter(__db)

    override fun getFieldsFlow(id: Long): Flow<List<EntityResponseField>> {
        val sql = "SELECT * FROM response_field WHERE recipientId = ? ORDER BY ord ASC"
        // The argument count, one, matches the single ? placeholder that bindLong fills at index
        // 1.
        val statement = RoomSQLiteQuery.acquire(sql, 1)
        statement.bindLong(1, id)

        // false means the query itself is not run in a transaction; the flow re-queries when
        // response_field is invalidated.
        return CoroutinesRoom.createFlow(
            __db,
            false,
            arrayOf("response_field"),
            ResponseFieldsCallable(this, statement)
        )
    }

    override suspend fun saveFields(fields: ArrayList<EntityResponseField>) {
        // true runs the work as a transaction. If the insert throws, endTransaction runs without
        // setTransactionSuccessful, which rolls the whole batch back.
        CoroutinesRoom.execute(__db, true, object : Callable<Unit> {

            override fun call() {
                __db.beginTransaction()
                try {
                    __insertionAdapterOfEntityResponseField.insert(fields)
                    __db.setTransactionSuccessful()
                } finally {
                    __db.endTransaction()
                }
            }
        })
    }

    override fun getFieldsLiveData(id: Long): LiveData<List<EntityResponseField>> {
        val sql = "SELECT * FROM response_field WHERE recipientId=? ORDER BY ord ASC"
        val statement = RoomSQLiteQuery.acquire(sql, 1)
        statement.bindLong(1, id)

        // Same query and table as the Flow version, delivered as LiveData that re-queries on
        // invalidation.
        return __db.invalidationTracker.createLiveData(
            arrayOf("response_field"),
            false,
            ResponseFieldLiveCallable(this, statement)
        )
    }
}
