/*
 * Keeps taken deposits in the local deposit table through Room and reads them back in three ways:
 * as a one-shot suspending load, as a blocking read, or as a flow that queries again whenever the
 * table changes. Every read goes through read(), which maps each cursor row with
 * Cursor.toTakenDeposit. Every insert goes through DepositInsertionAdapter, whose INSERT OR
 * REPLACE lets an incoming row overwrite one it collides with on a key. Each write opens and
 * closes its own database transaction, and deletion removes all rows of one currency code through
 * a reusable shared statement.
 */
package uz.myid.android.sdk

import android.database.Cursor
import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.createCancellationSignal
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow
import uz.gallenex.retail.ui.main.fragments.home.model.TakenDeposit

/**
 * Room DAO of the table deposit.
 */
class DepositDaoImpl(private val database: RoomDatabase) : DepositRepository {
    /**
     * Both saveDeposits and setTakenDeposit use this one adapter, so the list insert and the
     * single insert share the same statement and the same column binding.
     */
    private val insertionAdapter = DepositInsertionAdapter(database)
    /**
     * A SharedSQLiteStatement reuses one compiled statement across calls. Each acquire in
     * deleteDeposit must be matched by a release before the next call, and the single placeholder
     * removes every row with that currency code, not just one.
     */
    private val deleteByCurrency = object : SharedSQLiteStatement(database) {
        override fun createQuery(): String = "DELETE FROM deposit WHERE currencyCode = ?"
    }

    /**
     * With inTransaction set to true, Room runs this on its transaction context. The whole list
     * goes in within one transaction, so if any insert throws, none of the rows are kept. An empty
     * list commits with nothing written, and a later entry that collides on a key replaces an
     * earlier one.
     */
    override suspend fun saveDeposits(deposits: List<TakenDeposit>) {
        CoroutinesRoom.execute(database, true, Callable {
            database.beginTransaction()
            try {
                insertionAdapter.insert(deposits)
                // This comes only after the inserts succeed. If the insert throws, the line is
                // skipped and endTransaction rolls the transaction back instead of committing.
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        })
    }

    /**
     * The flow watches the table named in the array. Every write to deposit, including those made
     * by this class, makes it run read again and emit the new list.
     */
    override fun getFlow(): Flow<List<TakenDeposit>> {
        val statement = RoomSQLiteQuery.acquire("SELECT * FROM deposit", 0)
        return CoroutinesRoom.createFlow(database, false, arrayOf("deposit"), Callable { read(statement) })
    }

    /**
     * When the table has no rows, this returns null instead of an empty list, so callers test for
     * null to mean nothing is cached. The cancellation signal lets the query stop when the calling
     * coroutine is cancelled.
     */
    override suspend fun loadDeposits(): List<TakenDeposit>? {
        val statement = RoomSQLiteQuery.acquire("SELECT * FROM deposit", 0)
        return CoroutinesRoom.execute(database, false, createCancellationSignal(), Callable {
            try {
                read(statement).ifEmpty { null }
            } finally {
                statement.release()
            }
        })
    }

    /**
     * This blocks the calling thread and, unlike loadDeposits, returns an empty list when there
     * are no rows. The assertion fails if it is called from inside a suspending Room transaction.
     */
    override fun getCachedDeposits(): ArrayList<TakenDeposit> {
        val statement = RoomSQLiteQuery.acquire("SELECT * FROM deposit", 0)
        database.assertNotSuspendingTransaction()
        try {
            return read(statement)
        } finally {
            statement.release()
        }
    }

    /**
     * This inserts or replaces one deposit synchronously in its own transaction, and must not be
     * called from within a suspending transaction.
     */
    override fun setTakenDeposit(takenDeposit: TakenDeposit) {
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            insertionAdapter.insert(takenDeposit)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    /**
     * The placeholder is bound before the try. The outer finally returns the shared statement even
     * when the delete or the transaction throws, so later calls can acquire it again.
     */
    override suspend fun deleteDeposit(currencyId: String) {
        CoroutinesRoom.execute(database, true, Callable {
            val statement = deleteByCurrency.acquire()
            // SQLite placeholders are numbered from 1, so index 1 is the currencyCode in the WHERE
            // clause.
            statement.bindString(1, currencyId)
            try {
                database.beginTransaction()
                try {
                    statement.executeUpdateDelete()
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
            } finally {
                deleteByCurrency.release(statement)
            }
        })
    }

    /**
     * This leaves the statement alone, because each caller releases its own. The list is sized to
     * the cursor's row count, each row is mapped in cursor order, and the cursor is closed even if
     * mapping throws, for example when a column is missing from the table.
     */
    private fun read(statement: RoomSQLiteQuery): ArrayList<TakenDeposit> {
        val cursor = query(database, statement, false, null)
        try {
            val result = ArrayList<TakenDeposit>(cursor.count)
            while (cursor.moveToNext()) result.add(cursor.toTakenDeposit())
            return result
        } finally {
            cursor.close()
        }
    }
}

/**
 * Turns one TakenDeposit into the 31 placeholders of the insert. The order of the column list in
 * createQuery and the indices used in bind must stay aligned.
 */
class DepositInsertionAdapter(database: RoomDatabase) : EntityInsertionAdapter<TakenDeposit>(database) {
    override fun createQuery(): String =
        "INSERT OR REPLACE INTO `deposit` (`id`,`errorCode`,`errorNote`,`transId`,`branch`,`clientCode`,`dep`,`code`,`name`,`currencyCode`,`acc`,`currency`,`nameDeposit`,`nameBank`,`dateOpen`,`dateClosed`,`percentage`,`debitAbility`,`creditAbility`,`closeAbility`,`deppercterm`,`minSum`,`minOst`,`minRefil`,`sroc`,`edSroc`,`capit`,`prcSaldo`,`sout`,`sout224`,`paymentDate`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

    /**
     * Positions 1 to 31 follow the column list. id is bound as a string with no null check, while
     * every other field binds SQL NULL when it is null. For example, an entity with errorCode null
     * and transId "T1" binds NULL at 2 and "T1" at 4.
     */
    override fun bind(statement: SupportSQLiteStatement, entity: TakenDeposit) {
        statement.bindString(1, entity.id)
        val _errorCode = entity.errorCode
        if (_errorCode == null) statement.bindNull(2) else statement.bindString(2, _errorCode)
        val _errorNote = entity.errorNote
        if (_errorNote == null) statement.bindNull(3) else statement.bindString(3, _errorNote)
        val _transId = entity.transId
        if (_transId == null) statement.bindNull(4) else statement.bindString(4, _transId)
        val _branch = entity.branch
        if (_branch == null) statement.bindNull(5) else statement.bindString(5, _branch)
        val _clientCode = entity.clientCode
        if (_clientCode == null) statement.bindNull(6) else statement.bindString(6, _clientCode)
        val _dep = entity.dep
        if (_dep == null) statement.bindNull(7) else statement.bindString(7, _dep)
        val _code = entity.code
        if (_code == null) statement.bindNull(8) else statement.bindString(8, _code)
        val _name = entity.name
        if (_name == null) statement.bindNull(9) else statement.bindString(9, _name)
        val _currencyCode = entity.currencyCode
        if (_currencyCode == null) statement.bindNull(10) else statement.bindString(10, _currencyCode)
        val _acc = entity.acc
        if (_acc == null) statement.bindNull(11) else statement.bindString(11, _acc)
        val _currency = entity.currency
        if (_currency == null) statement.bindNull(12) else statement.bindString(12, _currency)
        val _nameDeposit = entity.nameDeposit
        if (_nameDeposit == null) statement.bindNull(13) else statement.bindString(13, _nameDeposit)
        val _nameBank = entity.nameBank
        if (_nameBank == null) statement.bindNull(14) else statement.bindString(14, _nameBank)
        val _dateOpen = entity.dateOpen
        if (_dateOpen == null) statement.bindNull(15) else statement.bindString(15, _dateOpen)
        val _dateClosed = entity.dateClosed
        if (_dateClosed == null) statement.bindNull(16) else statement.bindString(16, _dateClosed)
        val _percentage = entity.percentage
        if (_percentage == null) statement.bindNull(17) else statement.bindString(17, _percentage)
        val _debitAbility = entity.debitAbility
        if (_debitAbility == null) statement.bindNull(18) else statement.bindString(18, _debitAbility)
        val _creditAbility = entity.creditAbility
        if (_creditAbility == null) statement.bindNull(19) else statement.bindString(19, _creditAbility)
        val _closeAbility = entity.closeAbility
        if (_closeAbility == null) statement.bindNull(20) else statement.bindString(20, _closeAbility)
        val _deppercterm = entity.deppercterm
        if (_deppercterm == null) statement.bindNull(21) else statement.bindString(21, _deppercterm)
        val _minSum = entity.minSum
        if (_minSum == null) statement.bindNull(22) else statement.bindString(22, _minSum)
        val _minOst = entity.minOst
        if (_minOst == null) statement.bindNull(23) else statement.bindString(23, _minOst)
        val _minRefil = entity.minRefil
        if (_minRefil == null) statement.bindNull(24) else statement.bindString(24, _minRefil)
        val _sroc = entity.sroc
        if (_sroc == null) statement.bindNull(25) else statement.bindString(25, _sroc)
        val _edSroc = entity.edSroc
        if (_edSroc == null) statement.bindNull(26) else statement.bindString(26, _edSroc)
        val _capit = entity.capit
        if (_capit == null) statement.bindNull(27) else statement.bindString(27, _capit)
        val _prcSaldo = entity.prcSaldo
        if (_prcSaldo == null) statement.bindNull(28) else statement.bindString(28, _prcSaldo)
        val _sout = entity.sout
        if (_sout == null) statement.bindNull(29) else statement.bindString(29, _sout)
        val _sout224 = entity.sout224
        if (_sout224 == null) statement.bindNull(30) else statement.bindString(30, _sout224)
        val _paymentDate = entity.paymentDate
        // paymentDate is the 31st and last placeholder, which matches the 31 question marks in the
        // VALUES clause.
        if (_paymentDate == null) statement.bindNull(31) else statement.bindString(31, _paymentDate)
    }
}

/** Reads the cursor's current row of deposit; the query selects every column. */
fun Cursor.toTakenDeposit(): TakenDeposit = TakenDeposit(
    id = getColumnIndexOrThrow(this, "id").let { i -> getString(i) },
    errorCode = getColumnIndexOrThrow(this, "errorCode").let { i -> if (isNull(i)) null else getString(i) },
    errorNote = getColumnIndexOrThrow(this, "errorNote").let { i -> if (isNull(i)) null else getString(i) },
    transId = getColumnIndexOrThrow(this, "transId").let { i -> if (isNull(i)) null else getString(i) },
    branch = getColumnIndexOrThrow(this, "branch").let { i -> if (isNull(i)) null else getString(i) },
    clientCode = getColumnIndexOrThrow(this, "clientCode").let { i -> if (isNull(i)) null else getString(i) },
    dep = getColumnIndexOrThrow(this, "dep").let { i -> if (isNull(i)) null else getString(i) },
    code = getColumnIndexOrThrow(this, "code").let { i -> if (isNull(i)) null else getString(i) },
    name = getColumnIndexOrThrow(this, "name").let { i -> if (isNull(i)) null else getString(i) },
    currencyCode = getColumnIndexOrThrow(this, "currencyCode").let { i -> if (isNull(i)) null else getString(i) },
    acc = getColumnIndexOrThrow(this, "acc").let { i -> if (isNull(i)) null else getString(i) },
    currency = getColumnIndexOrThrow(this, "currency").let { i -> if (isNull(i)) null else getString(i) },
    nameDeposit = getColumnIndexOrThrow(this, "nameDeposit").let { i -> if (isNull(i)) null else getString(i) },
    nameBank = getColumnIndexOrThrow(this, "nameBank").let { i -> if (isNull(i)) null else getString(i) },
    dateOpen = getColumnIndexOrThrow(this, "dateOpen").let { i -> if (isNull(i)) null else getString(i) },
    dateClosed = getColumnIndexOrThrow(this, "dateClosed").let { i -> if (isNull(i)) null else getString(i) },
    percentage = getColumnIndexOrThrow(this, "percentage").let { i -> if (isNull(i)) null else getString(i) },
    debitAbility = getColumnIndexOrThrow(this, "debitAbility").let { i -> if (isNull(i)) null else getString(i) },
    creditAbility = getColumnIndexOrThrow(this, "creditAbility").let { i -> if (isNull(i)) null else getString(i) },
    closeAbility = getColumnIndexOrThrow(this, "closeAbility").let { i -> if (isNull(i)) null else getString(i) },
    deppercterm = getColumnIndexOrThrow(this, "deppercterm").let { i -> if (isNull(i)) null else getString(i) },
    minSum = getColumnIndexOrThrow(this, "minSum").let { i -> if (isNull(i)) null else getString(i) },
    minOst = getColumnIndexOrThrow(this, "minOst").let { i -> if (isNull(i)) null else getString(i) },
    minRefil = getColumnIndexOrThrow(this, "minRefil").let { i -> if (isNull(i)) null else getString(i) },
    sroc = getColumnIndexOrThrow(this, "sroc").let { i -> if (isNull(i)) null else getString(i) },
    edSroc = getColumnIndexOrThrow(this, "edSroc").let { i -> if (isNull(i)) null else getString(i) },
    capit = getColumnIndexOrThrow(this, "capit").let { i -> if (isNull(i)) null else getString(i) },
    prcSaldo = getColumnIndexOrThrow(this, "prcSaldo").let { i -> if (isNull(i)) null else getString(i) },
    sout = getColumnIndexOrThrow(this, "sout").let { i -> if (isNull(i)) null else getString(i) },
    sout224 = getColumnIndexOrThrow(this, "sout224").let { i -> if (isNull(i)) null else getString(i) },
    paymentDate = getColumnIndexOrThrow(this, "paymentDate").let { i -> if (isNull(i)) null else getString(i) },
)
