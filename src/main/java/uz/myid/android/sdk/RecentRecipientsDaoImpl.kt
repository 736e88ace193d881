/*
 * Data access for recent recipients and their info and location rows on one RoomDatabase.
 * sendTransfer, confirmTransfer and cancelTransfer wrap a block holding this DAO and their
 * argument and pass it to CancellationUtils.execute; checkStatus runs its block as a database
 * transaction on a coroutine; loadReceivers runs a cancellable read of the five most recently
 * searched recipients. loadRecipientInfos and loadLocationInfos fill a caller's map in place,
 * keyed by recipient id.
 */
package uz.myid.android.sdk

import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.RoomSQLiteQuery
import java.util.concurrent.RejectedExecutionException
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext

class RecentRecipientsDaoImpl(
    val __db: RoomDatabase
) : PaymentRepository2 {
  val __recentRecipientInsertAdapter: RecentRecipientInsertAdapter = RecentRecipientInsertAdapter(__db)

  val __recipientInfoInsertAdapter: RecipientInfoInsertAdapter = RecipientInfoInsertAdapter(__db)

  val __locationInfoInsertAdapter: LocationInfoInsertAdapter = LocationInfoInsertAdapter(__db)

  /**
   * Builds a SendTransferBlock from this DAO and the recipient and returns whatever
   * CancellationUtils.execute yields for it, unchanged.
   */
  override fun sendTransfer(y: Recipient5, continuation: RecipientSaveContinuation): Any? {
    val _callable = SendTransferBlock(this@RecentRecipientsDaoImpl, y)
    return CancellationUtils.execute(__db, _callable, continuation)
  }

  override fun loadReceivers(g: RecentRecipientsContinuation): Any? {
    // Every column is named and aliased explicitly; rows are sorted newest search first and capped
    // at five, so with eight stored recipients only the five newest return.
    val _sql: String =
        "SELECT `recent_recipients`.`category_id` AS `category_id`, `recent_recipients`.`category_name_en` AS `category_name_en`, `recent_recipients`.`category_name_ru` AS `category_name_ru`, `recent_recipients`.`category_name_uz` AS `category_name_uz`, `recent_recipients`.`id` AS `id`, `recent_recipients`.`is_parent` AS `is_parent`, `recent_recipients`.`is_installment` AS `is_installment`, `recent_recipients`.`logo_file_name` AS `logo_file_name`, `recent_recipients`.`logo_url` AS `logo_url`, `recent_recipients`.`parent_id` AS `parent_id`, `recent_recipients`.`percentage` AS `percentage`, `recent_recipients`.`phone` AS `phone`, `recent_recipients`.`searched_time_in_millis` AS `searched_time_in_millis`, `recent_recipients`.`description_en` AS `description_en`, `recent_recipients`.`description_ru` AS `description_ru`, `recent_recipients`.`description_uz` AS `description_uz`, `recent_recipients`.`name_en` AS `name_en`, `recent_recipients`.`name_ru` AS `name_ru`, `recent_recipients`.`name_uz` AS `name_uz`, `recent_recipients`.`work_time_en` AS `work_time_en`, `recent_recipients`.`work_time_ru` AS `work_time_ru`, `recent_recipients`.`work_time_uz` AS `work_time_uz` FROM recent_recipients ORDER BY `searched_time_in_millis` DESC LIMIT 5"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(0, _sql)
    // A fresh signal per call is handed over with the query, so this read can be cancelled on its
    // own.
    val _cancellationSignal: CancellationSignal? = CancellationSignal()
    return CancellationUtils.executeQuery(__db, true, _cancellationSignal,
        LoadReceiversBlock(this@RecentRecipientsDaoImpl, _statement), g)
  }

  /**
   * Runs CheckStatusBlock inside a database transaction, either on a transaction dispatcher
   * already in the caller's context or on the database's transaction executor, and returns the
   * outcome.
   */
  override fun checkStatus(y: RecipientInfo2, continuation: RecipientTransactionContinuation): Any? {
    val _callable = CheckStatusBlock(this@RecentRecipientsDaoImpl, y)
    val _database: RoomDatabase = __db
    val _transactionBlock = RoomTransactionBlock(_database, _callable, null)
    // Reuse the dispatcher of an already running transaction, if any
    val _transactionElement: TransactionContextElement? =
        continuation.context[TransactionContextElement.Key]
    val _dispatcher: ContinuationInterceptor? = _transactionElement?.transactionDispatcher
    val _result: Any?
    if (_dispatcher != null) {
      // The block is handed to ContextSwitcher.runIn with that dispatcher; no task is submitted to
      // the transaction executor.
      _result = ContextSwitcher.runIn(continuation, _dispatcher, _transactionBlock)
    } else {
      val _context: CoroutineContext = continuation.context
      // Otherwise the caller is held in a cancellable suspension built on its intercepted
      // continuation, which TransactionRunnable receives.
      val _suspension = CancellableSuspension<Any?>(1, ContinuationUtils.intercepted(continuation))
      _suspension.initCancellability()
      try {
        // The runnable gets the caller's context, the suspension, the database and the block, and
        // is submitted to the database's internal transaction executor.
        _database.internalTransactionExecutor.execute(
            TransactionRunnable(_context, _suspension, _database, _transactionBlock))
      } catch (e: RejectedExecutionException) {
        // A rejected submission resumes the caller with IllegalStateException, with the rejection
        // as its cause, so the suspension is not left without a result.
        _suspension.resumeWithError(IllegalStateException(
            "Unable to acquire a thread to perform the database transaction.", e))
      }
      _result = _suspension.getResult()
    }
    return _result
  }

  override fun confirmTransfer(y: Sender3, continuation: RecipientSaveContinuation): Any? {
    val _callable = ConfirmTransferBlock(this@RecentRecipientsDaoImpl, y)
    return CancellationUtils.execute(__db, _callable, continuation)
  }

  override fun cancelTransfer(y: CurrencyInfo, continuation: RecipientSaveContinuation): Any? {
    val _callable = CancelTransferBlock(this@RecentRecipientsDaoImpl, y)
    return CancellationUtils.execute(__db, _callable, continuation)
  }

  /**
   * Overwrites each map value with the CurrencyInfo stored in recent_recipients_info for that
   * recipient id; keys with no row keep their old value.
   */
  fun loadRecipientInfos(map: HashMap<Long, CurrencyInfo>) {
    if (map.isEmpty()) return
    // Up to 999 keys are queried here in one statement; with 1000 or more the map goes to
    // PaymentMethodCounter.fetchInBatches with a BatchFetchCallback on this DAO instead.
    if (map.size > 999) {
      PaymentMethodCounter.fetchInBatches(map, BatchFetchCallback(this, 3))
      return
    }
    val _stringBuilder: StringBuilder = PrintableFenceManager.builderOf("SELECT `amount_ration`,`category_id`,`id`,`logo_url`,`max_amount`,`min_amount`,`recipient_id`,`short_name`,`full_name_en`,`full_name_ru`,`full_name_uz`,`title_en`,`title_ru`,`title_uz`,`type` FROM `recent_recipients_info` WHERE `recipient_id` IN (")
    val _inputSize: Int = map.size
    FeatureKey.appendPlaceholders(_inputSize, _stringBuilder)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    // The statement is sized for one argument per key, and keys are bound in map iteration order
    // from index 1, e.g. keys 7 and 9 fill arguments 1 and 2.
    val _stmt: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_inputSize, _sql)
    var _argIndex: Int = 1
    for (_item_1: Long? in map.keys) {
      // A NULL argument never equals anything in an SQL IN test, so a null key matches no row.
      if (_item_1 == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindLong(_argIndex, _item_1)
      }
      _argIndex++
    }
    // The finally block closes the cursor on every exit, including the early return below.
    val _cursor: Cursor = RoomDatabaseHelper.query(__db, _stmt, false)
    try {
      val _itemKeyIndex: Int = CursorColumns.columnIndexOf(_cursor, "recipient_id")
      // Without a recipient_id column in the result no row can be matched, so the map stays as it
      // was.
      if (_itemKeyIndex == -1) {
        return
      }
      while (_cursor.moveToNext()) {
        val _tmpKey_1: Long?
        if (_cursor.isNull(_itemKeyIndex)) {
          _tmpKey_1 = null
        } else {
          _tmpKey_1 = _cursor.getLong(_itemKeyIndex)
        }
        // Rows with a null key or a key not in the map are skipped; if two rows share a
        // recipient_id, the one read last is what remains in the map.
        if (_tmpKey_1 != null) {
          if (map.containsKey(_tmpKey_1)) {
            val _item_2: CurrencyInfo
            val _tmpAmountRation: Int
            // Values are read by fixed position 0 to 14 in SELECT order; only recipient_id is
            // located by name.
            _tmpAmountRation = _cursor.getInt(0)
            val _tmpCategoryId: Long?
            if (_cursor.isNull(1)) {
              _tmpCategoryId = null
            } else {
              _tmpCategoryId = _cursor.getLong(1)
            }
            val _tmpId: Long
            // id, max_amount, min_amount and recipient_id are read with no null test, since they
            // fill non-null Long values.
            _tmpId = _cursor.getLong(2)
            val _tmpLogoUrl: String?
            if (_cursor.isNull(3)) {
              _tmpLogoUrl = null
            } else {
              _tmpLogoUrl = _cursor.getString(3)
            }
            val _tmpMaxAmount: Long
            _tmpMaxAmount = _cursor.getLong(4)
            val _tmpMinAmount: Long
            _tmpMinAmount = _cursor.getLong(5)
            val _tmpRecipientId: Long
            _tmpRecipientId = _cursor.getLong(6)
            val _tmpShortName: String?
            if (_cursor.isNull(7)) {
              _tmpShortName = null
            } else {
              _tmpShortName = _cursor.getString(7)
            }
            val _tmpFullNameEn: String?
            if (_cursor.isNull(8)) {
              _tmpFullNameEn = null
            } else {
              _tmpFullNameEn = _cursor.getString(8)
            }
            val _tmpFullNameRu: String?
            if (_cursor.isNull(9)) {
              _tmpFullNameRu = null
            } else {
              _tmpFullNameRu = _cursor.getString(9)
            }
            val _tmpFullNameUz: String?
            if (_cursor.isNull(10)) {
              _tmpFullNameUz = null
            } else {
              _tmpFullNameUz = _cursor.getString(10)
            }
            val _tmpTitleEn: String?
            if (_cursor.isNull(11)) {
              _tmpTitleEn = null
            } else {
              _tmpTitleEn = _cursor.getString(11)
            }
            val _tmpTitleRu: String?
            if (_cursor.isNull(12)) {
              _tmpTitleRu = null
            } else {
              _tmpTitleRu = _cursor.getString(12)
            }
            val _tmpTitleUz: String?
            if (_cursor.isNull(13)) {
              _tmpTitleUz = null
            } else {
              _tmpTitleUz = _cursor.getString(13)
            }
            val _tmpType: String?
            if (_cursor.isNull(14)) {
              _tmpType = null
            } else {
              _tmpType = _cursor.getString(14)
            }
            // Constructor arguments follow the SELECT order, which is also the column order
            // RecipientInfoInsertAdapter writes.
            _item_2 =
                CurrencyInfo(_tmpAmountRation,_tmpCategoryId,_tmpId,_tmpLogoUrl,_tmpMaxAmount,_tmpMinAmount,_tmpRecipientId,_tmpShortName,_tmpFullNameEn,_tmpFullNameRu,_tmpFullNameUz,_tmpTitleEn,_tmpTitleRu,_tmpTitleUz,_tmpType)
            map.put(_tmpKey_1, _item_2)
          }
        }
      }
    } finally {
      _cursor.close()
    }
  }

  /**
   * Same in-place lookup for recent_recipients_location_info, producing Sender3 values from seven
   * columns; more than 999 keys go to fetchInBatches with a BatchLoadCallback on this DAO.
   */
  fun loadLocationInfos(map: HashMap<Long, Sender3>) {
    if (map.isEmpty()) return
    if (map.size > 999) {
      PaymentMethodCounter.fetchInBatches(map, BatchLoadCallback(this, 1))
      return
    }
    val _stringBuilder: StringBuilder = PrintableFenceManager.builderOf("SELECT `is_active`,`latitude`,`longitude`,`recipient_id`,`address_en`,`address_ru`,`address_uz` FROM `recent_recipients_location_info` WHERE `recipient_id` IN (")
    val _inputSize: Int = map.size
    FeatureKey.appendPlaceholders(_inputSize, _stringBuilder)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_inputSize, _sql)
    var _argIndex: Int = 1
    for (_item: Long? in map.keys) {
      if (_item == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindLong(_argIndex, _item)
      }
      _argIndex++
    }
    val _cursor: Cursor = RoomDatabaseHelper.query(__db, _stmt, false)
    try {
      val _itemKeyIndex: Int = CursorColumns.columnIndexOf(_cursor, "recipient_id")
      if (_itemKeyIndex == -1) {
        return
      }
      while (_cursor.moveToNext()) {
        val _tmpKey: Long?
        if (_cursor.isNull(_itemKeyIndex)) {
          _tmpKey = null
        } else {
          _tmpKey = _cursor.getLong(_itemKeyIndex)
        }
        // As above, only non-null keys present in the map are replaced, and a later row for the
        // same key wins.
        if (_tmpKey != null) {
          if (map.containsKey(_tmpKey)) {
            val _item_1: Sender3
            val _tmpIsActive: Boolean?
            val _tmp: Int?
            if (_cursor.isNull(0)) {
              _tmp = null
            } else {
              _tmp = _cursor.getInt(0)
            }
            // The stored integer maps back to a nullable flag: NULL gives null, 0 gives false, any
            // other number such as 2 gives true.
            _tmpIsActive = if (_tmp == null) null else _tmp != 0
            val _tmpLatitude: Double?
            if (_cursor.isNull(1)) {
              _tmpLatitude = null
            } else {
              _tmpLatitude = _cursor.getDouble(1)
            }
            val _tmpLongitude: Double?
            if (_cursor.isNull(2)) {
              _tmpLongitude = null
            } else {
              _tmpLongitude = _cursor.getDouble(2)
            }
            val _tmpRecipientId: Long
            _tmpRecipientId = _cursor.getLong(3)
            val _tmpAddressEn: String?
            if (_cursor.isNull(4)) {
              _tmpAddressEn = null
            } else {
              _tmpAddressEn = _cursor.getString(4)
            }
            val _tmpAddressRu: String?
            if (_cursor.isNull(5)) {
              _tmpAddressRu = null
            } else {
              _tmpAddressRu = _cursor.getString(5)
            }
            val _tmpAddressUz: String?
            if (_cursor.isNull(6)) {
              _tmpAddressUz = null
            } else {
              _tmpAddressUz = _cursor.getString(6)
            }
            // Arguments follow the column order LocationInfoInsertAdapter writes, so a stored row
            // reads back field for field.
            _item_1 =
                Sender3(_tmpIsActive,_tmpLatitude,_tmpLongitude,_tmpRecipientId,_tmpAddressEn,_tmpAddressRu,_tmpAddressUz)
            map.put(_tmpKey, _item_1)
          }
        }
      }
    } finally {
      _cursor.close()
    }
  }
}
