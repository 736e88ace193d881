/*
 * Implements SupportSQLiteDatabase with no storage behind it. Writes, transaction calls and
 * settings return at once with fixed results. Every property getter, query and compileStatement
 * throws IllegalStateException through error(). Callers can therefore write and open or close
 * transactions freely, but anything that reads back from this object fails at the call.
 */
package uz.myid.android.sdk

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteTransactionListener
import android.os.CancellationSignal
import android.util.Pair

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteQuery
import androidx.sqlite.db.SupportSQLiteStatement

import java.util.Locale

internal class NoopSupportDatabase : SupportSQLiteDatabase {

    /**
     * Reading the version throws, while setting it is silently ignored, so a written version can
     * never be read back.
     */
    override var version: Int
        get() = error("")
        set(_) = Unit

    override val maximumSize: Long get() = error("Database maximum size not supported for SQLite v3")

    /**
     * Unlike version, both getting and setting pageSize throw.
     */
    override var pageSize: Long
        get() = error("Database page size not supported for SQLite v3")
        set(_) = error("Database page size not supported for SQLite v3")

    override fun compileStatement(sql: String): SupportSQLiteStatement = error("")
    /**
     * Begin, setTransactionSuccessful and endTransaction are all no-ops, so they may be called in
     * any order without effect.
     */
    override fun beginTransaction() = Unit

    override val isDatabaseIntegrityOk: Boolean get() = error("Integrity check not supported for SQLite v3")

    override val isDbLockedByCurrentThread: Boolean get() = error("Lock check not supported for SQLite v3")

    override val path: String get() = error("")

    override val isOpen: Boolean get() = error("")

    override val attachedDbs: List<Pair<String, String>> get() = error("")

    override fun beginTransactionNonExclusive() = Unit

    override fun beginTransactionWithListener(
        transactionListener: SQLiteTransactionListener
    ) = Unit

    override fun beginTransactionWithListenerNonExclusive(
        transactionListener: SQLiteTransactionListener
    ) = Unit

    override fun endTransaction() = Unit

    override fun execSQL(sql: String) = Unit

    override fun execSQL(sql: String, bindArgs: Array<out Any?>) = Unit

    /**
     * This throws even right after beginTransaction, because no transaction state is kept.
     */
    override fun inTransaction(): Boolean = error("")
    override val isExecPerConnectionSQLSupported: Boolean get() = error("")
    override val isReadOnly: Boolean get() = error("")
    override val isWriteAheadLoggingEnabled: Boolean get() = error("")
    override fun close() = Unit

    /**
     * Reports zero affected rows, and update does the same.
     */
    override fun delete(table: String, whereClause: String?, whereArgs: Array<out Any?>?): Int = 0

    override fun disableWriteAheadLogging() = Unit

    /**
     * Reports that WAL is enabled, while isWriteAheadLoggingEnabled throws.
     */
    override fun enableWriteAheadLogging(): Boolean = true

    override fun execPerConnectionSQL(sql: String, bindArgs: Array<out Any?>?) = Unit

    /**
     * -1 is the failure value for insert, so callers that check the row id see every insert as
     * failed.
     */
    override fun insert(
        table: String,
        conflictAlgorithm: Int,
        values: ContentValues
    ): Long = -1

    /**
     * Never asks for an upgrade, whatever newVersion is.
     */
    override fun needUpgrade(newVersion: Int): Boolean = false
    override fun query(query: String): Cursor = error("")
    override fun query(query: String, bindArgs: Array<out Any?>): Cursor =
        error("")
    override fun query(query: SupportSQLiteQuery, cancellationSignal: CancellationSignal?): Cursor =
        error("")
    override fun query(query: SupportSQLiteQuery): Cursor = error("")
    override fun setForeignKeyConstraintsEnabled(enabled: Boolean) = Unit
    override fun setLocale(locale: Locale) = Unit
    override fun setMaxSqlCacheSize(cacheSize: Int) = Unit
    /**
     * Returns 0 whatever numBytes is, and maximumSize still throws.
     */
    override fun setMaximumSize(numBytes: Long): Long = 0
    override fun setTransactionSuccessful() = Unit
    override fun update(
        table: String,
        conflictAlgorithm: Int,
        values: ContentValues,
        whereClause: String?,
        whereArgs: Array<out Any?>?
    ): Int = 0
    /**
     * Reporting false means the caller never yields the lock here.
     */
    override fun yieldIfContendedSafely(): Boolean = false
    override fun yieldIfContendedSafely(sleepAfterYieldDelayMillis: Long): Boolean = false
}
