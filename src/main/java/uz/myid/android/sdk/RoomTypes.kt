package uz.myid.android.sdk

// The shrunk build's names for Room's own classes, pointed at the Room library.
typealias RoomDatabase = androidx.room.RoomDatabase
typealias DatabaseConfiguration = androidx.room.DatabaseConfiguration
typealias InvalidationTracker = androidx.room.InvalidationTracker
typealias Migration = androidx.room.migration.Migration
typealias AutoMigrationSpec = androidx.room.migration.AutoMigrationSpec

/** Room's cursor helpers (a file facade that Kotlin can't name), as the DAOs call them. */
object CursorColumns {
    fun getColumnIndexOrThrow(cursor: android.database.Cursor, name: String): Int =
        androidx.room.util.getColumnIndexOrThrow(cursor, name)

    fun columnIndex(cursor: android.database.Cursor, name: String): Int = androidx.room.util.getColumnIndex(cursor, name)
}
