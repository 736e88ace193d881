/*
 * Moves rows of the response_field table between SQLite and EntityResponseField for Room. There is
 * one adapter each for insert, delete and update, plus a cursor reader and a callable that runs a
 * prepared query into a list. Insert and update bind the nine columns in the same order, so the
 * column lists and the bind indexes must change together.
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
import uz.gallenex.retail.database.model.EntityResponseField

// Room's adapters and query of response_field, as its generated DAO code builds them.

class ResponseFieldInsertionAdapter(database: RoomDatabase) : EntityInsertionAdapter<EntityResponseField>(database) {
    /**
     * A row whose id already exists is replaced, so inserting the same field twice keeps the last
     * one.
     */
    override fun createQuery(): String =
        "INSERT OR REPLACE INTO `response_field` (`id`,`name`,`visibility`,`ord`,`recipientId`,`requestType`,`label_ru`,`label_uz`,`label_en`) VALUES (?,?,?,?,?,?,?,?,?)"

    /**
     * Placeholders are numbered from 1 in the column list's order: id is 1, name is 2, and so on
     * through label_en at 9.
     */
    override fun bind(statement: SupportSQLiteStatement, entity: EntityResponseField) {
        statement.bindLong(1, entity.id)
        val _name = entity.name
        // Each nullable property is bound as SQL NULL when absent, because bindString and bindLong
        // take no null.
        if (_name == null) statement.bindNull(2) else statement.bindString(2, _name)
        val _visibility = entity.visibility
        if (_visibility == null) statement.bindNull(3) else statement.bindString(3, _visibility)
        val _ord = entity.ord
        // ord is an Int on the entity and is widened to Long, the only integer type the statement
        // binds.
        if (_ord == null) statement.bindNull(4) else statement.bindLong(4, _ord.toLong())
        val _recipientId = entity.recipientId
        if (_recipientId == null) statement.bindNull(5) else statement.bindLong(5, _recipientId)
        val _requestType = entity.requestType
        if (_requestType == null) statement.bindNull(6) else statement.bindString(6, _requestType)
        val _label_ru = entity.label_ru
        if (_label_ru == null) statement.bindNull(7) else statement.bindString(7, _label_ru)
        val _label_uz = entity.label_uz
        if (_label_uz == null) statement.bindNull(8) else statement.bindString(8, _label_uz)
        val _label_en = entity.label_en
        if (_label_en == null) statement.bindNull(9) else statement.bindString(9, _label_en)
    }
}

class ResponseFieldDeletionAdapter(database: RoomDatabase) : EntityDeletionOrUpdateAdapter<EntityResponseField>(database) {
    /**
     * Deletes by primary key only; none of the entity's other fields are read.
     */
    override fun createQuery(): String = "DELETE FROM `response_field` WHERE `id` = ?"

    override fun bind(statement: SupportSQLiteStatement, entity: EntityResponseField) {
        statement.bindLong(1, entity.id)
    }
}

class ResponseFieldUpdateAdapter(database: RoomDatabase) : EntityDeletionOrUpdateAdapter<EntityResponseField>(database) {
    /**
     * A constraint conflict aborts this statement instead of replacing another row.
     */
    override fun createQuery(): String =
        "UPDATE OR ABORT `response_field` SET `id` = ?,`name` = ?,`visibility` = ?,`ord` = ?,`recipientId` = ?,`requestType` = ?,`label_ru` = ?,`label_uz` = ?,`label_en` = ? WHERE `id` = ?"

    override fun bind(statement: SupportSQLiteStatement, entity: EntityResponseField) {
        statement.bindLong(1, entity.id)
        val _name = entity.name
        if (_name == null) statement.bindNull(2) else statement.bindString(2, _name)
        val _visibility = entity.visibility
        if (_visibility == null) statement.bindNull(3) else statement.bindString(3, _visibility)
        val _ord = entity.ord
        if (_ord == null) statement.bindNull(4) else statement.bindLong(4, _ord.toLong())
        val _recipientId = entity.recipientId
        if (_recipientId == null) statement.bindNull(5) else statement.bindLong(5, _recipientId)
        val _requestType = entity.requestType
        if (_requestType == null) statement.bindNull(6) else statement.bindString(6, _requestType)
        val _label_ru = entity.label_ru
        if (_label_ru == null) statement.bindNull(7) else statement.bindString(7, _label_ru)
        val _label_uz = entity.label_uz
        if (_label_uz == null) statement.bindNull(8) else statement.bindString(8, _label_uz)
        val _label_en = entity.label_en
        if (_label_en == null) statement.bindNull(9) else statement.bindString(9, _label_en)
        // The tenth placeholder is the WHERE id. It is bound from the same entity.id as the first,
        // so an update rewrites the row in place and cannot move it to a new id.
        statement.bindLong(10, entity.id)
    }
}

/** Reads the cursor's current row of response_field; the query selects every column. */
fun Cursor.toEntityResponseField(): EntityResponseField = EntityResponseField(
    id = getColumnIndexOrThrow(this, "id").let { i -> getLong(i) },
    name = getColumnIndexOrThrow(this, "name").let { i -> if (isNull(i)) null else getString(i) },
    visibility = getColumnIndexOrThrow(this, "visibility").let { i -> if (isNull(i)) null else getString(i) },
    ord = getColumnIndexOrThrow(this, "ord").let { i -> if (isNull(i)) null else getInt(i) },
    recipientId = getColumnIndexOrThrow(this, "recipientId").let { i -> if (isNull(i)) null else getLong(i) },
    requestType = getColumnIndexOrThrow(this, "requestType").let { i -> if (isNull(i)) null else getString(i) },
    label_ru = getColumnIndexOrThrow(this, "label_ru").let { i -> if (isNull(i)) null else getString(i) },
    label_uz = getColumnIndexOrThrow(this, "label_uz").let { i -> if (isNull(i)) null else getString(i) },
    label_en = getColumnIndexOrThrow(this, "label_en").let { i -> if (isNull(i)) null else getString(i) },
)

/**
 * The statement is kept after each call, so the same callable can run the query more than once.
 */
class ResponseFieldLiveCallable(private val dao: ResponseFieldDaoImpl, private val statement: RoomSQLiteQuery) : Callable<List<EntityResponseField>?> {
    override fun call(): List<EntityResponseField> {
        // Opens a cursor over the prepared statement on the DAO's database.
        val cursor = query(dao.database, statement, false, null)
        try {
            // The list is sized to the row count up front. With no rows the result is an empty
            // list, never null, even though the Callable's type argument is nullable.
            val result = ArrayList<EntityResponseField>(cursor.count)
            while (cursor.moveToNext()) result.add(cursor.toEntityResponseField())
            return result
        } finally {
            // Closed in finally, so an exception while reading a row does not leave the cursor
            // open.
            cursor.close()
        }
    }

    // The statement is released only when the callable is garbage-collected, which is why call
    // never releases it.
    protected fun finalize() {
        statement.release()
    }
}
