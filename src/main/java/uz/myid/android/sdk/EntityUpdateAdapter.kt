package uz.myid.android.sdk

import androidx.sqlite.db.SupportSQLiteStatement

/**
 * An adapter for entities that can be updated.
 */
abstract class EntityUpdateAdapter<T>(database: LocalDatabase) : EntityAdapterBase(database) {
    /**
     * Binds the entity into a new statement, runs executeUpdateDelete and releases the statement.
     */
    fun update(entity: T) {
        // Each call builds a fresh statement, so updates never share bound arguments.
        val stmt = createStatement()
        try {
            bindArguments(stmt, entity)
            stmt.executeUpdateDelete()
        } finally {
            // The statement is released even when binding or the update throws, so a failed update
            // never leaks it.
            release(stmt)
        }
    }
    /**
     * Binds the entity's values into the update statement.
     */
    abstract fun bindArguments(statement: SupportSQLiteStatement, entity: T)
}
