/*
 * Maps EntityRecipient objects to and from rows of the recipient table for Room. The insertion
 * adapter adds or replaces a row, the deletion adapter removes one by id, and the update adapter
 * rewrites every column of the row whose id matches. Reads go through three Callable classes. Each
 * runs a prepared RoomSQLiteQuery on the DAO's database and turns each cursor row into an entity
 * with Cursor.toEntityRecipient. Each callable releases its query only when it is finalized, so
 * the same callable can run again before then.
 */
package uz.myid.android.sdk

import android.database.Cursor
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import java.util.concurrent.Callable
import uz.gallenex.retail.database.model.EntityRecipient
import uz.gallenex.retail.ui.main.fragments.payments.model.CashbackConvertor

// Room's adapters and queries of recipient, as its generated DAO code builds them.

class RecipientInsertionAdapter(database: RoomDatabase) : EntityInsertionAdapter<EntityRecipient>(database) {
    /**
     * OR REPLACE means a new row that breaks a uniqueness constraint replaces the existing row
     * instead of failing. The 14 placeholders are filled by position in bind, in this column
     * order.
     */
    override fun createQuery(): String =
        "INSERT OR REPLACE INTO `recipient` (`id`,`shortName`,`type`,`params`,`logo`,`amountRatio`,`minAmount`,`maxAmount`,`ord`,`name_en`,`name_uz`,`name_ru`,`categoryId`,`cashBack`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

    /**
     * Binds positions 1 to 14 in the column order of the query. Each nullable property binds SQL
     * NULL when it is null, so a missing value is never stored as zero or as an empty string.
     */
    override fun bind(statement: SupportSQLiteStatement, entity: EntityRecipient) {
        statement.bindLong(1, entity.id)
        val _shortName = entity.shortName
        if (_shortName == null) statement.bindNull(2) else statement.bindString(2, _shortName)
        val _type = entity.type
        if (_type == null) statement.bindNull(3) else statement.bindString(3, _type)
        val _params = entity.params
        if (_params == null) statement.bindNull(4) else statement.bindString(4, _params)
        val _logo = entity.logo
        if (_logo == null) statement.bindNull(5) else statement.bindString(5, _logo)
        val _amountRatio = entity.amountRatio
        // amountRatio is an Int widened to a long for SQLite; for example 3 binds as 3L, and
        // toEntityRecipient reads it back with getInt.
        if (_amountRatio == null) statement.bindNull(6) else statement.bindLong(6, _amountRatio.toLong())
        val _minAmount = entity.minAmount
        // minAmount and maxAmount are bound as floating-point values and read back with getDouble.
        if (_minAmount == null) statement.bindNull(7) else statement.bindDouble(7, _minAmount)
        val _maxAmount = entity.maxAmount
        if (_maxAmount == null) statement.bindNull(8) else statement.bindDouble(8, _maxAmount)
        val _ord = entity.ord
        if (_ord == null) statement.bindNull(9) else statement.bindLong(9, _ord.toLong())
        val _name_en = entity.name_en
        if (_name_en == null) statement.bindNull(10) else statement.bindString(10, _name_en)
        val _name_uz = entity.name_uz
        if (_name_uz == null) statement.bindNull(11) else statement.bindString(11, _name_uz)
        val _name_ru = entity.name_ru
        if (_name_ru == null) statement.bindNull(12) else statement.bindString(12, _name_ru)
        // id and categoryId are non-null properties, so they bind with no null check.
        statement.bindLong(13, entity.categoryId)
        // cashBack is stored as the text that CashbackConvertor makes from it; a null text stores
        // NULL. Reading passes the stored text, or null, to CashbackConvertor.toList.
        val _cashBack = CashbackConvertor.fromCashbackToString(entity.cashBack)
        if (_cashBack == null) statement.bindNull(14) else statement.bindString(14, _cashBack)
    }
}

class RecipientDeletionAdapter(database: RoomDatabase) : EntityDeletionOrUpdateAdapter<EntityRecipient>(database) {
    /**
     * Deletes by id alone; no other property of the entity is bound.
     */
    override fun createQuery(): String = "DELETE FROM `recipient` WHERE `id` = ?"

    override fun bind(statement: SupportSQLiteStatement, entity: EntityRecipient) {
        statement.bindLong(1, entity.id)
    }
}

class RecipientUpdateAdapter(database: RoomDatabase) : EntityDeletionOrUpdateAdapter<EntityRecipient>(database) {
    /**
     * OR ABORT means a constraint violation stops this statement and undoes its change. Column id
     * is both set and matched, so there are 15 placeholders.
     */
    override fun createQuery(): String =
        "UPDATE OR ABORT `recipient` SET `id` = ?,`shortName` = ?,`type` = ?,`params` = ?,`logo` = ?,`amountRatio` = ?,`minAmount` = ?,`maxAmount` = ?,`ord` = ?,`name_en` = ?,`name_uz` = ?,`name_ru` = ?,`categoryId` = ?,`cashBack` = ? WHERE `id` = ?"

    /**
     * Positions 1 to 14 bind exactly as in RecipientInsertionAdapter.bind, so a change to the
     * column list must be made in both adapters.
     */
    override fun bind(statement: SupportSQLiteStatement, entity: EntityRecipient) {
        statement.bindLong(1, entity.id)
        val _shortName = entity.shortName
        if (_shortName == null) statement.bindNull(2) else statement.bindString(2, _shortName)
        val _type = entity.type
        if (_type == null) statement.bindNull(3) else statement.bindString(3, _type)
        val _params = entity.params
        if (_params == null) statement.bindNull(4) else statement.bindString(4, _params)
        val _logo = entity.logo
        if (_logo == null) statement.bindNull(5) else statement.bindString(5, _logo)
        val _amountRatio = entity.amountRatio
        if (_amountRatio == null) statement.bindNull(6) else statement.bindLong(6, _amountRatio.toLong())
        val _minAmount = entity.minAmount
        if (_minAmount == null) statement.bindNull(7) else statement.bindDouble(7, _minAmount)
        val _maxAmount = entity.maxAmount
        if (_maxAmount == null) statement.bindNull(8) else statement.bindDouble(8, _maxAmount)
        val _ord = entity.ord
        if (_ord == null) statement.bindNull(9) else statement.bindLong(9, _ord.toLong())
        val _name_en = entity.name_en
        if (_name_en == null) statement.bindNull(10) else statement.bindString(10, _name_en)
        val _name_uz = entity.name_uz
        if (_name_uz == null) statement.bindNull(11) else statement.bindString(11, _name_uz)
        val _name_ru = entity.name_ru
        if (_name_ru == null) statement.bindNull(12) else statement.bindString(12, _name_ru)
        statement.bindLong(13, entity.categoryId)
        val _cashBack = CashbackConvertor.fromCashbackToString(entity.cashBack)
        if (_cashBack == null) statement.bindNull(14) else statement.bindString(14, _cashBack)
        // Position 15 is the WHERE id. It equals the id bound at position 1, so an update never
        // moves a row to a different id.
        statement.bindLong(15, entity.id)
    }
}

/** Reads the cursor's current row of recipient; the query selects every column. */
fun Cursor.toEntityRecipient(): EntityRecipient = EntityRecipient(
    id = getColumnIndexOrThrow(this, "id").let { i -> getLong(i) },
    shortName = getColumnIndexOrThrow(this, "shortName").let { i -> if (isNull(i)) null else getString(i) },
    type = getColumnIndexOrThrow(this, "type").let { i -> if (isNull(i)) null else getString(i) },
    params = getColumnIndexOrThrow(this, "params").let { i -> if (isNull(i)) null else getString(i) },
    logo = getColumnIndexOrThrow(this, "logo").let { i -> if (isNull(i)) null else getString(i) },
    amountRatio = getColumnIndexOrThrow(this, "amountRatio").let { i -> if (isNull(i)) null else getInt(i) },
    minAmount = getColumnIndexOrThrow(this, "minAmount").let { i -> if (isNull(i)) null else getDouble(i) },
    maxAmount = getColumnIndexOrThrow(this, "maxAmount").let { i -> if (isNull(i)) null else getDouble(i) },
    ord = getColumnIndexOrThrow(this, "ord").let { i -> if (isNull(i)) null else getInt(i) },
    name_en = getColumnIndexOrThrow(this, "name_en").let { i -> if (isNull(i)) null else getString(i) },
    name_uz = getColumnIndexOrThrow(this, "name_uz").let { i -> if (isNull(i)) null else getString(i) },
    name_ru = getColumnIndexOrThrow(this, "name_ru").let { i -> if (isNull(i)) null else getString(i) },
    categoryId = getColumnIndexOrThrow(this, "categoryId").let { i -> getLong(i) },
    cashBack = CashbackConvertor.toList(getColumnIndexOrThrow(this, "cashBack").let { i -> if (isNull(i)) null else getString(i) }),
)

class RecipientByIdCallable(private val dao: RecipientDaoImpl, private val statement: RoomSQLiteQuery) : Callable<EntityRecipient?> {
    override fun call(): EntityRecipient? {
        // Runs the prepared query on the DAO's database; the finally block closes the cursor
        // whether mapping succeeds or throws.
        val cursor = query(dao.database, statement, false, null)
        try {
            // Only the first row is read; with no rows the result is null rather than an
            // exception.
            return if (cursor.moveToFirst()) cursor.toEntityRecipient() else null
        } finally {
            cursor.close()
        }
    }

    // The query is released only here, when the callable is garbage-collected, so call may run
    // several times on the same bound query.
    protected fun finalize() {
        statement.release()
    }
}

class RecipientsByCategoryCallable(private val dao: RecipientDaoImpl, private val statement: RoomSQLiteQuery) : Callable<List<EntityRecipient>?> {
    override fun call(): List<EntityRecipient> {
        val cursor = query(dao.database, statement, false, null)
        try {
            // The list is sized to the row count up front. With no rows an empty list is returned,
            // never null, even though the declared type allows null.
            val result = ArrayList<EntityRecipient>(cursor.count)
            while (cursor.moveToNext()) result.add(cursor.toEntityRecipient())
            return result
        } finally {
            cursor.close()
        }
    }

    protected fun finalize() {
        statement.release()
    }
}

/**
 * Reads rows exactly as RecipientsByCategoryCallable does; only the SQL of the query it is given
 * tells the two apart.
 */
class AllRecipientsCallable(private val dao: RecipientDaoImpl, private val statement: RoomSQLiteQuery) : Callable<List<EntityRecipient>?> {
    override fun call(): List<EntityRecipient> {
        val cursor = query(dao.database, statement, false, null)
        try {
            val result = ArrayList<EntityRecipient>(cursor.count)
            while (cursor.moveToNext()) result.add(cursor.toEntityRecipient())
            return result
        } finally {
            cursor.close()
        }
    }

    protected fun finalize() {
        // Released only at finalization, like the other callables here.
        statement.release()
    }
}
