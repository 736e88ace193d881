/*
 * Base for entity inserters: a subclass's bind writes one entity into a prepared statement, and
 * both insert methods acquire that statement, execute one insert per entity and release it in
 * finally, even when binding or executing throws.
 */
package uz.myid.android.sdk

import androidx.sqlite.db.SupportSQLiteStatement

abstract class BaseInsertAdapter<T: Any?> : EntityAdapterBase {

    constructor(database: RoomDatabase) : super(database)

    constructor(database: RoomDatabase, variant: Int) : super(database)

    abstract fun bind(statement: SupportSQLiteStatement, entity: T)

    public fun insert(obj: T) {
        val stmt = acquireStatement()
        try {
            bind(stmt, obj)
            stmt.executeInsert()
        } finally {
            releaseStatement(stmt)
        }
    }

    public fun insertAll(obj: List<T>) {
        val stmt = acquireStatement()
        try {
            // The same statement is rebound for each element; an empty list still acquires and
            // releases it.
            for (e in obj) {
                bind(stmt, e)
                stmt.executeInsert()
            }
        } finally {
            releaseStatement(stmt)
        }
    }
}
