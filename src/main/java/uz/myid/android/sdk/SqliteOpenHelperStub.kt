/*
 * Implements the open helper contract without any database. The database getters, the name, the
 * logging switch and close each throw NullPointerException, and openHelper returns null through an
 * unchecked cast.
 */
package uz.myid.android.sdk

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

class SqliteOpenHelperStub : SupportSQLiteOpenHelper, DatabaseHelperProvider {
    /**
     * Subclasses inherit a close that throws NullPointerException, so closing one fails unless
     * they override it.
     */
    abstract class SqliteDatabaseStub : SupportSQLiteDatabase {
        override fun close() {
            throw NullPointerException()
        }
    }

    override val writableDatabase: SupportSQLiteDatabase get() = throw NullPointerException()

    override val readableDatabase: SupportSQLiteDatabase get() = throw NullPointerException()

    /**
     * Callers get null despite the non-null type, so the error shows up wherever the value is
     * first dereferenced.
     */
    override val openHelper: SupportSQLiteOpenHelper get() {
        return missingHelper()
    }

    override val databaseName: String?
        get() {
            throw NullPointerException()
        }

    override fun setWriteAheadLoggingEnabled(enabled: Boolean) {
        throw NullPointerException()
    }

    override fun close() {
        throw NullPointerException()
    }

    // Hands back null typed as T, so no non-null check is added at the return.
    @Suppress("UNCHECKED_CAST")
    private fun <T> missingHelper(): T = null as T
}
