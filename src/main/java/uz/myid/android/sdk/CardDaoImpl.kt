/*
 * Saves and reads remembered account numbers for each payment field in account_history through
 * Room. Writes go through the insertion adapter inside a transaction. Reads bind the field id to a
 * pooled query and run on Room's executor, then release the cursor and the statement.
 */
package uz.myid.android.sdk

import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomSQLiteQuery
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import java.util.concurrent.Callable
import uz.gallenex.retail.database.model.EntityAccountHistory

/**
 * Room DAO of account_history. An account saved again replaces its row (account is unique).
 */
class CardDaoImpl(private val database: RoomDatabase) : AccountHistoryStore {
    private val insertionAdapter = object : EntityInsertionAdapter<EntityAccountHistory>(database) {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `account_history` (`id`,`field_id`,`account`) VALUES (nullif(?, 0),?,?)"

        override fun bind(statement: SupportSQLiteStatement, entity: EntityAccountHistory) {
            statement.bindLong(1, entity.id)
            statement.bindLong(2, entity.fieldId)
            statement.bindString(3, entity.account)
        }
    }

    override suspend fun fetchIds(id: Long): List<String> {
        val statement = RoomSQLiteQuery.acquire("SELECT account FROM account_history WHERE field_id = ?", 1)
        statement.bindLong(1, id)
        // The false flag marks a read outside a transaction. The cancellation signal lets a
        // cancelled coroutine stop the query.
        return CoroutinesRoom.execute(database, false, androidx.room.util.createCancellationSignal(), Callable {
            val cursor = query(database, statement, false, null)
            try {
                // Sized to the row count. A field id with no rows gives an empty list.
                val result = ArrayList<String>(cursor.count)
                while (cursor.moveToNext()) result.add(cursor.getString(0))
                result
            } finally {
                // The cursor is closed and the statement returned to Room's pool even when reading
                // throws.
                cursor.close()
                statement.release()
            }
        })
    }

    override suspend fun saveHistory(history: EntityAccountHistory) {
        CoroutinesRoom.execute(database, true, Callable {
            // The transaction makes the insert atomic. If setTransactionSuccessful is not reached,
            // endTransaction rolls the insert back.
            database.beginTransaction()
            try {
                insertionAdapter.insert(history)
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        })
    }
}
