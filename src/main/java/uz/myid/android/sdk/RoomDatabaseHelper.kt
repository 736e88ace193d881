/*
 * Room helpers. One drops the FTS content-sync triggers listed in sqlite_master. The other runs a
 * query and, when asked, may copy a windowed cursor's rows into an in-memory MatrixCursor.
 */
package uz.myid.android.sdk

import android.database.AbstractWindowedCursor
import android.database.Cursor
import android.database.MatrixCursor
import android.os.Build
import androidx.room.RoomSQLiteQuery
import androidx.sqlite.db.SupportSQLiteDatabase

internal object RoomDatabaseHelper {
    @JvmStatic
    fun dropFtsSyncTriggers(db: SupportSQLiteDatabase) {
        // Names are collected and the cursor is closed before any drop, so the schema does not
        // change while sqlite_master is still being read.
        val existingTriggers = mutableListOf<String>()
        db.query("SELECT name FROM sqlite_master WHERE type = 'trigger'").use { cursor ->
            while (cursor.moveToNext()) {
                existingTriggers.add(cursor.getString(0))
            }
        }
        for (triggerName in existingTriggers) {
            // Only triggers with this prefix are dropped; all other triggers stay.
            if (triggerName.startsWith("room_fts_content_sync_")) {
                db.execSQL("DROP TRIGGER IF EXISTS $triggerName")
            }
        }
    }

    /**
     * Runs the query; when [z] is set and the cursor window may not hold every row,
     * the rows are copied into an in-memory cursor and the original one is closed.
     */
    @JvmStatic
    fun queryWithCopy(db: RoomDatabase, sqLiteQuery: RoomSQLiteQuery, z: Boolean): Cursor {
        var query = db.query(sqLiteQuery, null)
        if (z && query is AbstractWindowedCursor) {
            // count is the result's total row count and numRows is how many rows the current
            // window holds. For example, 5000 rows with a window of 1200 gives 1200 < 5000, so the
            // rows are copied.
            val rowsCopied = query.count
            val rowsExpected =
                if (query.hasWindow()) query.window.numRows else rowsCopied
            // Below API 23 the copy is made whenever the flag is set and the cursor is windowed,
            // whatever the row counts.
            if (Build.VERSION.SDK_INT < 23 || rowsExpected < rowsCopied) {
                // use closes the original cursor once the copy is done, and the MatrixCursor is
                // sized to the row count from the start.
                query.use { cursor ->
                    val newCursor = MatrixCursor(cursor.columnNames, cursor.count)
                    while (cursor.moveToNext()) {
                        val data = arrayOfNulls<Any>(cursor.columnCount)
                        for (i in 0 until cursor.columnCount) {
                            // Each column's storage type chooses the getter, so integers stay Long
                            // and reals stay Double; any other type code throws.
                            when (cursor.getType(i)) {
                                Cursor.FIELD_TYPE_NULL -> {
                                    data[i] = null
                                }
                                Cursor.FIELD_TYPE_INTEGER -> {
                                    data[i] = cursor.getLong(i)
                                }
                                Cursor.FIELD_TYPE_FLOAT -> {
                                    data[i] = cursor.getDouble(i)
                                }
                                Cursor.FIELD_TYPE_STRING -> {
                                    data[i] = cursor.getString(i)
                                }
                                Cursor.FIELD_TYPE_BLOB -> {
                                    data[i] = cursor.getBlob(i)
                                }
                                else -> {
                                    throw IllegalStateException()
                                }
                            }
                        }
                        newCursor.addRow(data)
                    }
                    query = newCursor
                }
            }
        }
        return query
    }
}
