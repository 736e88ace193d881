/*
 * Reads and writes recipient form fields and their values in the Room database. Writes go through
 * the insert adapter inside one transaction. Reads build SQL statements and hand them to callables
 * that Room re-runs whenever the recipient_field or recipient_value table changes, delivered as a
 * Flow or LiveData. fillValues loads value rows for a batch of field ids into lists supplied by
 * the caller, splitting batches larger than 999 ids into several queries.
 */
package uz.myid.android.sdk

import androidx.room.RoomSQLiteQuery
import uz.gallenex.retail.database.model.FieldWithValues
import kotlinx.coroutines.flow.Flow
import androidx.room.util.query
import androidx.room.util.appendPlaceholders
import androidx.room.CoroutinesRoom
import androidx.lifecycle.LiveData
import androidx.collection.LongSparseArray
import java.util.concurrent.Callable
import uz.gallenex.retail.database.AnorDatabase
import uz.gallenex.retail.database.model.EntityRecipientField
import uz.gallenex.retail.database.model.EntityRecipientValue

class RecipientFieldDao(
    val database: AnorDatabase,
) : RecipientFieldRepository {

    /**
     * Used within this class only by saveRecipientFields for batch inserts.
     */
    private val insertionAdapter = RecipientFieldInsertAdapter(database)
    private val __recipientFieldUpdateAdapterOfEntityRecipientField = RecipientFieldUpdateAdapter(database)
    private val __preparedStmtOfDeleteAll = RecipientFieldSharedStatement(database)

    /**
     * The explicit transaction makes the batch all-or-nothing: if insert throws,
     * setTransactionSuccessful is skipped and endTransaction rolls the whole list back.
     */
    override suspend fun saveRecipientFields(recipientFields: ArrayList<EntityRecipientField>) {
        return CoroutinesRoom.execute(database, true, Callable {
            database.beginTransaction()
            try {
                insertionAdapter.insert(recipientFields)
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        })
    }

    override fun observeRecipientFields(id: Long): Flow<List<FieldWithValues>> {
        // The statement has one bound argument, so it is acquired with a count of 1.
        val _statement = RoomSQLiteQuery.acquire("SELECT * FROM recipient_field WHERE recipientId = ? ORDER BY ord ASC", 1)
        _statement.bindLong(1, id)
        // Both tables are watched, so a change to either a field or one of its values makes the
        // Flow emit a fresh list.
        return CoroutinesRoom.createFlow(database, true, arrayOf<String>("recipient_value", "recipient_field"), RecipientFieldsByRecipientCallable(this@RecipientFieldDao, _statement))
    }

    override fun observeRecipients(): LiveData<List<FieldWithValues>> {
        // Selects only fields whose validation text contains the substring 9 or 20 anywhere. For
        // example, 120 matches both patterns and 3 matches neither. No parameters are bound.
        val _statement = RoomSQLiteQuery.acquire("SELECT `recipient_field`.`id` AS `id`, `recipient_field`.`name` AS `name`, `recipient_field`.`type` AS `type`, `recipient_field`.`contentType` AS `contentType`, `recipient_field`.`validation` AS `validation`, `recipient_field`.`placeholder` AS `placeholder`, `recipient_field`.`mask` AS `mask`, `recipient_field`.`maskSymbol` AS `maskSymbol`, `recipient_field`.`lengthMin` AS `lengthMin`, `recipient_field`.`lengthMax` AS `lengthMax`, `recipient_field`.`requireField` AS `requireField`, `recipient_field`.`optional` AS `optional`, `recipient_field`.`output` AS `output`, `recipient_field`.`visibility` AS `visibility`, `recipient_field`.`ord` AS `ord`, `recipient_field`.`recipientId` AS `recipientId`, `recipient_field`.`requestType` AS `requestType`, `recipient_field`.`filterBy` AS `filterBy`, `recipient_field`.`name_en` AS `name_en`, `recipient_field`.`name_uz` AS `name_uz`, `recipient_field`.`name_ru` AS `name_ru` FROM recipient_field WHERE recipient_field.validation LIKE '%9%' OR recipient_field.validation LIKE '%20%'", 0)
        return database.invalidationTracker.createLiveData(arrayOf<String>("recipient_value", "recipient_field"), true, ValidatedRecipientFieldsCallable(this@RecipientFieldDao, _statement))
    }
    override fun observeRecipientCount(): LiveData<List<FieldWithValues>> {
        // Returns every field row as a list, not a number, with no filter, and refreshes when
        // either table changes.
        val _statement = RoomSQLiteQuery.acquire("SELECT `recipient_field`.`id` AS `id`, `recipient_field`.`name` AS `name`, `recipient_field`.`type` AS `type`, `recipient_field`.`contentType` AS `contentType`, `recipient_field`.`validation` AS `validation`, `recipient_field`.`placeholder` AS `placeholder`, `recipient_field`.`mask` AS `mask`, `recipient_field`.`maskSymbol` AS `maskSymbol`, `recipient_field`.`lengthMin` AS `lengthMin`, `recipient_field`.`lengthMax` AS `lengthMax`, `recipient_field`.`requireField` AS `requireField`, `recipient_field`.`optional` AS `optional`, `recipient_field`.`output` AS `output`, `recipient_field`.`visibility` AS `visibility`, `recipient_field`.`ord` AS `ord`, `recipient_field`.`recipientId` AS `recipientId`, `recipient_field`.`requestType` AS `requestType`, `recipient_field`.`filterBy` AS `filterBy`, `recipient_field`.`name_en` AS `name_en`, `recipient_field`.`name_uz` AS `name_uz`, `recipient_field`.`name_ru` AS `name_ru` FROM recipient_field", 0)
        return database.invalidationTracker.createLiveData(arrayOf<String>("recipient_value", "recipient_field"), true, AllRecipientFieldsCallable(this@RecipientFieldDao, _statement))
    }

    /**
     * Precondition: the caller maps each field id to the list that should receive its values. This
     * method only appends, so ids without rows keep their lists unchanged.
     */
    fun fillValues(cb: LongSparseArray<ArrayList<EntityRecipientValue>>) {
        // No keys means nothing to query, and this also avoids an empty IN () list.
        if (cb.isEmpty()) return
        // For example, 2500 keys give recursive calls with 999, 999 and 502 keys; each call has at
        // most 999 keys, so it takes the direct query path.
        if (cb.size() > 999) {
            // Large key sets are fetched in chunks of 999 keys
            val fetchBlock: (LongSparseArray<ArrayList<EntityRecipientValue>>) -> Unit = { fillValues(it) }
            // The chunk holds the caller's own list objects, so values added during the recursive
            // call land in the original map; clearing the chunk afterwards drops only its
            // references.
            val chunk = LongSparseArray<ArrayList<EntityRecipientValue>>(999)
            val mapSize = cb.size()
            var index = 0
            var chunkSize = 0
            while (index < mapSize) {
                chunk.put(cb.keyAt(index), cb.valueAt(index))
                index++
                chunkSize++
                if (chunkSize == 999) {
                    fetchBlock(chunk)
                    chunk.clear()
                    chunkSize = 0
                }
            }
            // Flushes the final partial chunk, which never reached 999 inside the loop.
            if (chunkSize > 0) {
                fetchBlock(chunk)
            }
            return
        }
        // Columns are listed in a fixed order so the cursor reads below can use positions 0 to 8.
        val _sb = StringBuilder("SELECT `id`,`fieldId`,`value`,`amount`,`filterBy`,`ord`,`name_en`,`name_uz`,`name_ru` FROM `recipient_value` WHERE `fieldId` IN (")
        val _inputSize = cb.size()
        // Adds one ? per key, comma-separated; three keys give IN (?,?,?).
        appendPlaceholders(_sb, _inputSize)
        _sb.append(")")
        val __sql = _sb.toString()
        val _stmt = RoomSQLiteQuery.acquire(__sql, _inputSize)
        // SQLite parameters are 1-based, so binding starts at 1 and follows the key order of the
        // map.
        var _argIndex = 1
        for (i in 0 until cb.size()) {
            val _item = cb.keyAt(i)
            _stmt.bindLong(_argIndex, _item)
            _argIndex++
        }
        // Runs synchronously on the calling thread without a cancellation signal.
        val _cursor = query(database, _stmt, false, null)
        try {
            val _itemKeyIndex = CursorColumns.columnIndex(_cursor, "fieldId")
            // If the result has no fieldId column, no row can be matched to a key, so the method
            // returns early; the finally block still closes the cursor.
            if (_itemKeyIndex == -1) {
                return
            }
            while (_cursor.moveToNext()) {
                // Rows with a null fieldId, or whose fieldId is not a key in the map, are skipped.
                val _key = if (_cursor.isNull(_itemKeyIndex)) null else _cursor.getLong(_itemKeyIndex)
                if (_key != null) {
                    val _tmpField: ArrayList<EntityRecipientValue>? = cb.get(_key)
                    if (_tmpField != null) {
                        val _tmpId: Long
                        // The id column is read as a non-null long; every other column maps SQL
                        // NULL to a Kotlin null.
                        _tmpId = _cursor.getLong(0)
                        val _tmpFieldId: Long?
                        if (_cursor.isNull(1)) {
                            _tmpFieldId = null
                        } else {
                            _tmpFieldId = _cursor.getLong(1)
                        }
                        val _tmpValue: String?
                        if (_cursor.isNull(2)) {
                            _tmpValue = null
                        } else {
                            _tmpValue = _cursor.getString(2)
                        }
                        val _tmpAmount: Long?
                        if (_cursor.isNull(3)) {
                            _tmpAmount = null
                        } else {
                            _tmpAmount = _cursor.getLong(3)
                        }
                        val _tmpFilterBy: String?
                        if (_cursor.isNull(4)) {
                            _tmpFilterBy = null
                        } else {
                            _tmpFilterBy = _cursor.getString(4)
                        }
                        val _tmpOrd: Int?
                        if (_cursor.isNull(5)) {
                            _tmpOrd = null
                        } else {
                            _tmpOrd = _cursor.getInt(5)
                        }
                        val _tmpName_en: String?
                        if (_cursor.isNull(6)) {
                            _tmpName_en = null
                        } else {
                            _tmpName_en = _cursor.getString(6)
                        }
                        val _tmpName_uz: String?
                        if (_cursor.isNull(7)) {
                            _tmpName_uz = null
                        } else {
                            _tmpName_uz = _cursor.getString(7)
                        }
                        val _tmpName_ru: String?
                        if (_cursor.isNull(8)) {
                            _tmpName_ru = null
                        } else {
                            _tmpName_ru = _cursor.getString(8)
                        }
                        // Rows are appended in the order the cursor returns them; the query has no
                        // ORDER BY, so it does not fix that order.
                        _tmpField.add(EntityRecipientValue(_tmpId,_tmpFieldId,_tmpValue,_tmpAmount,_tmpFilterBy,_tmpOrd,_tmpName_en,_tmpName_uz,_tmpName_ru))
                    }
                }
            }
        } finally {
            // Closing here releases the cursor on both normal exit and early return.
            _cursor.close()
        }
    }
}
