/*
 * Reads and writes two Room tables: credits, with one row per TakenCredit, and credits_amount,
 * which holds a TakenCreditsModel summary. The blocking readers getCredits and getCreditsModel
 * each take a pooled RoomSQLiteQuery, open a cursor, map columns by fixed position into model
 * objects, and free everything in finally. The suspend writers hand their work to
 * CoroutinesRoom.execute with inTransaction true, using adapter and statement fields built once
 * from the shared __db. The flow readers wrap a SELECT in CoroutinesRoom.createFlow, so the query
 * re-runs whenever the named table changes. loadTakenCredits calls getCredits inside execute, so
 * the one-shot list read and the blocking read share one mapping.
 */
package uz.myid.android.sdk

import androidx.room.RoomSQLiteQuery
import kotlinx.coroutines.flow.Flow
import androidx.room.CoroutinesRoom
import uz.gallenex.retail.database.AnorDatabase
import uz.gallenex.retail.ui.main.fragments.home.model.TakenCredit
import uz.gallenex.retail.ui.main.fragments.home.model.TakenCreditsModel

/**
 * Реализация DAO для операций с кредитами в базе данных.
 *
 * Обеспечивает доступ к данным кредитов и их суммарной информации в Room-базе данных.
 * Предоставляет методы для загрузки, сохранения, обновления и удаления данных,
 * а также наблюдения за изменениями в реальном времени.
 *
 * @property __db Экземпляр AnorDatabase, представляющий базу данных приложения.
 */
@Suppress("CanBeParameter", "MemberVisibilityCanBePrivate")
class CreditsDaoImpl(
    val __db: AnorDatabase,
) : TakenCreditsRepository {
    /**
     * Insert adapter for credits rows, used only by saveTakenCredits. It is built once with __db
     * and shared by every call, like the other adapter and statement fields.
     */
    private val __insertionAdapterOfCredits = CreditCacheAdapter(__db)

    /**
     * Insert adapter for the credits_amount summary, used only by storeCreditsModel.
     */
    private val __insertionAdapterOfCreditsAmount = CreditAmountCacheAdapter(__db)

    /**
     * Update adapter for a single credits row, used only by updateCredit.
     */
    private val __updateAdapterOfCredit = CreditUpdateAdapter(__db)

    init {
        // Эти адаптеры создаются, но нигде в DAO не используются.
        CreditInsertAdapter(__db)
        CreditDeletionAdapter(__db)
    }

    /**
     * Holds the statement that empties credits; clearCredits runs it before the credits_amount
     * one.
     */
    private val __preparedStmtOfCreditsQueries = CreditQueries(__db)

    /**
     * Holds the statement that empties credits_amount; clearCredits runs it after the credits
     * statement.
     */
    private val __preparedStmtOfDeleteCreditsModel = CreditAmountQueries(__db)

    /**
     * Загружает список кредитов.
     *
     * Выполняется через CancellationUtils.execute в корутине.
     *
     * @return Список кредитов.
     */
    override suspend fun loadTakenCredits(): List<TakenCredit> =
        CoroutinesRoom.execute(__db, true) {
            // The blocking getCredits runs inside the block, on the dispatcher
            // CoroutinesRoom.execute chooses, so a suspend caller gets the mapped list without
            // running the cursor loop on its own coroutine; an empty table gives an empty list.
            getCredits()
        }

    /**
     * Сохраняет список кредитов в базу данных.
     *
     * @param credits Список объектов TakenCredit для сохранения.
     */
    override suspend fun saveTakenCredits(credits: List<TakenCredit>): List<Long> {
        // The whole list goes to the adapter in one call on the dispatcher that execute picks for
        // inTransaction true, rather than one call per credit.
        return CoroutinesRoom.execute(__db, true) {
            // The adapter's insertAndReturnIdsList result is returned to the caller unchanged.
            __insertionAdapterOfCredits.insertAndReturnIdsList(credits)
        }
    }


    /**
     * Возвращает модель с суммарной информацией о кредитах.
     *
     * Запрашивает данные из таблицы `credits_amount` (TakenCreditsModel).
     *
     * @return Модель TakenCreditsModel или null, если данных нет.
     */
    override fun getCreditsModel(): TakenCreditsModel? {
        // The column order in this SELECT defines positions 0 to 7 read below; reordering or
        // adding a column here means renumbering the _cursorIndexOf values to match.
        val sql =
            "SELECT `credits_amount`.`id` AS `id`, `credits_amount`.`count` AS `count`, `credits_amount`.`summaUZS` AS `summaUZS`, `credits_amount`.`summaUZSPay` AS `summaUZSPay`, `credits_amount`.`summaUZSCredit` AS `summaUZSCredit`, `credits_amount`.`summaUZSPayCredit` AS `summaUZSPayCredit`, `credits_amount`.`summaUZSInstallment` AS `summaUZSInstallment`, `credits_amount`.`summaUZSPayInstallment` AS `summaUZSPayInstallment` FROM credits_amount"
        // acquire takes a query object from Room's shared pool with 0 bind arguments, since the
        // SQL has no placeholders; it goes back to the pool through release in finally.
        val _statement = RoomSQLiteQuery.acquire(sql, 0)
        // Room throws here if the calling thread is inside a suspending transaction, because this
        // method blocks while it reads the cursor.
        __db.assertNotSuspendingTransaction()
        // The cursor returned by queryWithCopy is used only inside the try, so it is closed on
        // every path.
        val _cursor =
            RoomDatabaseHelper.queryWithCopy(__db, _statement, false)
        try {
            // Positions are hard-coded rather than looked up by name, so they are correct only
            // while they match the SELECT list above: id is 0, count is 1, and so on up to
            // summaUZSPayInstallment at 7.
            val _cursorIndexOfId = 0
            val _cursorIndexOfCount = 1
            val _cursorIndexOfSummaUZS = 2
            val _cursorIndexOfSummaUZSPay = 3
            val _cursorIndexOfSummaUZSCredit = 4
            val _cursorIndexOfSummaUZSPayCredit = 5
            val _cursorIndexOfSummaUZSInstallment = 6
            val _cursorIndexOfSummaUZSPayInstallment = 7
            // Only the first row is mapped, so any further rows in credits_amount are ignored; an
            // empty table makes the result null.
            val _result: TakenCreditsModel?
            if (_cursor.moveToFirst()) {
                // id, count, summaUZS and summaUZSPay are read without an isNull check, because
                // TakenCreditsModel takes them as non-null values.
                val _tmpId: Long
                _tmpId = _cursor.getLong(_cursorIndexOfId)
                val _tmpCount: Int
                _tmpCount = _cursor.getInt(_cursorIndexOfCount)
                val _tmpSummaUZS: Double
                _tmpSummaUZS = _cursor.getDouble(_cursorIndexOfSummaUZS)
                val _tmpSummaUZSPay: Double
                _tmpSummaUZSPay = _cursor.getDouble(_cursorIndexOfSummaUZSPay)
                // The four Credit and Installment sums may be NULL in the table, and the isNull
                // check turns a NULL column into Kotlin null instead of a getDouble value.
                // Example: a row with summaUZSCredit NULL and summaUZSInstallment 150000.0 gives
                // null and 150000.0.
                val _tmpSummaUZSCredit: Double?
                if (_cursor.isNull(_cursorIndexOfSummaUZSCredit)) {
                    _tmpSummaUZSCredit = null
                } else {
                    _tmpSummaUZSCredit = _cursor.getDouble(_cursorIndexOfSummaUZSCredit)
                }
                val _tmpSummaUZSPayCredit: Double?
                if (_cursor.isNull(_cursorIndexOfSummaUZSPayCredit)) {
                    _tmpSummaUZSPayCredit = null
                } else {
                    _tmpSummaUZSPayCredit = _cursor.getDouble(_cursorIndexOfSummaUZSPayCredit)
                }
                val _tmpSummaUZSInstallment: Double?
                if (_cursor.isNull(_cursorIndexOfSummaUZSInstallment)) {
                    _tmpSummaUZSInstallment = null
                } else {
                    _tmpSummaUZSInstallment = _cursor.getDouble(_cursorIndexOfSummaUZSInstallment)
                }
                val _tmpSummaUZSPayInstallment: Double?
                if (_cursor.isNull(_cursorIndexOfSummaUZSPayInstallment)) {
                    _tmpSummaUZSPayInstallment = null
                } else {
                    _tmpSummaUZSPayInstallment =
                        _cursor.getDouble(_cursorIndexOfSummaUZSPayInstallment)
                }
                // Arguments are passed by position in column order. Swapping two Double arguments
                // would still compile but would put sums into the wrong fields.
                _result =
                    TakenCreditsModel(
                        _tmpId, _tmpCount, _tmpSummaUZS, _tmpSummaUZSPay, _tmpSummaUZSCredit,
                        _tmpSummaUZSPayCredit, _tmpSummaUZSInstallment, _tmpSummaUZSPayInstallment
                    )
            } else {
                _result = null
            }
            // Returning inside try still runs finally before the value reaches the caller.
            return _result
        } finally {
            // The cursor is closed and the pooled statement released on every path, including when
            // a getter throws partway through a row.
            _cursor.close()
            _statement.release()
        }
    }

    /**
     * Возвращает поток данных о статусе кредитов.
     *
     * Подписка на изменения в таблице `credits_amount` (TakenCreditsModel).
     *
     * @return WalletFlow с данными TakenCreditsModel.
     */
    override fun getCreditsStatus(): Flow<TakenCreditsModel?> {
        // Same SELECT text as in getCreditsModel, matching the positions read in the flow block
        // below.
        val sql =
            "SELECT `credits_amount`.`id` AS `id`, `credits_amount`.`count` AS `count`, `credits_amount`.`summaUZS` AS `summaUZS`, `credits_amount`.`summaUZSPay` AS `summaUZSPay`, `credits_amount`.`summaUZSCredit` AS `summaUZSCredit`, `credits_amount`.`summaUZSPayCredit` AS `summaUZSPayCredit`, `credits_amount`.`summaUZSInstallment` AS `summaUZSInstallment`, `credits_amount`.`summaUZSPayInstallment` AS `summaUZSPayInstallment` FROM credits_amount"
        // Acquired once per getCreditsStatus call, outside the block, so every re-run of the
        // flow's query uses this same statement object.
        val _statement = RoomSQLiteQuery.acquire(sql, 0)
        // Each collector first gets the current value. With inTransaction false and only
        // credits_amount in the table list, Room re-runs the block whenever that table is
        // invalidated, for example after storeCreditsModel or clearCredits, and emits the new
        // result. Writes that touch only credits do not trigger it.
        return CoroutinesRoom.createFlow(
            __db, false, arrayOf(
                "credits_amount"
            )
        ) {
            // A new cursor is opened on each re-run, while _statement is shared across runs.
            val _cursor =
                RoomDatabaseHelper.queryWithCopy(__db, _statement, false)
            // Uses the same mapping rules as getCreditsModel: fixed positions, first row only, and
            // isNull checks on the nullable sums.
            try {
                val _cursorIndexOfId = 0
                val _cursorIndexOfCount = 1
                val _cursorIndexOfSummaUZS = 2
                val _cursorIndexOfSummaUZSPay = 3
                val _cursorIndexOfSummaUZSCredit = 4
                val _cursorIndexOfSummaUZSPayCredit = 5
                val _cursorIndexOfSummaUZSInstallment = 6
                val _cursorIndexOfSummaUZSPayInstallment = 7
                // An empty credits_amount emits null rather than ending the flow, so collectors
                // must treat null as "no summary stored".
                val _result: TakenCreditsModel?
                if (_cursor.moveToFirst()) {
                    val _tmpId: Long
                    _tmpId = _cursor.getLong(_cursorIndexOfId)
                    val _tmpCount: Int
                    _tmpCount = _cursor.getInt(_cursorIndexOfCount)
                    val _tmpSummaUZS: Double
                    _tmpSummaUZS = _cursor.getDouble(_cursorIndexOfSummaUZS)
                    val _tmpSummaUZSPay: Double
                    _tmpSummaUZSPay = _cursor.getDouble(_cursorIndexOfSummaUZSPay)
                    val _tmpSummaUZSCredit: Double?
                    if (_cursor.isNull(_cursorIndexOfSummaUZSCredit)) {
                        _tmpSummaUZSCredit = null
                    } else {
                        _tmpSummaUZSCredit = _cursor.getDouble(_cursorIndexOfSummaUZSCredit)
                    }
                    val _tmpSummaUZSPayCredit: Double?
                    if (_cursor.isNull(_cursorIndexOfSummaUZSPayCredit)) {
                        _tmpSummaUZSPayCredit = null
                    } else {
                        _tmpSummaUZSPayCredit = _cursor.getDouble(_cursorIndexOfSummaUZSPayCredit)
                    }
                    val _tmpSummaUZSInstallment: Double?
                    if (_cursor.isNull(_cursorIndexOfSummaUZSInstallment)) {
                        _tmpSummaUZSInstallment = null
                    } else {
                        _tmpSummaUZSInstallment =
                            _cursor.getDouble(_cursorIndexOfSummaUZSInstallment)
                    }
                    val _tmpSummaUZSPayInstallment: Double?
                    if (_cursor.isNull(_cursorIndexOfSummaUZSPayInstallment)) {
                        _tmpSummaUZSPayInstallment = null
                    } else {
                        _tmpSummaUZSPayInstallment =
                            _cursor.getDouble(_cursorIndexOfSummaUZSPayInstallment)
                    }
                    // A new model is built on each re-run, so collectors receive a fresh object
                    // rather than a changed earlier one.
                    _result =
                        TakenCreditsModel(
                            _tmpId,
                            _tmpCount,
                            _tmpSummaUZS,
                            _tmpSummaUZSPay,
                            _tmpSummaUZSCredit,
                            _tmpSummaUZSPayCredit,
                            _tmpSummaUZSInstallment,
                            _tmpSummaUZSPayInstallment
                        )
                } else {
                    _result = null
                }
                // The labelled return hands the value back from the createFlow block, not from
                // getCreditsStatus itself.
                return@createFlow _result
            } finally {
                // Only the cursor is closed on each run; the statement is reused by the next run.
                _cursor.close()
            }
        }
    }

    /**
     * Возвращает поток списка кредитов.
     *
     * Подписка на изменения в таблице `credits`.
     *
     * @return WalletFlow со списком TakenCredit.
     */
    override fun getCreditsFlow(): Flow<List<TakenCredit>> {
        // Fifty-two columns in a fixed order, with the same text as the SELECT in getCredits.
        val sql =
            "SELECT `credits`.`id` AS `id`, `credits`.`loanProdName` AS `loanProdName`, `credits`.`loanTarget` AS `loanTarget`, `credits`.`loanAmount` AS `loanAmount`, `credits`.`initialPayment` AS `initialPayment`, `credits`.`currency` AS `currency`, `credits`.`startDate` AS `startDate`, `credits`.`expDate` AS `expDate`, `credits`.`rate` AS `rate`, `credits`.`rateExp` AS `rateExp`, `credits`.`graphType` AS `graphType`, `credits`.`nextLoanPaymentDate` AS `nextLoanPaymentDate`, `credits`.`nextLoanPaymentSum` AS `nextLoanPaymentSum`, `credits`.`delayDay` AS `delayDay`, `credits`.`acc2` AS `acc2`, `credits`.`bprId` AS `bprId`, `credits`.`acc8` AS `acc8`, `credits`.`state` AS `state`, `credits`.`stateName` AS `stateName`, `credits`.`kredIdCB` AS `kredIdCB`, `credits`.`grafMethod` AS `grafMethod`, `credits`.`saldo2Name` AS `saldo2Name`, `credits`.`saldo2` AS `saldo2`, `credits`.`saldo3` AS `saldo3`, `credits`.`saldo3Name` AS `saldo3Name`, `credits`.`saldo4` AS `saldo4`, `credits`.`saldo4Name` AS `saldo4Name`, `credits`.`saldo33` AS `saldo33`, `credits`.`saldo33Name` AS `saldo33Name`, `credits`.`saldo89` AS `saldo89`, `credits`.`saldo89Name` AS `saldo89Name`, `credits`.`saldo91` AS `saldo91`, `credits`.`saldo91Name` AS `saldo91Name`, `credits`.`saldo31` AS `saldo31`, `credits`.`saldo31Name` AS `saldo31Name`, `credits`.`saldo108` AS `saldo108`, `credits`.`saldo108Name` AS `saldo108Name`, `credits`.`saldoOutBal` AS `saldoOutBal`, `credits`.`saldo8` AS `saldo8`, `credits`.`balanceTotal` AS `balanceTotal`, `credits`.`balanceOstatok` AS `balanceOstatok`, `credits`.`overdueDebt` AS `overdueDebt`, `credits`.`used_amount` AS `used_amount`, `credits`.`saldo122` AS `saldo122`, `credits`.`saldo124` AS `saldo124`, `credits`.`saldo87` AS `saldo87`, `credits`.`availableLimit` AS `availableLimit`, `credits`.`url` AS `url`, `credits`.`packageFee` AS `packageFee`, `credits`.`insuranceDebt` AS `insuranceDebt`, `credits`.`limitEndDate` AS `limitEndDate`, `credits`.`hasLimit` AS `hasLimit` FROM credits"
        // This statement is handed to CreditsFlowCallable together with this DAO, and it is
        // acquired once per getCreditsFlow call.
        val _statement = RoomSQLiteQuery.acquire(sql, 0)
        // Room re-invokes the callable whenever the credits table is invalidated, for example
        // after saveTakenCredits, updateCredit or clearCredits, and emits the list it returns.
        return CoroutinesRoom.createFlow(
            __db, false, arrayOf(
                "credits"
            ), CreditsFlowCallable(this, _statement)
        )
    }

    /**
     * Обновляет данные кредита в базе.
     *
     * @param credit Объект TakenCredit с обновлёнными данными.
     */
    override suspend fun updateCredit(credit: TakenCredit): Int {
        // Runs the adapter on the dispatcher execute picks for inTransaction true, and returns the
        // Int from handle to the caller unchanged.
        return CoroutinesRoom.execute(__db, true) {
            __updateAdapterOfCredit.handle(credit)
        }
    }


    /**
     * Возвращает список всех кредитов из базы данных.
     *
     * Синхронно запрашивает таблицу `credits` и возвращает ArrayList объектов TakenCredit.
     *
     * @return ArrayList кредитов.
     */
    override fun getCredits(): ArrayList<out TakenCredit> {
        // Column order here fixes positions 0 to 51 used below. Numeric columns such as
        // balanceTotal at 39 and hasLimit at 51 use different getters from the text columns, so
        // moving a column means updating both its position and its getter.
        val sql =
            "SELECT `credits`.`id` AS `id`, `credits`.`loanProdName` AS `loanProdName`, `credits`.`loanTarget` AS `loanTarget`, `credits`.`loanAmount` AS `loanAmount`, `credits`.`initialPayment` AS `initialPayment`, `credits`.`currency` AS `currency`, `credits`.`startDate` AS `startDate`, `credits`.`expDate` AS `expDate`, `credits`.`rate` AS `rate`, `credits`.`rateExp` AS `rateExp`, `credits`.`graphType` AS `graphType`, `credits`.`nextLoanPaymentDate` AS `nextLoanPaymentDate`, `credits`.`nextLoanPaymentSum` AS `nextLoanPaymentSum`, `credits`.`delayDay` AS `delayDay`, `credits`.`acc2` AS `acc2`, `credits`.`bprId` AS `bprId`, `credits`.`acc8` AS `acc8`, `credits`.`state` AS `state`, `credits`.`stateName` AS `stateName`, `credits`.`kredIdCB` AS `kredIdCB`, `credits`.`grafMethod` AS `grafMethod`, `credits`.`saldo2Name` AS `saldo2Name`, `credits`.`saldo2` AS `saldo2`, `credits`.`saldo3` AS `saldo3`, `credits`.`saldo3Name` AS `saldo3Name`, `credits`.`saldo4` AS `saldo4`, `credits`.`saldo4Name` AS `saldo4Name`, `credits`.`saldo33` AS `saldo33`, `credits`.`saldo33Name` AS `saldo33Name`, `credits`.`saldo89` AS `saldo89`, `credits`.`saldo89Name` AS `saldo89Name`, `credits`.`saldo91` AS `saldo91`, `credits`.`saldo91Name` AS `saldo91Name`, `credits`.`saldo31` AS `saldo31`, `credits`.`saldo31Name` AS `saldo31Name`, `credits`.`saldo108` AS `saldo108`, `credits`.`saldo108Name` AS `saldo108Name`, `credits`.`saldoOutBal` AS `saldoOutBal`, `credits`.`saldo8` AS `saldo8`, `credits`.`balanceTotal` AS `balanceTotal`, `credits`.`balanceOstatok` AS `balanceOstatok`, `credits`.`overdueDebt` AS `overdueDebt`, `credits`.`used_amount` AS `used_amount`, `credits`.`saldo122` AS `saldo122`, `credits`.`saldo124` AS `saldo124`, `credits`.`saldo87` AS `saldo87`, `credits`.`availableLimit` AS `availableLimit`, `credits`.`url` AS `url`, `credits`.`packageFee` AS `packageFee`, `credits`.`insuranceDebt` AS `insuranceDebt`, `credits`.`limitEndDate` AS `limitEndDate`, `credits`.`hasLimit` AS `hasLimit` FROM credits"
        val _statement = RoomSQLiteQuery.acquire(sql, 0)
        // Like getCreditsModel, this blocking read throws if called from inside a suspending
        // transaction; loadTakenCredits reaches it from the block given to CoroutinesRoom.execute.
        __db.assertNotSuspendingTransaction()
        // The cursor is opened the same way as in getCreditsModel and read only inside the try.
        val _cursor =
            RoomDatabaseHelper.queryWithCopy(__db, _statement, false)
        try {
            // Each position names one column of the SELECT above, from id at 0 to hasLimit at 51.
            val _cursorIndexOfId = 0
            val _cursorIndexOfLoanProdName = 1
            val _cursorIndexOfLoanTarget = 2
            val _cursorIndexOfLoanAmount = 3
            val _cursorIndexOfInitialPayment = 4
            val _cursorIndexOfCurrency = 5
            val _cursorIndexOfStartDate = 6
            val _cursorIndexOfExpDate = 7
            val _cursorIndexOfRate = 8
            val _cursorIndexOfRateExp = 9
            val _cursorIndexOfGraphType = 10
            val _cursorIndexOfNextLoanPaymentDate = 11
            val _cursorIndexOfNextLoanPaymentSum = 12
            val _cursorIndexOfDelayDay = 13
            val _cursorIndexOfAcc2 = 14
            val _cursorIndexOfBprId = 15
            val _cursorIndexOfAcc8 = 16
            val _cursorIndexOfState = 17
            val _cursorIndexOfStateName = 18
            val _cursorIndexOfKredIdCB = 19
            val _cursorIndexOfGrafMethod = 20
            val _cursorIndexOfSaldo2Name = 21
            val _cursorIndexOfSaldo2 = 22
            val _cursorIndexOfSaldo3 = 23
            val _cursorIndexOfSaldo3Name = 24
            val _cursorIndexOfSaldo4 = 25
            val _cursorIndexOfSaldo4Name = 26
            val _cursorIndexOfSaldo33 = 27
            val _cursorIndexOfSaldo33Name = 28
            val _cursorIndexOfSaldo89 = 29
            val _cursorIndexOfSaldo89Name = 30
            val _cursorIndexOfSaldo91 = 31
            val _cursorIndexOfSaldo91Name = 32
            val _cursorIndexOfSaldo31 = 33
            val _cursorIndexOfSaldo31Name = 34
            val _cursorIndexOfSaldo108 = 35
            val _cursorIndexOfSaldo108Name = 36
            val _cursorIndexOfSaldoOutBal = 37
            val _cursorIndexOfSaldo8 = 38
            val _cursorIndexOfBalanceTotal = 39
            val _cursorIndexOfBalanceOstatok = 40
            val _cursorIndexOfOverdueDebt = 41
            val _cursorIndexOfUsedAmount = 42
            val _cursorIndexOfSaldo122 = 43
            val _cursorIndexOfSaldo124 = 44
            val _cursorIndexOfSaldo87 = 45
            val _cursorIndexOfAvailableLimit = 46
            val _cursorIndexOfUrl = 47
            val _cursorIndexOfPackageFee = 48
            val _cursorIndexOfInsuranceDebt = 49
            val _cursorIndexOfLimitEndDate = 50
            val _cursorIndexOfHasLimit = 51
            // The list is sized to the cursor's row count, so it does not need to grow while rows
            // are added.
            val _result: ArrayList<TakenCredit> = ArrayList<TakenCredit>(_cursor.getCount())
            // moveToNext starts before the first row, so each row is visited once and an empty
            // table leaves the list empty. The query has no ORDER BY, so rows come in whatever
            // order SQLite returns them.
            while (_cursor.moveToNext()) {
                val _item: TakenCredit
                // Every column follows the same pattern: isNull first, then the typed getter, so a
                // NULL column becomes Kotlin null rather than an empty string or zero.
                val _tmpId: String?
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null
                } else {
                    _tmpId = _cursor.getString(_cursorIndexOfId)
                }
                val _tmpLoanProdName: String?
                if (_cursor.isNull(_cursorIndexOfLoanProdName)) {
                    _tmpLoanProdName = null
                } else {
                    _tmpLoanProdName = _cursor.getString(_cursorIndexOfLoanProdName)
                }
                val _tmpLoanTarget: String?
                if (_cursor.isNull(_cursorIndexOfLoanTarget)) {
                    _tmpLoanTarget = null
                } else {
                    _tmpLoanTarget = _cursor.getString(_cursorIndexOfLoanTarget)
                }
                val _tmpLoanAmount: String?
                if (_cursor.isNull(_cursorIndexOfLoanAmount)) {
                    _tmpLoanAmount = null
                } else {
                    _tmpLoanAmount = _cursor.getString(_cursorIndexOfLoanAmount)
                }
                val _tmpInitialPayment: String?
                if (_cursor.isNull(_cursorIndexOfInitialPayment)) {
                    _tmpInitialPayment = null
                } else {
                    _tmpInitialPayment = _cursor.getString(_cursorIndexOfInitialPayment)
                }
                val _tmpCurrency: String?
                if (_cursor.isNull(_cursorIndexOfCurrency)) {
                    _tmpCurrency = null
                } else {
                    _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency)
                }
                val _tmpStartDate: String?
                if (_cursor.isNull(_cursorIndexOfStartDate)) {
                    _tmpStartDate = null
                } else {
                    _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate)
                }
                val _tmpExpDate: String?
                if (_cursor.isNull(_cursorIndexOfExpDate)) {
                    _tmpExpDate = null
                } else {
                    _tmpExpDate = _cursor.getString(_cursorIndexOfExpDate)
                }
                val _tmpRate: String?
                if (_cursor.isNull(_cursorIndexOfRate)) {
                    _tmpRate = null
                } else {
                    _tmpRate = _cursor.getString(_cursorIndexOfRate)
                }
                val _tmpRateExp: String?
                if (_cursor.isNull(_cursorIndexOfRateExp)) {
                    _tmpRateExp = null
                } else {
                    _tmpRateExp = _cursor.getString(_cursorIndexOfRateExp)
                }
                val _tmpGraphType: String?
                if (_cursor.isNull(_cursorIndexOfGraphType)) {
                    _tmpGraphType = null
                } else {
                    _tmpGraphType = _cursor.getString(_cursorIndexOfGraphType)
                }
                val _tmpNextLoanPaymentDate: String?
                if (_cursor.isNull(_cursorIndexOfNextLoanPaymentDate)) {
                    _tmpNextLoanPaymentDate = null
                } else {
                    _tmpNextLoanPaymentDate = _cursor.getString(_cursorIndexOfNextLoanPaymentDate)
                }
                val _tmpNextLoanPaymentSum: String?
                if (_cursor.isNull(_cursorIndexOfNextLoanPaymentSum)) {
                    _tmpNextLoanPaymentSum = null
                } else {
                    _tmpNextLoanPaymentSum = _cursor.getString(_cursorIndexOfNextLoanPaymentSum)
                }
                val _tmpDelayDay: String?
                if (_cursor.isNull(_cursorIndexOfDelayDay)) {
                    _tmpDelayDay = null
                } else {
                    _tmpDelayDay = _cursor.getString(_cursorIndexOfDelayDay)
                }
                val _tmpAcc2: String?
                if (_cursor.isNull(_cursorIndexOfAcc2)) {
                    _tmpAcc2 = null
                } else {
                    _tmpAcc2 = _cursor.getString(_cursorIndexOfAcc2)
                }
                val _tmpBprId: String?
                if (_cursor.isNull(_cursorIndexOfBprId)) {
                    _tmpBprId = null
                } else {
                    _tmpBprId = _cursor.getString(_cursorIndexOfBprId)
                }
                val _tmpAcc8: String?
                if (_cursor.isNull(_cursorIndexOfAcc8)) {
                    _tmpAcc8 = null
                } else {
                    _tmpAcc8 = _cursor.getString(_cursorIndexOfAcc8)
                }
                val _tmpState: String?
                if (_cursor.isNull(_cursorIndexOfState)) {
                    _tmpState = null
                } else {
                    _tmpState = _cursor.getString(_cursorIndexOfState)
                }
                val _tmpStateName: String?
                if (_cursor.isNull(_cursorIndexOfStateName)) {
                    _tmpStateName = null
                } else {
                    _tmpStateName = _cursor.getString(_cursorIndexOfStateName)
                }
                val _tmpKredIdCB: String?
                if (_cursor.isNull(_cursorIndexOfKredIdCB)) {
                    _tmpKredIdCB = null
                } else {
                    _tmpKredIdCB = _cursor.getString(_cursorIndexOfKredIdCB)
                }
                val _tmpGrafMethod: String?
                if (_cursor.isNull(_cursorIndexOfGrafMethod)) {
                    _tmpGrafMethod = null
                } else {
                    _tmpGrafMethod = _cursor.getString(_cursorIndexOfGrafMethod)
                }
                val _tmpSaldo2Name: String?
                if (_cursor.isNull(_cursorIndexOfSaldo2Name)) {
                    _tmpSaldo2Name = null
                } else {
                    _tmpSaldo2Name = _cursor.getString(_cursorIndexOfSaldo2Name)
                }
                val _tmpSaldo2: String?
                if (_cursor.isNull(_cursorIndexOfSaldo2)) {
                    _tmpSaldo2 = null
                } else {
                    _tmpSaldo2 = _cursor.getString(_cursorIndexOfSaldo2)
                }
                val _tmpSaldo3: String?
                if (_cursor.isNull(_cursorIndexOfSaldo3)) {
                    _tmpSaldo3 = null
                } else {
                    _tmpSaldo3 = _cursor.getString(_cursorIndexOfSaldo3)
                }
                val _tmpSaldo3Name: String?
                if (_cursor.isNull(_cursorIndexOfSaldo3Name)) {
                    _tmpSaldo3Name = null
                } else {
                    _tmpSaldo3Name = _cursor.getString(_cursorIndexOfSaldo3Name)
                }
                val _tmpSaldo4: String?
                if (_cursor.isNull(_cursorIndexOfSaldo4)) {
                    _tmpSaldo4 = null
                } else {
                    _tmpSaldo4 = _cursor.getString(_cursorIndexOfSaldo4)
                }
                val _tmpSaldo4Name: String?
                if (_cursor.isNull(_cursorIndexOfSaldo4Name)) {
                    _tmpSaldo4Name = null
                } else {
                    _tmpSaldo4Name = _cursor.getString(_cursorIndexOfSaldo4Name)
                }
                val _tmpSaldo33: String?
                if (_cursor.isNull(_cursorIndexOfSaldo33)) {
                    _tmpSaldo33 = null
                } else {
                    _tmpSaldo33 = _cursor.getString(_cursorIndexOfSaldo33)
                }
                val _tmpSaldo33Name: String?
                if (_cursor.isNull(_cursorIndexOfSaldo33Name)) {
                    _tmpSaldo33Name = null
                } else {
                    _tmpSaldo33Name = _cursor.getString(_cursorIndexOfSaldo33Name)
                }
                val _tmpSaldo89: String?
                if (_cursor.isNull(_cursorIndexOfSaldo89)) {
                    _tmpSaldo89 = null
                } else {
                    _tmpSaldo89 = _cursor.getString(_cursorIndexOfSaldo89)
                }
                val _tmpSaldo89Name: String?
                if (_cursor.isNull(_cursorIndexOfSaldo89Name)) {
                    _tmpSaldo89Name = null
                } else {
                    _tmpSaldo89Name = _cursor.getString(_cursorIndexOfSaldo89Name)
                }
                val _tmpSaldo91: String?
                if (_cursor.isNull(_cursorIndexOfSaldo91)) {
                    _tmpSaldo91 = null
                } else {
                    _tmpSaldo91 = _cursor.getString(_cursorIndexOfSaldo91)
                }
                val _tmpSaldo91Name: String?
                if (_cursor.isNull(_cursorIndexOfSaldo91Name)) {
                    _tmpSaldo91Name = null
                } else {
                    _tmpSaldo91Name = _cursor.getString(_cursorIndexOfSaldo91Name)
                }
                val _tmpSaldo31: String?
                if (_cursor.isNull(_cursorIndexOfSaldo31)) {
                    _tmpSaldo31 = null
                } else {
                    _tmpSaldo31 = _cursor.getString(_cursorIndexOfSaldo31)
                }
                val _tmpSaldo31Name: String?
                if (_cursor.isNull(_cursorIndexOfSaldo31Name)) {
                    _tmpSaldo31Name = null
                } else {
                    _tmpSaldo31Name = _cursor.getString(_cursorIndexOfSaldo31Name)
                }
                val _tmpSaldo108: String?
                if (_cursor.isNull(_cursorIndexOfSaldo108)) {
                    _tmpSaldo108 = null
                } else {
                    _tmpSaldo108 = _cursor.getString(_cursorIndexOfSaldo108)
                }
                val _tmpSaldo108Name: String?
                if (_cursor.isNull(_cursorIndexOfSaldo108Name)) {
                    _tmpSaldo108Name = null
                } else {
                    _tmpSaldo108Name = _cursor.getString(_cursorIndexOfSaldo108Name)
                }
                val _tmpSaldoOutBal: String?
                if (_cursor.isNull(_cursorIndexOfSaldoOutBal)) {
                    _tmpSaldoOutBal = null
                } else {
                    _tmpSaldoOutBal = _cursor.getString(_cursorIndexOfSaldoOutBal)
                }
                val _tmpSaldo8: String?
                if (_cursor.isNull(_cursorIndexOfSaldo8)) {
                    _tmpSaldo8 = null
                } else {
                    _tmpSaldo8 = _cursor.getString(_cursorIndexOfSaldo8)
                }
                // From here, balanceTotal, balanceOstatok, overdueDebt and used_amount are read as
                // Double, as are availableLimit and insuranceDebt further down; every other column
                // except hasLimit is read as String.
                val _tmpBalanceTotal: Double?
                if (_cursor.isNull(_cursorIndexOfBalanceTotal)) {
                    _tmpBalanceTotal = null
                } else {
                    _tmpBalanceTotal = _cursor.getDouble(_cursorIndexOfBalanceTotal)
                }
                val _tmpBalanceOstatok: Double?
                if (_cursor.isNull(_cursorIndexOfBalanceOstatok)) {
                    _tmpBalanceOstatok = null
                } else {
                    _tmpBalanceOstatok = _cursor.getDouble(_cursorIndexOfBalanceOstatok)
                }
                val _tmpOverdueDebt: Double?
                if (_cursor.isNull(_cursorIndexOfOverdueDebt)) {
                    _tmpOverdueDebt = null
                } else {
                    _tmpOverdueDebt = _cursor.getDouble(_cursorIndexOfOverdueDebt)
                }
                val _tmpUsedAmount: Double?
                if (_cursor.isNull(_cursorIndexOfUsedAmount)) {
                    _tmpUsedAmount = null
                } else {
                    _tmpUsedAmount = _cursor.getDouble(_cursorIndexOfUsedAmount)
                }
                val _tmpSaldo122: String?
                if (_cursor.isNull(_cursorIndexOfSaldo122)) {
                    _tmpSaldo122 = null
                } else {
                    _tmpSaldo122 = _cursor.getString(_cursorIndexOfSaldo122)
                }
                val _tmpSaldo124: String?
                if (_cursor.isNull(_cursorIndexOfSaldo124)) {
                    _tmpSaldo124 = null
                } else {
                    _tmpSaldo124 = _cursor.getString(_cursorIndexOfSaldo124)
                }
                val _tmpSaldo87: String?
                if (_cursor.isNull(_cursorIndexOfSaldo87)) {
                    _tmpSaldo87 = null
                } else {
                    _tmpSaldo87 = _cursor.getString(_cursorIndexOfSaldo87)
                }
                val _tmpAvailableLimit: Double?
                if (_cursor.isNull(_cursorIndexOfAvailableLimit)) {
                    _tmpAvailableLimit = null
                } else {
                    _tmpAvailableLimit = _cursor.getDouble(_cursorIndexOfAvailableLimit)
                }
                val _tmpUrl: String?
                if (_cursor.isNull(_cursorIndexOfUrl)) {
                    _tmpUrl = null
                } else {
                    _tmpUrl = _cursor.getString(_cursorIndexOfUrl)
                }
                val _tmpPackageFee: String?
                if (_cursor.isNull(_cursorIndexOfPackageFee)) {
                    _tmpPackageFee = null
                } else {
                    _tmpPackageFee = _cursor.getString(_cursorIndexOfPackageFee)
                }
                val _tmpInsuranceDebt: Double?
                if (_cursor.isNull(_cursorIndexOfInsuranceDebt)) {
                    _tmpInsuranceDebt = null
                } else {
                    _tmpInsuranceDebt = _cursor.getDouble(_cursorIndexOfInsuranceDebt)
                }
                val _tmpLimitEndDate: String?
                if (_cursor.isNull(_cursorIndexOfLimitEndDate)) {
                    _tmpLimitEndDate = null
                } else {
                    _tmpLimitEndDate = _cursor.getString(_cursorIndexOfLimitEndDate)
                }
                // hasLimit is stored as an integer and passes through _tmp, so a NULL column stays
                // null instead of becoming false.
                val _tmpHasLimit: Boolean?
                val _tmp: Int?
                if (_cursor.isNull(_cursorIndexOfHasLimit)) {
                    _tmp = null
                } else {
                    _tmp = _cursor.getInt(_cursorIndexOfHasLimit)
                }
                if (_tmp == null) {
                    _tmpHasLimit = null
                } else {
                    // Any non-zero value counts as true: 1 gives true, 0 gives false, and 2 would
                    // also give true.
                    _tmpHasLimit = _tmp != 0
                }
                // The 52 arguments follow the SELECT order. Only id is forced non-null: a row
                // whose id is NULL throws NullPointerException here, which ends the whole read,
                // while every other argument may be null.
                _item =
                    TakenCredit(
                        _tmpId!!, _tmpLoanProdName, _tmpLoanTarget, _tmpLoanAmount,
                        _tmpInitialPayment, _tmpCurrency, _tmpStartDate, _tmpExpDate, _tmpRate,
                        _tmpRateExp, _tmpGraphType, _tmpNextLoanPaymentDate,
                        _tmpNextLoanPaymentSum, _tmpDelayDay, _tmpAcc2, _tmpBprId, _tmpAcc8,
                        _tmpState, _tmpStateName, _tmpKredIdCB, _tmpGrafMethod, _tmpSaldo2Name,
                        _tmpSaldo2, _tmpSaldo3, _tmpSaldo3Name, _tmpSaldo4, _tmpSaldo4Name,
                        _tmpSaldo33, _tmpSaldo33Name, _tmpSaldo89, _tmpSaldo89Name, _tmpSaldo91,
                        _tmpSaldo91Name, _tmpSaldo31, _tmpSaldo31Name, _tmpSaldo108,
                        _tmpSaldo108Name, _tmpSaldoOutBal, _tmpSaldo8, _tmpBalanceTotal,
                        _tmpBalanceOstatok, _tmpOverdueDebt, _tmpUsedAmount, _tmpSaldo122,
                        _tmpSaldo124, _tmpSaldo87, _tmpAvailableLimit, _tmpUrl, _tmpPackageFee,
                        _tmpInsuranceDebt, _tmpLimitEndDate, _tmpHasLimit
                    )
                // Appending keeps the list in cursor order.
                _result.add(_item)
            }
            // The declared return type is ArrayList<out TakenCredit>, so callers can read items
            // through it but cannot add new ones.
            return _result
        } finally {
            // The cursor and the pooled statement are freed on every exit, including the
            // NullPointerException raised for a NULL id.
            _cursor.close()
            _statement.release()
        }
    }

    /**
     * Полностью очищает данные кредитов в базе.
     *
     * Удаляет все записи из таблиц `credits` и `credits_amount`.
     */
    override suspend fun clearCredits() {
        // Both deletes run inside one execute call with inTransaction true, credits first and
        // credits_amount second; flows observing either table then re-query and emit an empty list
        // or null.
        CoroutinesRoom.execute(__db, true) {
            __preparedStmtOfCreditsQueries.emptyCredits()
            __preparedStmtOfDeleteCreditsModel.emptyCreditsModel()
            // The block has to yield a result for execute; null is returned and discarded, since
            // clearCredits returns nothing.
            null
        }
    }


    /**
     * Сохраняет суммарную информацию о кредитах.
     *
     * @param model Объект TakenCreditsModel для сохранения.
     */
    override suspend fun storeCreditsModel(model: TakenCreditsModel) {
        // Same pattern as clearCredits. The insert runs on the dispatcher execute picks, and a
        // getCreditsStatus collector sees the new summary once Room invalidates credits_amount.
        CoroutinesRoom.execute(__db, true) {
            __insertionAdapterOfCreditsAmount.insert(model)
            // null is returned from the block and discarded, since storeCreditsModel returns
            // nothing.
            null
        }

    }

}
