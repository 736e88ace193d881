/*
 * Room-style data access for the quick_actions table, which stores an id, a checked flag and an
 * order. Reads return entities sorted by order: checked rows come as a flow tied to the
 * quick_actions table, and all rows come from a one-off suspending query. Writes wrap their work
 * in callables run by RoomCoroutines.execute with the caller's continuation. Statement helpers are
 * built once per DAO; setChecked acquires its shared statement, binds it, runs it in a transaction
 * and then releases it.
 */
package uz.myid.android.sdk

import android.os.CancellationSignal
import androidx.sqlite.db.SupportSQLiteStatement
import java.util.ArrayList
import java.util.concurrent.Callable

class QuickActionDao(val database: RoomDatabase) : QuickActionDaoInterface {

    /**
     * Uses INSERT OR REPLACE, so inserting an entity whose id already exists overwrites that row.
     */
    val insertionAdapter = InsertAdapter(database)

    init {
        // Built for its side effects on the database only; the instance is not kept.
        DeleteAdapter(database)
    }

    val updateOrderStatement = UpdateOrderStatement(database)

    val updateCheckedStatement = UpdateCheckedStatement(database)

    init {
        DeleteAllStatement(database)
    }

    override fun getCheckedActions(): WalletFlow<List<QuickActionEntity>> {
        // No bind arguments; each column is aliased to its own name, and checked means isChecked =
        // 1.
        val query = RoomSQLiteQuery.acquire(
            0,
            "select `quick_actions`.`id` AS `id`, `quick_actions`.`isChecked` AS `isChecked`, `quick_actions`.`order` AS `order` from quick_actions where isChecked = 1 order by `order`"
        )
        // The flow is tied to this table list.
        val tables = arrayOf("quick_actions")
        val callable = CheckedActionsCallable(this, query)
        return RoomCoroutines.createFlow(database, false, tables, callable)
    }

    override fun getAllActions(continuation: QuickActionsContinuation): Any? {
        val query = RoomSQLiteQuery.acquire(
            0,
            "select `quick_actions`.`id` AS `id`, `quick_actions`.`isChecked` AS `isChecked`, `quick_actions`.`order` AS `order` from quick_actions order by `order`"
        )
        // A new CancellationSignal is created for each call and passed in with the query.
        val signal = CancellationSignal()
        val callable = AllActionsCallable(this, query)
        return RoomCoroutines.execute(database, false, signal, callable, continuation)
    }

    override fun updateOrder(order: Int, id: Int, continuation: OrderUpdateContinuation): Any? {
        // The callable takes id before order, while this method receives order first.
        val callable = UpdateOrderCallable(this, id, order)
        return RoomCoroutines.execute(database, callable, continuation)
    }

    override fun updateOrders(list: ArrayList<QuickActionEntity>, continuation: Continuation<Unit>): Any? {
        val callable = UpdateOrdersCallable(this, list)
        return RoomCoroutines.execute(database, callable, continuation)
    }

    override fun setChecked(id: Int, checked: Boolean, continuation: Continuation<Unit>): Any? {
        val callable = Callable {
            val statement: SupportSQLiteStatement = updateCheckedStatement.acquire()
            // Binding follows the placeholders: index 1 is isChecked as 1 or 0 and index 2 is the
            // id, so setChecked(7, true) sets isChecked to 1 where id is 7.
            statement.bindLong(1, if (checked) 1L else 0L)
            statement.bindLong(2, id.toLong())
            try {
                // The update commits only after setTransactionSuccessful; if executeUpdateDelete
                // throws, endTransaction still runs and the change is rolled back.
                database.beginTransaction()
                try {
                    statement.executeUpdateDelete()
                    database.setTransactionSuccessful()
                    Unit
                } finally {
                    database.endTransaction()
                }
            } finally {
                // The statement goes back to updateCheckedStatement even when the transaction
                // fails, so later calls can acquire it again.
                updateCheckedStatement.release(statement)
            }
        }
        return RoomCoroutines.execute(database, callable, continuation)
    }

    class InsertAdapter(database: RoomDatabase) : EntityInsertionAdapter<QuickActionEntity>(database) {
        override fun createQuery(): String {
            return "INSERT OR REPLACE INTO `quick_actions` (`id`,`isChecked`,`order`) VALUES (?,?,?)"
        }

        override fun bind(statement: SupportSQLiteStatement, entity: QuickActionEntity) {
            // Indexes 1 to 3 follow the column list id, isChecked, order, and the boolean is
            // stored as 1 or 0.
            statement.bindLong(1, entity.id.toLong())
            statement.bindLong(2, if (entity.isChecked) 1L else 0L)
            statement.bindLong(3, entity.order.toLong())
        }
    }

    class DeleteAdapter(database: RoomDatabase) : EntityDeletionOrUpdateAdapter<QuickActionEntity>(database) {
        override fun createQuery(): String {
            return "DELETE FROM `quick_actions` WHERE `id` = ?"
        }

        override fun bind(statement: SupportSQLiteStatement, entity: QuickActionEntity) {
            // Deletion matches on the id alone.
            statement.bindLong(1, entity.id.toLong())
        }
    }

    class UpdateOrderStatement(database: RoomDatabase) : SharedSQLiteStatement(database) {
        override fun createQuery(): String {
            // The new order binds first and the id second.
            return "update quick_actions set `order` = ? where id = ? "
        }
    }

    class UpdateCheckedStatement(database: RoomDatabase) : SharedSQLiteStatement(database) {
        override fun createQuery(): String {
            // The checked value binds first and the id second.
            return "update quick_actions set isChecked = ? where id = ? "
        }
    }

    class DeleteAllStatement(database: RoomDatabase) : SharedSQLiteStatement(database) {
        override fun createQuery(): String {
            // Has no WHERE clause, so it removes every row.
            return "delete from quick_actions"
        }
    }
}
