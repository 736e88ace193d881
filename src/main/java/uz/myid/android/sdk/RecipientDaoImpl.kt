/*
 * Gives Room-based access to the recipient table behind RecipientRepository. Writes go through the
 * insertion adapter inside a transaction run by CoroutinesRoom. The observe methods return
 * LiveData from the invalidation tracker, which reruns a callable query whenever the recipient
 * table changes. findRecipient instead runs one blocking query and maps the first row into an
 * EntityRecipient. Every read first acquires a RoomSQLiteQuery and binds its arguments.
 */
package uz.myid.android.sdk

import androidx.room.CoroutinesRoom
import androidx.lifecycle.LiveData
import androidx.room.RoomSQLiteQuery
import java.util.concurrent.Callable
import uz.gallenex.retail.database.AnorDatabase
import uz.gallenex.retail.database.model.EntityRecipient
import uz.gallenex.retail.ui.main.fragments.payments.model.CashbackConvertor

class RecipientDaoImpl(database: AnorDatabase) : RecipientRepository {
    val database = database
    /**
     * The one adapter kept as a field; saveRecipients uses it for writes.
     */
    private val insertionAdapter = RecipientInsertionAdapter(database)

    init {
        // The remaining adapters are created but not kept.
        RecipientDeletionAdapter(database)
        RecipientUpdateAdapter(database)
    }

    /**
     * Runs through CoroutinesRoom with the transaction flag set. The explicit begin,
     * mark-successful and end sequence commits the whole list as one unit, and the inserts roll
     * back if insert throws.
     */
    override suspend fun saveRecipients(recipients: ArrayList<EntityRecipient>) {
        CoroutinesRoom.execute(database, true, object : Callable<Unit> {
            override fun call() {
                database.beginTransaction()
                try {
                    insertionAdapter.insert(recipients)
                    // Must come after insert and before endTransaction, or endTransaction rolls
                    // the inserted rows back.
                    database.setTransactionSuccessful()
                } finally {
                    // Placed in finally so the transaction is always ended, even when insert
                    // throws.
                    database.endTransaction()
                }
            }
        })
    }

    override fun observeRecipient(id: Long): LiveData<EntityRecipient> {
        val sql = "SELECT * FROM recipient WHERE id=?"
        val statement = RoomSQLiteQuery.acquire(sql, 1)
        statement.bindLong(1, id)
        // The tracker watches only the recipient table, and false means the callable's query does
        // not run in a transaction.
        val result = database.invalidationTracker.createLiveData(arrayOf("recipient"), false, RecipientByIdCallable(this, statement))
        return result
    }

    override fun observeRecipientsFor(categoryId: Long): LiveData<List<EntityRecipient>> {
        // Sorted by ord ascending, so for one category stored ord values 5, 1, 2 come out as 1, 2,
        // 5.
        val sql = "SELECT * FROM recipient WHERE categoryId=? ORDER BY ord ASC"
        val statement = RoomSQLiteQuery.acquire(sql, 1)
        statement.bindLong(1, categoryId)
        val result = database.invalidationTracker.createLiveData(arrayOf("recipient"), false, RecipientsByCategoryCallable(this, statement))
        return result
    }

    override fun observeRecipients(): LiveData<List<EntityRecipient>> {
        // Names all fourteen recipient columns explicitly, each under its own name. There is no
        // filter, so every category is returned, ordered by ord.
        val sql = "SELECT `recipient`.`id` AS `id`, `recipient`.`shortName` AS `shortName`, `recipient`.`type` AS `type`, `recipient`.`params` AS `params`, `recipient`.`logo` AS `logo`, `recipient`.`amountRatio` AS `amountRatio`, `recipient`.`minAmount` AS `minAmount`, `recipient`.`maxAmount` AS `maxAmount`, `recipient`.`ord` AS `ord`, `recipient`.`name_en` AS `name_en`, `recipient`.`name_uz` AS `name_uz`, `recipient`.`name_ru` AS `name_ru`, `recipient`.`categoryId` AS `categoryId`, `recipient`.`cashBack` AS `cashBack` FROM recipient ORDER BY ord ASC"
        // The query has no placeholders, so the statement is acquired with zero arguments.
        val statement = RoomSQLiteQuery.acquire(sql, 0)
        val result = database.invalidationTracker.createLiveData(arrayOf("recipient"), false, AllRecipientsCallable(this, statement))
        return result
    }

    /**
     * Blocking lookup that returns the matching entity, or null when no row matches.
     */
    override fun findRecipient(id: Long?): EntityRecipient? {
        val sql = "SELECT * FROM recipient WHERE id=?"
        val statement = RoomSQLiteQuery.acquire(sql, 1)
        // A null id is bound as SQL NULL. Because id=NULL is never true in SQL, this case finds no
        // row and returns null.
        if (id == null) {
            statement.bindNull(1)
        } else {
            statement.bindLong(1, id)
        }
        // Throws when called from inside a suspending transaction, since this query blocks the
        // calling thread.
        database.assertNotSuspendingTransaction()
        val cursor = RoomDatabaseHelper.queryWithCopy(database, statement, false)
        try {
            // Each column position is looked up by name once, and any lookup throws if its column
            // is absent from the result.
            val columnIndexOrThrow = CursorColumns.getColumnIndexOrThrow(cursor, "id")
            val columnIndexOrThrow2 = CursorColumns.getColumnIndexOrThrow(cursor, "shortName")
            val columnIndexOrThrow3 = CursorColumns.getColumnIndexOrThrow(cursor, "type")
            val columnIndexOrThrow4 = CursorColumns.getColumnIndexOrThrow(cursor, "params")
            val columnIndexOrThrow5 = CursorColumns.getColumnIndexOrThrow(cursor, "logo")
            val columnIndexOrThrow6 = CursorColumns.getColumnIndexOrThrow(cursor, "amountRatio")
            val columnIndexOrThrow7 = CursorColumns.getColumnIndexOrThrow(cursor, "minAmount")
            val columnIndexOrThrow8 = CursorColumns.getColumnIndexOrThrow(cursor, "maxAmount")
            val columnIndexOrThrow9 = CursorColumns.getColumnIndexOrThrow(cursor, "ord")
            val columnIndexOrThrow10 = CursorColumns.getColumnIndexOrThrow(cursor, "name_en")
            val columnIndexOrThrow11 = CursorColumns.getColumnIndexOrThrow(cursor, "name_uz")
            val columnIndexOrThrow12 = CursorColumns.getColumnIndexOrThrow(cursor, "name_ru")
            val columnIndexOrThrow13 = CursorColumns.getColumnIndexOrThrow(cursor, "categoryId")
            val columnIndexOrThrow14 = CursorColumns.getColumnIndexOrThrow(cursor, "cashBack")
            // Only the first row is read and any further rows are ignored. An empty result gives
            // null.
            val recipient =
                if (cursor.moveToFirst()) {
                    // Arguments follow the constructor's positional order. id and categoryId are
                    // read with getLong without a null check. Every other column checks isNull
                    // first and passes null for SQL NULL.
                    EntityRecipient(
                        cursor.getLong(columnIndexOrThrow),
                        if (cursor.isNull(columnIndexOrThrow2)) {
                            null
                        } else {
                            cursor.getString(columnIndexOrThrow2)
                        },
                        if (cursor.isNull(columnIndexOrThrow3)) {
                            null
                        } else {
                            cursor.getString(columnIndexOrThrow3)
                        },
                        if (cursor.isNull(columnIndexOrThrow4)) {
                            null
                        } else {
                            cursor.getString(columnIndexOrThrow4)
                        },
                        if (cursor.isNull(columnIndexOrThrow5)) {
                            null
                        } else {
                            cursor.getString(columnIndexOrThrow5)
                        },
                        if (cursor.isNull(columnIndexOrThrow6)) {
                            null
                        } else {
                            // amountRatio and ord are read as Int, and minAmount and maxAmount as
                            // Double.
                            cursor.getInt(columnIndexOrThrow6)
                        },
                        if (cursor.isNull(columnIndexOrThrow7)) {
                            null
                        } else {
                            cursor.getDouble(columnIndexOrThrow7)
                        },
                        if (cursor.isNull(columnIndexOrThrow8)) {
                            null
                        } else {
                            cursor.getDouble(columnIndexOrThrow8)
                        },
                        if (cursor.isNull(columnIndexOrThrow9)) {
                            null
                        } else {
                            cursor.getInt(columnIndexOrThrow9)
                        },
                        if (cursor.isNull(columnIndexOrThrow10)) {
                            null
                        } else {
                            cursor.getString(columnIndexOrThrow10)
                        },
                        if (cursor.isNull(columnIndexOrThrow11)) {
                            null
                        } else {
                            cursor.getString(columnIndexOrThrow11)
                        },
                        if (cursor.isNull(columnIndexOrThrow12)) {
                            null
                        } else {
                            cursor.getString(columnIndexOrThrow12)
                        },
                        cursor.getLong(columnIndexOrThrow13),
                        CashbackConvertor.toList(
                            if (
                                cursor.isNull(
                                    columnIndexOrThrow14,
                                )
                            ) {
                                // The cashBack text, or null for SQL NULL, goes through
                                // CashbackConvertor.toList to build the entity's value.
                                null
                            } else {
                                cursor.getString(
                                    columnIndexOrThrow14,
                                )
                            },
                        ),
                    )
                } else {
                    null
                }
            return recipient
        } finally {
            // Runs on return and on any exception, so the cursor is closed and the statement
            // released even when a column lookup throws.
            cursor.close()
            statement.release()
        }
    }
}
