/*
 * Stores and reads the wallets table through Room. saveWallets writes a list in one transaction
 * through WalletInsertionAdapter, replacing rows whose key clashes, and getWallets reads every row
 * back through Cursor.toWallet. The INSERT statement's column list and the index order in bind
 * must match each other, and toWallet reads columns by name, so a schema change has to touch all
 * three. saveWallets suspends on Room's coroutine execution, while getWallets blocks its caller.
 */
package uz.myid.android.sdk

import android.database.Cursor
import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import java.util.concurrent.Callable
import uz.gallenex.retail.ui.main.fragments.cards.model.Wallet

/**
 * Room DAO of the table wallets, kept by account.
 */
class WalletSourceImpl(private val database: RoomDatabase) : WalletSource {
    /**
     * One adapter is made per DAO and reused for each save.
     */
    private val insertionAdapter = WalletInsertionAdapter(database)

    override suspend fun saveWallets(wallets: ArrayList<Wallet>) {
        // The true flag tells Room to run the block as a transaction on its transaction executor,
        // and the explicit begin and end below make the whole list land together or not at all.
        CoroutinesRoom.execute(database, true, Callable {
            database.beginTransaction()
            try {
                insertionAdapter.insert(wallets)
                database.setTransactionSuccessful()
            } finally {
                // Ending without setTransactionSuccessful rolls back, so an exception from any
                // row's insert leaves the table as it was.
                database.endTransaction()
            }
        })
    }

    override fun getWallets(): ArrayList<Wallet> {
        val statement = RoomSQLiteQuery.acquire("SELECT * FROM wallets", 0)
        // Room refuses this blocking read when it is called inside a suspending transaction on
        // this database.
        database.assertNotSuspendingTransaction()
        val cursor = query(database, statement, false, null)
        try {
            // cursor.count sizes the list up front, and an empty table gives an empty list, not
            // null.
            val result = ArrayList<Wallet>(cursor.count)
            while (cursor.moveToNext()) result.add(cursor.toWallet())
            return result
        } finally {
            // The cursor is closed and the pooled statement released even when toWallet throws on
            // a missing column.
            cursor.close()
            statement.release()
        }
    }
}

/**
 * Each saved wallet binds its 13 fields to the placeholders in column order, and OR REPLACE turns
 * a repeated key into an overwrite.
 */
class WalletInsertionAdapter(database: RoomDatabase) : EntityInsertionAdapter<Wallet>(database) {
    override fun createQuery(): String =
        "INSERT OR REPLACE INTO `wallets` (`id`,`username`,`mfo`,`account`,`currency`,`idOrder`,`name`,`sgn`,`bal`,`sOut`,`lDate`,`dateOpen`,`status`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)"

    override fun bind(statement: SupportSQLiteStatement, entity: Wallet) {
        // id and account are bound without a null check, while every other field binds SQL NULL
        // when its value is null.
        statement.bindLong(1, entity.id)
        val _username = entity.username
        if (_username == null) statement.bindNull(2) else statement.bindString(2, _username)
        val _mfo = entity.mfo
        if (_mfo == null) statement.bindNull(3) else statement.bindString(3, _mfo)
        statement.bindString(4, entity.account)
        val _currency = entity.currency
        if (_currency == null) statement.bindNull(5) else statement.bindString(5, _currency)
        val _idOrder = entity.idOrder
        if (_idOrder == null) statement.bindNull(6) else statement.bindString(6, _idOrder)
        val _name = entity.name
        if (_name == null) statement.bindNull(7) else statement.bindString(7, _name)
        val _sgn = entity.sgn
        if (_sgn == null) statement.bindNull(8) else statement.bindString(8, _sgn)
        val _bal = entity.bal
        if (_bal == null) statement.bindNull(9) else statement.bindString(9, _bal)
        val _sOut = entity.sOut
        if (_sOut == null) statement.bindNull(10) else statement.bindDouble(10, _sOut)
        val _lDate = entity.lDate
        if (_lDate == null) statement.bindNull(11) else statement.bindString(11, _lDate)
        val _dateOpen = entity.dateOpen
        if (_dateOpen == null) statement.bindNull(12) else statement.bindString(12, _dateOpen)
        val _status = entity.status
        if (_status == null) statement.bindNull(13) else statement.bindString(13, _status)
    }
}

/** Reads the cursor's current row of wallets; the query selects every column. */
fun Cursor.toWallet(): Wallet = Wallet(
    id = getColumnIndexOrThrow(this, "id").let { i -> getLong(i) },
    username = getColumnIndexOrThrow(this, "username").let { i -> if (isNull(i)) null else getString(i) },
    mfo = getColumnIndexOrThrow(this, "mfo").let { i -> if (isNull(i)) null else getString(i) },
    account = getColumnIndexOrThrow(this, "account").let { i -> getString(i) },
    currency = getColumnIndexOrThrow(this, "currency").let { i -> if (isNull(i)) null else getString(i) },
    idOrder = getColumnIndexOrThrow(this, "idOrder").let { i -> if (isNull(i)) null else getString(i) },
    name = getColumnIndexOrThrow(this, "name").let { i -> if (isNull(i)) null else getString(i) },
    sgn = getColumnIndexOrThrow(this, "sgn").let { i -> if (isNull(i)) null else getString(i) },
    bal = getColumnIndexOrThrow(this, "bal").let { i -> if (isNull(i)) null else getString(i) },
    sOut = getColumnIndexOrThrow(this, "sOut").let { i -> if (isNull(i)) null else getDouble(i) },
    lDate = getColumnIndexOrThrow(this, "lDate").let { i -> if (isNull(i)) null else getString(i) },
    dateOpen = getColumnIndexOrThrow(this, "dateOpen").let { i -> if (isNull(i)) null else getString(i) },
    status = getColumnIndexOrThrow(this, "status").let { i -> if (isNull(i)) null else getString(i) },
)
