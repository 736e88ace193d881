/*
 * Reads and writes a cards table through Room; the table's only column is token. handleFirst
 * deletes the entity's token and handleSecond inserts it, each in its own transaction run through
 * CancellationUtils.execute. handleThird reads every token once, and getCommandFlow builds a token
 * flow tied to the cards table.
 */
package uz.myid.android.sdk

import android.os.CancellationSignal
import androidx.room.RoomSQLiteQuery
import androidx.sqlite.db.SupportSQLiteStatement
import java.util.concurrent.Callable

class CardDao2(
    val __db: RoomDatabase,
) : ScreenCommandHandler {

    init {
        // Constructed but not kept
        CardInsertAbortAdapter(__db)
    }

    val insertAdapter = CardInsertIgnoreAdapter(__db)
    val deleteAdapter = CardDeleteAdapter(__db)

    override suspend fun handleFirst(card: CardEntity) = CancellationUtils.execute(__db, Callable {
        __db.beginTransaction()
        // If the delete throws, setTransactionSuccessful is skipped and endTransaction in finally
        // rolls the transaction back, so nothing partial is committed.
        try {
            deleteAdapter.update(card)
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
        }
    })

    override suspend fun handleSecond(card: CardEntity) = CancellationUtils.execute(__db, Callable {
        __db.beginTransaction()
        try {
            // With OR IGNORE, a row that would break a table constraint is skipped without an
            // error instead of failing the transaction.
            insertAdapter.insert(card)
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
        }
    })

    override suspend fun handleThird(): List<String> {
        // Each call acquires a new query with zero bind arguments.
        val query = RoomSQLiteQuery.acquire(0, "select `cards`.`token` AS `token` from cards")
        return CancellationUtils.executeCancellable(
            __db, false, CancellationSignal(), TokenQueryCallable(this, query))
    }

    /**
     * Unlike handleThird, this acquires its query only once, when the flow is built.
     */
    override fun getCommandFlow(): WalletFlow =
        CancellationUtils.createFlow(__db, false, arrayOf("cards"), TokenFlowFactory(this, RoomSQLiteQuery
            .acquire(0, "select `cards`.`token` AS `token` from cards")))

    class CardDeleteAdapter(database: RoomDatabase): EntityUpdateAdapter(database) {
        override fun createQuery(): String {
            return "DELETE FROM `cards` WHERE `token` = ?"
        }

        override fun bindArguments(statement: SupportSQLiteStatement, entity: Any) {
            val token = (entity as CardEntity).token
            // Index 1 is the only ? placeholder. A null token binds SQL NULL, and NULL = NULL is
            // never true, so the delete then removes no rows.
            if (token == null)
                statement.bindNull(1)
            else
                statement.bindString(1, token)
        }
    }

    class CardInsertIgnoreAdapter(database: RoomDatabase): BaseInsertAdapter(database, 0) {
        override fun createQuery(): String {
            return "INSERT OR IGNORE INTO `cards` (`token`) VALUES (?)"
        }

        override fun bind(statement: SupportSQLiteStatement, entity: Any) {
            val token = (entity as CardEntity).token
            if (token == null)
                statement.bindNull(1)
            else
                statement.bindString(1, token)
        }
    }

    /**
     * OR ABORT makes a constraint conflict fail the statement with an error, instead of skipping
     * the row as the ignore adapter does.
     */
    class CardInsertAbortAdapter(database: RoomDatabase): BaseInsertAdapter(database) {
        override fun createQuery(): String {
            return "INSERT OR ABORT INTO `cards` (`token`) VALUES (?)"
        }

        override fun bind(statement: SupportSQLiteStatement, entity: Any) {
            val token = (entity as CardEntity).token
            if (token == null)
                statement.bindNull(1)
            else
                statement.bindString(1, token)
        }
    }
}
