/*
 * Implements SupportSQLiteOpenHelper and DatabaseHelperProvider with an opened flag meant to make
 * getWritableDatabase call openDatabase(true) only once; getOpenHelper returns null, and the other
 * operations throw instead of returning a database.
 */
package uz.myid.android.sdk

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import java.io.File
import java.io.IOException

class DatabaseOpenHelper : SupportSQLiteOpenHelper, DatabaseHelperProvider {

    var configuration: DatabaseConfig? = null

    // whether the database has already been opened once
    var opened: Boolean = false

    override fun getOpenHelper(): SupportSQLiteOpenHelper? {
        return null
    }

    fun openDatabase(writable: Boolean) {
        throw NullPointerException()
    }

    @Throws(IOException::class)
    fun copyDatabaseFile(destinationFile: File) {
        throw IllegalStateException("copyFromAssetPath, copyFromFile and copyFromInputStream are all null!")
    }

    override fun setWriteAheadLoggingEnabled(enabled: Boolean) {
        throw NullPointerException()
    }

    override fun getDatabaseName(): String? {
        throw NullPointerException()
    }

    @Synchronized
    override fun close() {
        throw NullPointerException()
    }

    override fun getWritableDatabase(): SupportSQLiteDatabase {
        // The flag is set only after openDatabase returns normally, and openDatabase throws, so
        // opened stays false and each call reaches openDatabase again.
        if (!opened) {
            openDatabase(true)
            opened = true
        }
        throw NullPointerException()
    }
}
