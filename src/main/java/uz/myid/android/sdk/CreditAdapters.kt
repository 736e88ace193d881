/*
 * Writes TakenCredit and TakenCreditsModel rows to SQLite through Room and reads TakenCredit rows
 * back. The insertion and update adapters bind the same 52 fields in the same column order, and
 * the update adds the id again for its WHERE clause. toTakenCredit reads those columns back by
 * name. The two shared statements each empty a whole table. CreditsFlowCallable runs a prepared
 * query on the DAO's database and turns each row into a TakenCredit. Nullable fields go in as SQL
 * NULL and come back as null.
 */
package uz.myid.android.sdk

import android.database.Cursor
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import java.util.concurrent.Callable
import uz.gallenex.retail.ui.main.fragments.home.model.TakenCredit
import uz.gallenex.retail.ui.main.fragments.home.model.TakenCreditsModel

// Room's adapters, statements and query of credits and credits_amount, as its generated DAO code
// builds them.

class CreditCacheAdapter(database: RoomDatabase) : EntityInsertionAdapter<TakenCredit>(database) {
    /**
     * With INSERT OR REPLACE, a new row that clashes with an existing one on a unique constraint
     * makes SQLite delete the old row and insert the new one, so saving a credit again overwrites
     * it instead of failing. The 52 columns are listed in the order that bind fills them.
     */
    override fun createQuery(): String =
        "INSERT OR REPLACE INTO `credits` (`id`,`loanProdName`,`loanTarget`,`loanAmount`,`initialPayment`,`currency`,`startDate`,`expDate`,`rate`,`rateExp`,`graphType`,`nextLoanPaymentDate`,`nextLoanPaymentSum`,`delayDay`,`acc2`,`bprId`,`acc8`,`state`,`stateName`,`kredIdCB`,`grafMethod`,`saldo2Name`,`saldo2`,`saldo3`,`saldo3Name`,`saldo4`,`saldo4Name`,`saldo33`,`saldo33Name`,`saldo89`,`saldo89Name`,`saldo91`,`saldo91Name`,`saldo31`,`saldo31Name`,`saldo108`,`saldo108Name`,`saldoOutBal`,`saldo8`,`balanceTotal`,`balanceOstatok`,`overdueDebt`,`used_amount`,`saldo122`,`saldo124`,`saldo87`,`availableLimit`,`url`,`packageFee`,`insuranceDebt`,`limitEndDate`,`hasLimit`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

    /**
     * Fills the placeholders by 1-based position, so index n must be the n-th column named in
     * createQuery; reordering either the list or these calls would store values in the wrong
     * columns. Each nullable field is read once into a local and bound either as NULL or as its
     * value, which keeps null apart from an empty string or 0.
     */
    override fun bind(statement: SupportSQLiteStatement, entity: TakenCredit) {
        // id is bound without a null check, so it must never be null; deletion and update find the
        // row by this value.
        statement.bindString(1, entity.id)
        val _loanProdName = entity.loanProdName
        // loanProdName takes index 2 because the id holds index 1; a null name binds SQL NULL, not
        // an empty string.
        if (_loanProdName == null) statement.bindNull(2) else statement.bindString(2, _loanProdName)
        val _loanTarget = entity.loanTarget
        if (_loanTarget == null) statement.bindNull(3) else statement.bindString(3, _loanTarget)
        val _loanAmount = entity.loanAmount
        // Amounts such as loanAmount are stored as text, exactly as the entity holds them, with no
        // numeric conversion.
        if (_loanAmount == null) statement.bindNull(4) else statement.bindString(4, _loanAmount)
        val _initialPayment = entity.initialPayment
        if (_initialPayment == null) statement.bindNull(5) else statement.bindString(5, _initialPayment)
        val _currency = entity.currency
        if (_currency == null) statement.bindNull(6) else statement.bindString(6, _currency)
        val _startDate = entity.startDate
        if (_startDate == null) statement.bindNull(7) else statement.bindString(7, _startDate)
        val _expDate = entity.expDate
        if (_expDate == null) statement.bindNull(8) else statement.bindString(8, _expDate)
        val _rate = entity.rate
        if (_rate == null) statement.bindNull(9) else statement.bindString(9, _rate)
        val _rateExp = entity.rateExp
        if (_rateExp == null) statement.bindNull(10) else statement.bindString(10, _rateExp)
        val _graphType = entity.graphType
        if (_graphType == null) statement.bindNull(11) else statement.bindString(11, _graphType)
        val _nextLoanPaymentDate = entity.nextLoanPaymentDate
        // Dates are bound as strings too, so the stored format is whatever the entity carries.
        if (_nextLoanPaymentDate == null) statement.bindNull(12) else statement.bindString(12, _nextLoanPaymentDate)
        val _nextLoanPaymentSum = entity.nextLoanPaymentSum
        if (_nextLoanPaymentSum == null) statement.bindNull(13) else statement.bindString(13, _nextLoanPaymentSum)
        val _delayDay = entity.delayDay
        if (_delayDay == null) statement.bindNull(14) else statement.bindString(14, _delayDay)
        val _acc2 = entity.acc2
        if (_acc2 == null) statement.bindNull(15) else statement.bindString(15, _acc2)
        val _bprId = entity.bprId
        // bprId at 16 sits between acc2 and acc8 because it follows the column list, not the
        // numbering in the names.
        if (_bprId == null) statement.bindNull(16) else statement.bindString(16, _bprId)
        val _acc8 = entity.acc8
        if (_acc8 == null) statement.bindNull(17) else statement.bindString(17, _acc8)
        val _state = entity.state
        if (_state == null) statement.bindNull(18) else statement.bindString(18, _state)
        val _stateName = entity.stateName
        if (_stateName == null) statement.bindNull(19) else statement.bindString(19, _stateName)
        val _kredIdCB = entity.kredIdCB
        if (_kredIdCB == null) statement.bindNull(20) else statement.bindString(20, _kredIdCB)
        val _grafMethod = entity.grafMethod
        if (_grafMethod == null) statement.bindNull(21) else statement.bindString(21, _grafMethod)
        val _saldo2Name = entity.saldo2Name
        // saldo2Name takes index 22 and saldo2 takes 23, as the column list orders them; for
        // saldo3 the value comes first (24) and its name second (25), so the pairs do not share
        // one pattern.
        if (_saldo2Name == null) statement.bindNull(22) else statement.bindString(22, _saldo2Name)
        val _saldo2 = entity.saldo2
        if (_saldo2 == null) statement.bindNull(23) else statement.bindString(23, _saldo2)
        val _saldo3 = entity.saldo3
        if (_saldo3 == null) statement.bindNull(24) else statement.bindString(24, _saldo3)
        val _saldo3Name = entity.saldo3Name
        if (_saldo3Name == null) statement.bindNull(25) else statement.bindString(25, _saldo3Name)
        val _saldo4 = entity.saldo4
        if (_saldo4 == null) statement.bindNull(26) else statement.bindString(26, _saldo4)
        val _saldo4Name = entity.saldo4Name
        if (_saldo4Name == null) statement.bindNull(27) else statement.bindString(27, _saldo4Name)
        val _saldo33 = entity.saldo33
        if (_saldo33 == null) statement.bindNull(28) else statement.bindString(28, _saldo33)
        val _saldo33Name = entity.saldo33Name
        if (_saldo33Name == null) statement.bindNull(29) else statement.bindString(29, _saldo33Name)
        val _saldo89 = entity.saldo89
        if (_saldo89 == null) statement.bindNull(30) else statement.bindString(30, _saldo89)
        val _saldo89Name = entity.saldo89Name
        if (_saldo89Name == null) statement.bindNull(31) else statement.bindString(31, _saldo89Name)
        val _saldo91 = entity.saldo91
        if (_saldo91 == null) statement.bindNull(32) else statement.bindString(32, _saldo91)
        val _saldo91Name = entity.saldo91Name
        if (_saldo91Name == null) statement.bindNull(33) else statement.bindString(33, _saldo91Name)
        val _saldo31 = entity.saldo31
        if (_saldo31 == null) statement.bindNull(34) else statement.bindString(34, _saldo31)
        val _saldo31Name = entity.saldo31Name
        if (_saldo31Name == null) statement.bindNull(35) else statement.bindString(35, _saldo31Name)
        val _saldo108 = entity.saldo108
        if (_saldo108 == null) statement.bindNull(36) else statement.bindString(36, _saldo108)
        val _saldo108Name = entity.saldo108Name
        if (_saldo108Name == null) statement.bindNull(37) else statement.bindString(37, _saldo108Name)
        val _saldoOutBal = entity.saldoOutBal
        // saldoOutBal (38) and saldo8 (39) close the run of text columns that comes before the
        // doubles.
        if (_saldoOutBal == null) statement.bindNull(38) else statement.bindString(38, _saldoOutBal)
        val _saldo8 = entity.saldo8
        if (_saldo8 == null) statement.bindNull(39) else statement.bindString(39, _saldo8)
        val _balanceTotal = entity.balanceTotal
        // balanceTotal through used_amount (40 to 43) are bound as doubles rather than strings,
        // which matches the getDouble reads in toTakenCredit.
        if (_balanceTotal == null) statement.bindNull(40) else statement.bindDouble(40, _balanceTotal)
        val _balanceOstatok = entity.balanceOstatok
        if (_balanceOstatok == null) statement.bindNull(41) else statement.bindDouble(41, _balanceOstatok)
        val _overdueDebt = entity.overdueDebt
        if (_overdueDebt == null) statement.bindNull(42) else statement.bindDouble(42, _overdueDebt)
        val _used_amount = entity.used_amount
        if (_used_amount == null) statement.bindNull(43) else statement.bindDouble(43, _used_amount)
        val _saldo122 = entity.saldo122
        // From 44 to 46 the fields are strings again; 47, availableLimit, is a double.
        if (_saldo122 == null) statement.bindNull(44) else statement.bindString(44, _saldo122)
        val _saldo124 = entity.saldo124
        if (_saldo124 == null) statement.bindNull(45) else statement.bindString(45, _saldo124)
        val _saldo87 = entity.saldo87
        // saldo87 comes after saldo124 here because the column list orders it so, not by number.
        if (_saldo87 == null) statement.bindNull(46) else statement.bindString(46, _saldo87)
        val _availableLimit = entity.availableLimit
        if (_availableLimit == null) statement.bindNull(47) else statement.bindDouble(47, _availableLimit)
        val _url = entity.url
        // url is stored as given; a null url becomes NULL, not an empty string.
        if (_url == null) statement.bindNull(48) else statement.bindString(48, _url)
        val _packageFee = entity.packageFee
        if (_packageFee == null) statement.bindNull(49) else statement.bindString(49, _packageFee)
        val _insuranceDebt = entity.insuranceDebt
        // insuranceDebt (50) is the last double column.
        if (_insuranceDebt == null) statement.bindNull(50) else statement.bindDouble(50, _insuranceDebt)
        val _limitEndDate = entity.limitEndDate
        if (_limitEndDate == null) statement.bindNull(51) else statement.bindString(51, _limitEndDate)
        val _hasLimit = entity.hasLimit
        // hasLimit is stored as an integer, with true as 1 and false as 0; toTakenCredit reads any
        // non-zero value back as true, so a stored 2 also reads as true.
        if (_hasLimit == null) statement.bindNull(52) else statement.bindLong(52, if (_hasLimit) 1L else 0L)
    }
}

/**
 * Room's delete for a TakenCredit: only the entity's id decides which row goes.
 */
class CreditDeletionAdapter(database: RoomDatabase) : EntityDeletionOrUpdateAdapter<TakenCredit>(database) {
    /**
     * Deletes the rows whose id equals the entity's; an id with no match deletes nothing and
     * raises no error.
     */
    override fun createQuery(): String = "DELETE FROM `credits` WHERE `id` = ?"

    override fun bind(statement: SupportSQLiteStatement, entity: TakenCredit) {
        statement.bindString(1, entity.id)
    }
}

/**
 * Writes every field of a TakenCredit over the stored row that has the same id.
 */
class CreditUpdateAdapter(database: RoomDatabase) : EntityDeletionOrUpdateAdapter<TakenCredit>(database) {
    /**
     * With UPDATE OR ABORT, a constraint violation stops this statement and undoes its changes,
     * which leaves the row as it was. All 52 columns are rewritten, so a null field in the entity
     * clears the stored value.
     */
    override fun createQuery(): String =
        "UPDATE OR ABORT `credits` SET `id` = ?,`loanProdName` = ?,`loanTarget` = ?,`loanAmount` = ?,`initialPayment` = ?,`currency` = ?,`startDate` = ?,`expDate` = ?,`rate` = ?,`rateExp` = ?,`graphType` = ?,`nextLoanPaymentDate` = ?,`nextLoanPaymentSum` = ?,`delayDay` = ?,`acc2` = ?,`bprId` = ?,`acc8` = ?,`state` = ?,`stateName` = ?,`kredIdCB` = ?,`grafMethod` = ?,`saldo2Name` = ?,`saldo2` = ?,`saldo3` = ?,`saldo3Name` = ?,`saldo4` = ?,`saldo4Name` = ?,`saldo33` = ?,`saldo33Name` = ?,`saldo89` = ?,`saldo89Name` = ?,`saldo91` = ?,`saldo91Name` = ?,`saldo31` = ?,`saldo31Name` = ?,`saldo108` = ?,`saldo108Name` = ?,`saldoOutBal` = ?,`saldo8` = ?,`balanceTotal` = ?,`balanceOstatok` = ?,`overdueDebt` = ?,`used_amount` = ?,`saldo122` = ?,`saldo124` = ?,`saldo87` = ?,`availableLimit` = ?,`url` = ?,`packageFee` = ?,`insuranceDebt` = ?,`limitEndDate` = ?,`hasLimit` = ? WHERE `id` = ?"

    override fun bind(statement: SupportSQLiteStatement, entity: TakenCredit) {
        // Indices 1 to 52 follow the same order as CreditCacheAdapter.bind, so a column added to
        // one adapter must be added at the same position in the other.
        statement.bindString(1, entity.id)
        val _loanProdName = entity.loanProdName
        if (_loanProdName == null) statement.bindNull(2) else statement.bindString(2, _loanProdName)
        val _loanTarget = entity.loanTarget
        if (_loanTarget == null) statement.bindNull(3) else statement.bindString(3, _loanTarget)
        val _loanAmount = entity.loanAmount
        if (_loanAmount == null) statement.bindNull(4) else statement.bindString(4, _loanAmount)
        val _initialPayment = entity.initialPayment
        if (_initialPayment == null) statement.bindNull(5) else statement.bindString(5, _initialPayment)
        val _currency = entity.currency
        if (_currency == null) statement.bindNull(6) else statement.bindString(6, _currency)
        val _startDate = entity.startDate
        if (_startDate == null) statement.bindNull(7) else statement.bindString(7, _startDate)
        val _expDate = entity.expDate
        if (_expDate == null) statement.bindNull(8) else statement.bindString(8, _expDate)
        val _rate = entity.rate
        if (_rate == null) statement.bindNull(9) else statement.bindString(9, _rate)
        val _rateExp = entity.rateExp
        if (_rateExp == null) statement.bindNull(10) else statement.bindString(10, _rateExp)
        val _graphType = entity.graphType
        if (_graphType == null) statement.bindNull(11) else statement.bindString(11, _graphType)
        val _nextLoanPaymentDate = entity.nextLoanPaymentDate
        if (_nextLoanPaymentDate == null) statement.bindNull(12) else statement.bindString(12, _nextLoanPaymentDate)
        val _nextLoanPaymentSum = entity.nextLoanPaymentSum
        if (_nextLoanPaymentSum == null) statement.bindNull(13) else statement.bindString(13, _nextLoanPaymentSum)
        val _delayDay = entity.delayDay
        if (_delayDay == null) statement.bindNull(14) else statement.bindString(14, _delayDay)
        val _acc2 = entity.acc2
        if (_acc2 == null) statement.bindNull(15) else statement.bindString(15, _acc2)
        val _bprId = entity.bprId
        if (_bprId == null) statement.bindNull(16) else statement.bindString(16, _bprId)
        val _acc8 = entity.acc8
        if (_acc8 == null) statement.bindNull(17) else statement.bindString(17, _acc8)
        val _state = entity.state
        if (_state == null) statement.bindNull(18) else statement.bindString(18, _state)
        val _stateName = entity.stateName
        if (_stateName == null) statement.bindNull(19) else statement.bindString(19, _stateName)
        val _kredIdCB = entity.kredIdCB
        if (_kredIdCB == null) statement.bindNull(20) else statement.bindString(20, _kredIdCB)
        val _grafMethod = entity.grafMethod
        if (_grafMethod == null) statement.bindNull(21) else statement.bindString(21, _grafMethod)
        val _saldo2Name = entity.saldo2Name
        if (_saldo2Name == null) statement.bindNull(22) else statement.bindString(22, _saldo2Name)
        val _saldo2 = entity.saldo2
        if (_saldo2 == null) statement.bindNull(23) else statement.bindString(23, _saldo2)
        val _saldo3 = entity.saldo3
        if (_saldo3 == null) statement.bindNull(24) else statement.bindString(24, _saldo3)
        val _saldo3Name = entity.saldo3Name
        if (_saldo3Name == null) statement.bindNull(25) else statement.bindString(25, _saldo3Name)
        val _saldo4 = entity.saldo4
        if (_saldo4 == null) statement.bindNull(26) else statement.bindString(26, _saldo4)
        val _saldo4Name = entity.saldo4Name
        if (_saldo4Name == null) statement.bindNull(27) else statement.bindString(27, _saldo4Name)
        val _saldo33 = entity.saldo33
        if (_saldo33 == null) statement.bindNull(28) else statement.bindString(28, _saldo33)
        val _saldo33Name = entity.saldo33Name
        if (_saldo33Name == null) statement.bindNull(29) else statement.bindString(29, _saldo33Name)
        val _saldo89 = entity.saldo89
        if (_saldo89 == null) statement.bindNull(30) else statement.bindString(30, _saldo89)
        val _saldo89Name = entity.saldo89Name
        if (_saldo89Name == null) statement.bindNull(31) else statement.bindString(31, _saldo89Name)
        val _saldo91 = entity.saldo91
        if (_saldo91 == null) statement.bindNull(32) else statement.bindString(32, _saldo91)
        val _saldo91Name = entity.saldo91Name
        if (_saldo91Name == null) statement.bindNull(33) else statement.bindString(33, _saldo91Name)
        val _saldo31 = entity.saldo31
        if (_saldo31 == null) statement.bindNull(34) else statement.bindString(34, _saldo31)
        val _saldo31Name = entity.saldo31Name
        if (_saldo31Name == null) statement.bindNull(35) else statement.bindString(35, _saldo31Name)
        val _saldo108 = entity.saldo108
        if (_saldo108 == null) statement.bindNull(36) else statement.bindString(36, _saldo108)
        val _saldo108Name = entity.saldo108Name
        if (_saldo108Name == null) statement.bindNull(37) else statement.bindString(37, _saldo108Name)
        val _saldoOutBal = entity.saldoOutBal
        if (_saldoOutBal == null) statement.bindNull(38) else statement.bindString(38, _saldoOutBal)
        val _saldo8 = entity.saldo8
        if (_saldo8 == null) statement.bindNull(39) else statement.bindString(39, _saldo8)
        val _balanceTotal = entity.balanceTotal
        // As in the insert, the four balances at 40 to 43 go in as doubles; a null Double binds
        // NULL, not 0.0.
        if (_balanceTotal == null) statement.bindNull(40) else statement.bindDouble(40, _balanceTotal)
        val _balanceOstatok = entity.balanceOstatok
        if (_balanceOstatok == null) statement.bindNull(41) else statement.bindDouble(41, _balanceOstatok)
        val _overdueDebt = entity.overdueDebt
        if (_overdueDebt == null) statement.bindNull(42) else statement.bindDouble(42, _overdueDebt)
        val _used_amount = entity.used_amount
        if (_used_amount == null) statement.bindNull(43) else statement.bindDouble(43, _used_amount)
        val _saldo122 = entity.saldo122
        if (_saldo122 == null) statement.bindNull(44) else statement.bindString(44, _saldo122)
        val _saldo124 = entity.saldo124
        if (_saldo124 == null) statement.bindNull(45) else statement.bindString(45, _saldo124)
        val _saldo87 = entity.saldo87
        if (_saldo87 == null) statement.bindNull(46) else statement.bindString(46, _saldo87)
        val _availableLimit = entity.availableLimit
        if (_availableLimit == null) statement.bindNull(47) else statement.bindDouble(47, _availableLimit)
        val _url = entity.url
        if (_url == null) statement.bindNull(48) else statement.bindString(48, _url)
        val _packageFee = entity.packageFee
        if (_packageFee == null) statement.bindNull(49) else statement.bindString(49, _packageFee)
        val _insuranceDebt = entity.insuranceDebt
        if (_insuranceDebt == null) statement.bindNull(50) else statement.bindDouble(50, _insuranceDebt)
        val _limitEndDate = entity.limitEndDate
        if (_limitEndDate == null) statement.bindNull(51) else statement.bindString(51, _limitEndDate)
        val _hasLimit = entity.hasLimit
        // hasLimit again becomes 1, 0 or NULL, so three states survive a round trip: true, false
        // and unknown.
        if (_hasLimit == null) statement.bindNull(52) else statement.bindLong(52, if (_hasLimit) 1L else 0L)
        // Index 53 is the WHERE id. Binding the entity's own id both here and as the first
        // parameter matches the row and keeps its id unchanged: an entity with id "7" rewrites the
        // row whose id is "7".
        statement.bindString(53, entity.id)
    }
}

/** Reads the cursor's current row of credits; the query selects every column. */
fun Cursor.toTakenCredit(): TakenCredit = TakenCredit(
    id = getColumnIndexOrThrow(this, "id").let { i -> getString(i) },
    loanProdName = getColumnIndexOrThrow(this, "loanProdName").let { i -> if (isNull(i)) null else getString(i) },
    loanTarget = getColumnIndexOrThrow(this, "loanTarget").let { i -> if (isNull(i)) null else getString(i) },
    loanAmount = getColumnIndexOrThrow(this, "loanAmount").let { i -> if (isNull(i)) null else getString(i) },
    initialPayment = getColumnIndexOrThrow(this, "initialPayment").let { i -> if (isNull(i)) null else getString(i) },
    currency = getColumnIndexOrThrow(this, "currency").let { i -> if (isNull(i)) null else getString(i) },
    startDate = getColumnIndexOrThrow(this, "startDate").let { i -> if (isNull(i)) null else getString(i) },
    expDate = getColumnIndexOrThrow(this, "expDate").let { i -> if (isNull(i)) null else getString(i) },
    rate = getColumnIndexOrThrow(this, "rate").let { i -> if (isNull(i)) null else getString(i) },
    rateExp = getColumnIndexOrThrow(this, "rateExp").let { i -> if (isNull(i)) null else getString(i) },
    graphType = getColumnIndexOrThrow(this, "graphType").let { i -> if (isNull(i)) null else getString(i) },
    nextLoanPaymentDate = getColumnIndexOrThrow(this, "nextLoanPaymentDate").let { i -> if (isNull(i)) null else getString(i) },
    nextLoanPaymentSum = getColumnIndexOrThrow(this, "nextLoanPaymentSum").let { i -> if (isNull(i)) null else getString(i) },
    delayDay = getColumnIndexOrThrow(this, "delayDay").let { i -> if (isNull(i)) null else getString(i) },
    acc2 = getColumnIndexOrThrow(this, "acc2").let { i -> if (isNull(i)) null else getString(i) },
    bprId = getColumnIndexOrThrow(this, "bprId").let { i -> if (isNull(i)) null else getString(i) },
    acc8 = getColumnIndexOrThrow(this, "acc8").let { i -> if (isNull(i)) null else getString(i) },
    state = getColumnIndexOrThrow(this, "state").let { i -> if (isNull(i)) null else getString(i) },
    stateName = getColumnIndexOrThrow(this, "stateName").let { i -> if (isNull(i)) null else getString(i) },
    kredIdCB = getColumnIndexOrThrow(this, "kredIdCB").let { i -> if (isNull(i)) null else getString(i) },
    grafMethod = getColumnIndexOrThrow(this, "grafMethod").let { i -> if (isNull(i)) null else getString(i) },
    saldo2Name = getColumnIndexOrThrow(this, "saldo2Name").let { i -> if (isNull(i)) null else getString(i) },
    saldo2 = getColumnIndexOrThrow(this, "saldo2").let { i -> if (isNull(i)) null else getString(i) },
    saldo3 = getColumnIndexOrThrow(this, "saldo3").let { i -> if (isNull(i)) null else getString(i) },
    saldo3Name = getColumnIndexOrThrow(this, "saldo3Name").let { i -> if (isNull(i)) null else getString(i) },
    saldo4 = getColumnIndexOrThrow(this, "saldo4").let { i -> if (isNull(i)) null else getString(i) },
    saldo4Name = getColumnIndexOrThrow(this, "saldo4Name").let { i -> if (isNull(i)) null else getString(i) },
    saldo33 = getColumnIndexOrThrow(this, "saldo33").let { i -> if (isNull(i)) null else getString(i) },
    saldo33Name = getColumnIndexOrThrow(this, "saldo33Name").let { i -> if (isNull(i)) null else getString(i) },
    saldo89 = getColumnIndexOrThrow(this, "saldo89").let { i -> if (isNull(i)) null else getString(i) },
    saldo89Name = getColumnIndexOrThrow(this, "saldo89Name").let { i -> if (isNull(i)) null else getString(i) },
    saldo91 = getColumnIndexOrThrow(this, "saldo91").let { i -> if (isNull(i)) null else getString(i) },
    saldo91Name = getColumnIndexOrThrow(this, "saldo91Name").let { i -> if (isNull(i)) null else getString(i) },
    saldo31 = getColumnIndexOrThrow(this, "saldo31").let { i -> if (isNull(i)) null else getString(i) },
    saldo31Name = getColumnIndexOrThrow(this, "saldo31Name").let { i -> if (isNull(i)) null else getString(i) },
    saldo108 = getColumnIndexOrThrow(this, "saldo108").let { i -> if (isNull(i)) null else getString(i) },
    saldo108Name = getColumnIndexOrThrow(this, "saldo108Name").let { i -> if (isNull(i)) null else getString(i) },
    saldoOutBal = getColumnIndexOrThrow(this, "saldoOutBal").let { i -> if (isNull(i)) null else getString(i) },
    saldo8 = getColumnIndexOrThrow(this, "saldo8").let { i -> if (isNull(i)) null else getString(i) },
    balanceTotal = getColumnIndexOrThrow(this, "balanceTotal").let { i -> if (isNull(i)) null else getDouble(i) },
    balanceOstatok = getColumnIndexOrThrow(this, "balanceOstatok").let { i -> if (isNull(i)) null else getDouble(i) },
    overdueDebt = getColumnIndexOrThrow(this, "overdueDebt").let { i -> if (isNull(i)) null else getDouble(i) },
    used_amount = getColumnIndexOrThrow(this, "used_amount").let { i -> if (isNull(i)) null else getDouble(i) },
    saldo122 = getColumnIndexOrThrow(this, "saldo122").let { i -> if (isNull(i)) null else getString(i) },
    saldo124 = getColumnIndexOrThrow(this, "saldo124").let { i -> if (isNull(i)) null else getString(i) },
    saldo87 = getColumnIndexOrThrow(this, "saldo87").let { i -> if (isNull(i)) null else getString(i) },
    availableLimit = getColumnIndexOrThrow(this, "availableLimit").let { i -> if (isNull(i)) null else getDouble(i) },
    url = getColumnIndexOrThrow(this, "url").let { i -> if (isNull(i)) null else getString(i) },
    packageFee = getColumnIndexOrThrow(this, "packageFee").let { i -> if (isNull(i)) null else getString(i) },
    insuranceDebt = getColumnIndexOrThrow(this, "insuranceDebt").let { i -> if (isNull(i)) null else getDouble(i) },
    limitEndDate = getColumnIndexOrThrow(this, "limitEndDate").let { i -> if (isNull(i)) null else getString(i) },
    hasLimit = getColumnIndexOrThrow(this, "hasLimit").let { i -> if (isNull(i)) null else getInt(i) != 0 },
)

/**
 * Writes a TakenCreditsModel, the row of credit totals, into credits_amount and replaces any row
 * it clashes with.
 */
class CreditAmountCacheAdapter(database: RoomDatabase) : EntityInsertionAdapter<TakenCreditsModel>(database) {
    // nullif(?, 0) yields NULL when the bound id is 0 and the id otherwise: id 0 stores NULL in
    // the id column, while id 3 stores 3.
    override fun createQuery(): String =
        "INSERT OR REPLACE INTO `credits_amount` (`id`,`count`,`summaUZS`,`summaUZSPay`,`summaUZSCredit`,`summaUZSPayCredit`,`summaUZSInstallment`,`summaUZSPayInstallment`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)"

    // Binds the eight placeholders in column order; the SQL, not this method, applies nullif to
    // the first one.
    override fun bind(statement: SupportSQLiteStatement, entity: TakenCreditsModel) {
        // Here id is a number, bound as a long, unlike the text id of credits.
        statement.bindLong(1, entity.id)
        // count is widened to a long, since SQLite statements bind integers only as longs.
        statement.bindLong(2, entity.count.toLong())
        // The totals at 3 and 4 are bound without a null check, while the four credit and
        // installment splits after them may be NULL.
        statement.bindDouble(3, entity.summaUZS)
        statement.bindDouble(4, entity.summaUZSPay)
        val _summaUZSCredit = entity.summaUZSCredit
        // bindNull keeps a missing credit split apart from a total of 0.0.
        if (_summaUZSCredit == null) statement.bindNull(5) else statement.bindDouble(5, _summaUZSCredit)
        val _summaUZSPayCredit = entity.summaUZSPayCredit
        if (_summaUZSPayCredit == null) statement.bindNull(6) else statement.bindDouble(6, _summaUZSPayCredit)
        val _summaUZSInstallment = entity.summaUZSInstallment
        if (_summaUZSInstallment == null) statement.bindNull(7) else statement.bindDouble(7, _summaUZSInstallment)
        val _summaUZSPayInstallment = entity.summaUZSPayInstallment
        if (_summaUZSPayInstallment == null) statement.bindNull(8) else statement.bindDouble(8, _summaUZSPayInstallment)
    }
}

/**
 * Shares one compiled statement across calls: acquire hands it out and release returns it.
 */
class CreditQueries(database: RoomDatabase) : SharedSQLiteStatement(database) {
    /**
     * With no WHERE clause, running this statement empties the table.
     */
    override fun createQuery(): String = "DELETE FROM credits"

    /**
     * Returns nothing, so the deleted-row count that executeUpdateDelete reports is dropped.
     */
    fun emptyCredits() {
        val statement = acquire()
        try {
            statement.executeUpdateDelete()
        } finally {
            // release runs in finally, so a failing delete still returns the shared statement for
            // the next call.
            release(statement)
        }
    }
}

class CreditAmountQueries(database: RoomDatabase) : SharedSQLiteStatement(database) {
    override fun createQuery(): String = "DELETE FROM credits_amount"

    /**
     * Works like emptyCredits, for credits_amount: one shared statement that is released in
     * finally even if the delete throws.
     */
    fun emptyCreditsModel() {
        val statement = acquire()
        try {
            statement.executeUpdateDelete()
        } finally {
            release(statement)
        }
    }
}

/**
 * Runs a prepared query for a list of credits. The query is kept after call returns rather than
 * released, so the same callable can run it any number of times.
 */
class CreditsFlowCallable(private val dao: CreditsDaoImpl, private val statement: RoomSQLiteQuery) : Callable<List<TakenCredit>> {
    /**
     * Opens a fresh cursor on every call, so each result shows the table as it is at that moment.
     */
    override fun call(): List<TakenCredit> {
        // false means the cursor is not copied into memory first; null means no cancellation
        // signal, so nothing outside can cut the query short.
        val cursor = query(dao.__db, statement, false, null)
        try {
            // The list is sized to the row count up front; an empty result gives an empty list,
            // never null.
            val result = ArrayList<TakenCredit>(cursor.count)
            // Each row goes through toTakenCredit, which looks up every column by name and throws
            // if the query left one out.
            while (cursor.moveToNext()) result.add(cursor.toTakenCredit())
            return result
        } finally {
            // The cursor is closed in finally, so an exception while reading a row still closes
            // it.
            cursor.close()
        }
    }

    /**
     * The query goes back to Room's pool only when this callable is collected, since call may run
     * again and still needs its bound arguments; releasing it inside call would let the pool hand
     * it to another query before a later call.
     */
    protected fun finalize() {
        statement.release()
    }
}
