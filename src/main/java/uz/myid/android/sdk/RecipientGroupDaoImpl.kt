/*
 * Room-backed store for recipient groups. It offers a live Flow over the recipient_groups table,
 * sorted by ord, and a suspend bulk insert. Both use the same database. The insert runs inside a
 * transaction, and the Flow re-queries when Room reports changes to that table, so a completed
 * write reaches collectors.
 */
package uz.myid.android.sdk

import androidx.room.RoomSQLiteQuery
import kotlinx.coroutines.flow.Flow
import androidx.room.CoroutinesRoom
import uz.gallenex.retail.database.AnorDatabase
import uz.gallenex.retail.database.model.EntityRecipientGroup
import java.util.ArrayList
import java.util.concurrent.Callable

class RecipientGroupDaoImpl(database: AnorDatabase) : RecipientGroupStore {

    val database: RoomDatabase = database

    /**
     * This adapter performs the insert inside replaceGroups.
     */
    val __insertionAdapterOfEntityRecipientGroup: RecipientGroupInsertAdapter =
        RecipientGroupInsertAdapter(
            database
        )

    init {
        RecipientGroupUpdateAdapter(database)
        RecipientGroupDeleteAdapter(database)
    }

    /**
     * The query has no bind arguments, so the statement is acquired with a count of 0. Rows come
     * back sorted by ord ascending.
     */
    override fun getGroupsFlow(): Flow<ArrayList<EntityRecipientGroup>> {
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(
            "SELECT `recipient_groups`.`id` AS `id`, `recipient_groups`.`logo` AS `logo`, `recipient_groups`.`ord` AS `ord`, `recipient_groups`.`parentId` AS `parentId`, `recipient_groups`.`parentShortName` AS `parentShortName`, `recipient_groups`.`name_en` AS `name_en`, `recipient_groups`.`name_uz` AS `name_uz`, `recipient_groups`.`name_ru` AS `name_ru` FROM recipient_groups ORDER BY ord ASC",
            0
        )
        // The false argument runs the query outside a transaction. The table list is what Room
        // watches to re-run the callable and emit a new list.
        return CoroutinesRoom.createFlow(
            database,
            false,
            arrayOf("recipient_groups"),
            RecipientGroupsQueryCallable(this, _statement)
        )
    }

    /**
     * The true argument makes Room run the callable with transaction handling, and the explicit
     * begin/end inside wraps the whole insert in one transaction.
     */
    override suspend fun replaceGroups(
        groups: ArrayList<EntityRecipientGroup>
    ): Unit = CoroutinesRoom.execute(database, true, Callable {
        val db = database
        db.beginTransaction()
        try {
            __insertionAdapterOfEntityRecipientGroup.insert(groups)
            // The transaction commits only if insert returns normally. An exception skips this
            // line, so endTransaction rolls back every row.
            db.setTransactionSuccessful()
            Unit
        } finally {
            // endTransaction in finally closes the transaction whether the insert succeeded or
            // threw.
            db.endTransaction()
        }
    })
}
