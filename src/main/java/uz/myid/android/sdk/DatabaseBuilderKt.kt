/*
 * Rejects a null or blank database name before delegating to Room.databaseBuilder, so this helper
 * only ever builds a named database.
 */
package uz.myid.android.sdk

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase

public fun <T : RoomDatabase> databaseBuilder(
    context: Context,
    klass: Class<T>,
    name: String?,
): RoomDatabase.Builder<T> {
    if (name.isNullOrBlank()) {
        throw IllegalArgumentException(
            "Cannot build a database with null or empty name." +
                    " If you are trying to create an in memory database, use Room" +
                    ".inMemoryDatabaseBuilder",
        )
    }
    // The isNullOrBlank contract smart-casts name to a non-null String here, because the check
    // above has already thrown for null.
    return Room.databaseBuilder(
        context,
        klass,
        name
    )
}
