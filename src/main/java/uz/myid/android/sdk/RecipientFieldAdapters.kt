/*
 * Maps EntityRecipientField objects to and from rows of the recipient_field table and reads each
 * field together with its value rows. The insertion adapter adds or replaces a field row, the
 * shared statement empties the whole table, and Cursor.toEntityRecipientField turns a cursor row
 * back into a field. The three callables share one reading path. Inside a transaction they collect
 * the field rows and key an empty value list by each field id in a LongSparseArray. They pass that
 * map to dao.fillValues, then pair every field with the list under its id as a FieldWithValues.
 */
package uz.myid.android.sdk

import android.database.Cursor
import androidx.collection.LongSparseArray
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import java.util.concurrent.Callable
import uz.gallenex.retail.database.model.EntityRecipientField
import uz.gallenex.retail.database.model.EntityRecipientValue
import uz.gallenex.retail.database.model.FieldWithValues

// Room's adapters and queries of recipient_field (with each field's recipient_value rows), as its
// generated DAO code builds them.

class RecipientFieldInsertAdapter(database: RoomDatabase) : EntityInsertionAdapter<EntityRecipientField>(database) {
    /**
     * The 21 placeholders are matched by position in bind. OR REPLACE makes a row that breaks a
     * uniqueness constraint replace the existing one instead of failing.
     */
    override fun createQuery(): String =
        "INSERT OR REPLACE INTO `recipient_field` (`id`,`name`,`type`,`contentType`,`validation`,`placeholder`,`mask`,`maskSymbol`,`lengthMin`,`lengthMax`,`requireField`,`optional`,`output`,`visibility`,`ord`,`recipientId`,`requestType`,`filterBy`,`name_en`,`name_uz`,`name_ru`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

    /**
     * Every column except id may be null, and a null binds SQL NULL.
     */
    override fun bind(statement: SupportSQLiteStatement, entity: EntityRecipientField) {
        statement.bindLong(1, entity.id)
        val _name = entity.name
        if (_name == null) statement.bindNull(2) else statement.bindString(2, _name)
        val _type = entity.type
        if (_type == null) statement.bindNull(3) else statement.bindString(3, _type)
        val _contentType = entity.contentType
        if (_contentType == null) statement.bindNull(4) else statement.bindString(4, _contentType)
        val _validation = entity.validation
        if (_validation == null) statement.bindNull(5) else statement.bindString(5, _validation)
        val _placeholder = entity.placeholder
        if (_placeholder == null) statement.bindNull(6) else statement.bindString(6, _placeholder)
        val _mask = entity.mask
        if (_mask == null) statement.bindNull(7) else statement.bindString(7, _mask)
        val _maskSymbol = entity.maskSymbol
        if (_maskSymbol == null) statement.bindNull(8) else statement.bindString(8, _maskSymbol)
        val _lengthMin = entity.lengthMin
        // lengthMin and lengthMax are Ints widened to long; for example a lengthMax of 16 binds as
        // 16L and reads back with getInt.
        if (_lengthMin == null) statement.bindNull(9) else statement.bindLong(9, _lengthMin.toLong())
        val _lengthMax = entity.lengthMax
        if (_lengthMax == null) statement.bindNull(10) else statement.bindLong(10, _lengthMax.toLong())
        val _requireField = entity.requireField
        if (_requireField == null) statement.bindNull(11) else statement.bindString(11, _requireField)
        val _optional = entity.optional
        // Booleans are stored as integers: true binds 1, false binds 0, and null stays NULL.
        // toEntityRecipientField reads any non-zero value as true, so 1 maps back to true and 0 to
        // false.
        if (_optional == null) statement.bindNull(12) else statement.bindLong(12, if (_optional) 1L else 0L)
        val _output = entity.output
        if (_output == null) statement.bindNull(13) else statement.bindLong(13, if (_output) 1L else 0L)
        val _visibility = entity.visibility
        if (_visibility == null) statement.bindNull(14) else statement.bindString(14, _visibility)
        val _ord = entity.ord
        if (_ord == null) statement.bindNull(15) else statement.bindLong(15, _ord.toLong())
        val _recipientId = entity.recipientId
        // recipientId is already a Long, so it needs no widening. Unlike id, it may be null.
        if (_recipientId == null) statement.bindNull(16) else statement.bindLong(16, _recipientId)
        val _requestType = entity.requestType
        if (_requestType == null) statement.bindNull(17) else statement.bindString(17, _requestType)
        val _filterBy = entity.filterBy
        if (_filterBy == null) statement.bindNull(18) else statement.bindString(18, _filterBy)
        val _name_en = entity.name_en
        if (_name_en == null) statement.bindNull(19) else statement.bindString(19, _name_en)
        val _name_uz = entity.name_uz
        if (_name_uz == null) statement.bindNull(20) else statement.bindString(20, _name_uz)
        val _name_ru = entity.name_ru
        if (_name_ru == null) statement.bindNull(21) else statement.bindString(21, _name_ru)
    }
}

/** Reads the cursor's current row of recipient_field; the query selects every column. */
fun Cursor.toEntityRecipientField(): EntityRecipientField = EntityRecipientField(
    id = getColumnIndexOrThrow(this, "id").let { i -> getLong(i) },
    name = getColumnIndexOrThrow(this, "name").let { i -> if (isNull(i)) null else getString(i) },
    type = getColumnIndexOrThrow(this, "type").let { i -> if (isNull(i)) null else getString(i) },
    contentType = getColumnIndexOrThrow(this, "contentType").let { i -> if (isNull(i)) null else getString(i) },
    validation = getColumnIndexOrThrow(this, "validation").let { i -> if (isNull(i)) null else getString(i) },
    placeholder = getColumnIndexOrThrow(this, "placeholder").let { i -> if (isNull(i)) null else getString(i) },
    mask = getColumnIndexOrThrow(this, "mask").let { i -> if (isNull(i)) null else getString(i) },
    maskSymbol = getColumnIndexOrThrow(this, "maskSymbol").let { i -> if (isNull(i)) null else getString(i) },
    lengthMin = getColumnIndexOrThrow(this, "lengthMin").let { i -> if (isNull(i)) null else getInt(i) },
    lengthMax = getColumnIndexOrThrow(this, "lengthMax").let { i -> if (isNull(i)) null else getInt(i) },
    requireField = getColumnIndexOrThrow(this, "requireField").let { i -> if (isNull(i)) null else getString(i) },
    optional = getColumnIndexOrThrow(this, "optional").let { i -> if (isNull(i)) null else getInt(i) != 0 },
    output = getColumnIndexOrThrow(this, "output").let { i -> if (isNull(i)) null else getInt(i) != 0 },
    visibility = getColumnIndexOrThrow(this, "visibility").let { i -> if (isNull(i)) null else getString(i) },
    ord = getColumnIndexOrThrow(this, "ord").let { i -> if (isNull(i)) null else getInt(i) },
    recipientId = getColumnIndexOrThrow(this, "recipientId").let { i -> if (isNull(i)) null else getLong(i) },
    requestType = getColumnIndexOrThrow(this, "requestType").let { i -> if (isNull(i)) null else getString(i) },
    filterBy = getColumnIndexOrThrow(this, "filterBy").let { i -> if (isNull(i)) null else getString(i) },
    name_en = getColumnIndexOrThrow(this, "name_en").let { i -> if (isNull(i)) null else getString(i) },
    name_uz = getColumnIndexOrThrow(this, "name_uz").let { i -> if (isNull(i)) null else getString(i) },
    name_ru = getColumnIndexOrThrow(this, "name_ru").let { i -> if (isNull(i)) null else getString(i) },
)

/**
 * Deletes every row of recipient_field. Room's SharedSQLiteStatement compiles it once and lends
 * the same statement to each caller through acquire and release.
 */
class RecipientFieldSharedStatement(database: RoomDatabase) : SharedSQLiteStatement(database) {
    override fun createQuery(): String = "DELETE FROM recipient_field"
}

class RecipientFieldsByRecipientCallable(private val dao: RecipientFieldDao, private val statement: RoomSQLiteQuery) : Callable<List<FieldWithValues>> {
    override fun call(): List<FieldWithValues> {
        // Field rows and value rows are read inside one transaction, so both reads see the same
        // state of the database.
        dao.database.beginTransaction()
        try {
            val cursor = query(dao.database, statement, true, null)
            try {
                val values = LongSparseArray<ArrayList<EntityRecipientValue>>()
                val fields = ArrayList<EntityRecipientField>(cursor.count)
                while (cursor.moveToNext()) {
                    val field = cursor.toEntityRecipientField()
                    // Each field id gets one empty list before values are loaded. The containsKey
                    // check keeps a repeated id from replacing its list, so two rows with the same
                    // id share one list.
                    if (!values.containsKey(field.id)) values.put(field.id, ArrayList())
                    fields.add(field)
                }
                // dao.fillValues receives the map keyed by field id, and the lists are read back
                // only after it returns.
                dao.fillValues(values)
                // Pairs the fields, in cursor order, with their lists. A field whose id has no
                // entry in the map gets a new empty list, so every FieldWithValues has a non-null
                // list.
                val result = fields.map { FieldWithValues(it, values.get(it.id) ?: ArrayList()) }
                // The transaction is marked successful only after the result is built. If anything
                // above throws, endTransaction closes the transaction without that mark.
                dao.database.setTransactionSuccessful()
                return result
            } finally {
                // This inner finally closes the cursor before endTransaction runs in the outer
                // one.
                cursor.close()
            }
        } finally {
            dao.database.endTransaction()
        }
    }

    /**
     * Releases the query only when the callable is collected, so call can run more than once on
     * it.
     */
    protected fun finalize() {
        statement.release()
    }
}

/**
 * Reads exactly as RecipientFieldsByRecipientCallable does; only the SQL of its query differs, and
 * it returns an empty list, not null, when nothing matches.
 */
class ValidatedRecipientFieldsCallable(private val dao: RecipientFieldDao, private val statement: RoomSQLiteQuery) : Callable<List<FieldWithValues>?> {
    override fun call(): List<FieldWithValues> {
        dao.database.beginTransaction()
        try {
            val cursor = query(dao.database, statement, true, null)
            try {
                val values = LongSparseArray<ArrayList<EntityRecipientValue>>()
                val fields = ArrayList<EntityRecipientField>(cursor.count)
                while (cursor.moveToNext()) {
                    val field = cursor.toEntityRecipientField()
                    if (!values.containsKey(field.id)) values.put(field.id, ArrayList())
                    fields.add(field)
                }
                dao.fillValues(values)
                val result = fields.map { FieldWithValues(it, values.get(it.id) ?: ArrayList()) }
                dao.database.setTransactionSuccessful()
                return result
            } finally {
                cursor.close()
            }
        } finally {
            dao.database.endTransaction()
        }
    }

    protected fun finalize() {
        statement.release()
    }
}

/**
 * Same transaction and value-pairing steps as the two callables above, applied to whatever rows
 * its query selects.
 */
class AllRecipientFieldsCallable(private val dao: RecipientFieldDao, private val statement: RoomSQLiteQuery) : Callable<List<FieldWithValues>?> {
    override fun call(): List<FieldWithValues> {
        dao.database.beginTransaction()
        try {
            val cursor = query(dao.database, statement, true, null)
            try {
                val values = LongSparseArray<ArrayList<EntityRecipientValue>>()
                val fields = ArrayList<EntityRecipientField>(cursor.count)
                while (cursor.moveToNext()) {
                    val field = cursor.toEntityRecipientField()
                    if (!values.containsKey(field.id)) values.put(field.id, ArrayList())
                    fields.add(field)
                }
                dao.fillValues(values)
                val result = fields.map { FieldWithValues(it, values.get(it.id) ?: ArrayList()) }
                dao.database.setTransactionSuccessful()
                return result
            } finally {
                cursor.close()
            }
        } finally {
            dao.database.endTransaction()
        }
    }

    protected fun finalize() {
        // Released only at finalization, as in the other callables.
        statement.release()
    }
}
