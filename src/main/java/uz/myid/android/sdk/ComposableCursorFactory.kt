/*
 * Implements SQLiteDatabase.CursorFactory by passing all four arguments of each newCursor call to
 * the stored function and returning that function's result as a Cursor.
 */
package uz.myid.android.sdk

import android.database.Cursor
import android.database.sqlite.SQLiteCursorDriver
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteQuery

class ComposableCursorFactory(creator: SqlDatabase.CursorCreator) : SQLiteDatabase.CursorFactory {
    @JvmField
    val function: ComposableItemsFunction = creator

    override fun newCursor(
        db: SQLiteDatabase?,
        masterQuery: SQLiteCursorDriver?,
        editTable: String?,
        query: SQLiteQuery?
    ): Cursor? {
        // If the result is not null and not a Cursor, this cast throws. A null result is returned
        // as null.
        return function.invoke(db, masterQuery, editTable, query) as Cursor?
    }
}
