/*
 * Three Room adapters turn an EntityRecipientValue into recipient_value statements. The inserter
 * binds all nine columns, and the deleter binds only the id. The updater binds the same nine
 * columns and then the id again for its WHERE clause. Room's base adapters prepare the SQL from
 * createQuery and call bind for each entity before executing it. Placeholders are numbered from 1
 * and must match the column order in the SQL.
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
import uz.gallenex.retail.database.model.EntityRecipientValue

// Room's adapters of recipient_value, as its generated DAO code builds them.

class RecipientValueInserter(database: RoomDatabase) : EntityInsertionAdapter<EntityRecipientValue>(database) {
    /**
     * `nullif(?, 0)` stores an id of 0 as NULL for the key. A non-zero id that matches an existing
     * row replaces that row, because of OR REPLACE.
     */
    override fun createQuery(): String =
        "INSERT OR REPLACE INTO `recipient_value` (`id`,`fieldId`,`value`,`amount`,`filterBy`,`ord`,`name_en`,`name_uz`,`name_ru`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)"

    override fun bind(statement: SupportSQLiteStatement, entity: EntityRecipientValue) {
        // The id is a plain long and is always bound. The 0 case is left to nullif in the SQL.
        statement.bindLong(1, entity.id)
        val _fieldId = entity.fieldId
        // Nullable fields bind SQL NULL instead of skipping their index, so all nine placeholders
        // get a value for every entity.
        if (_fieldId == null) statement.bindNull(2) else statement.bindLong(2, _fieldId)
        val _value = entity.value
        if (_value == null) statement.bindNull(3) else statement.bindString(3, _value)
        val _amount = entity.amount
        if (_amount == null) statement.bindNull(4) else statement.bindLong(4, _amount)
        val _filterBy = entity.filterBy
        if (_filterBy == null) statement.bindNull(5) else statement.bindString(5, _filterBy)
        val _ord = entity.ord
        // `ord` is an Int widened with toLong, because the statement binds integers only as 64-bit
        // values.
        if (_ord == null) statement.bindNull(6) else statement.bindLong(6, _ord.toLong())
        val _name_en = entity.name_en
        if (_name_en == null) statement.bindNull(7) else statement.bindString(7, _name_en)
        val _name_uz = entity.name_uz
        if (_name_uz == null) statement.bindNull(8) else statement.bindString(8, _name_uz)
        val _name_ru = entity.name_ru
        if (_name_ru == null) statement.bindNull(9) else statement.bindString(9, _name_ru)
    }
}

class RecipientValueDeleter(database: RoomDatabase) : EntityDeletionOrUpdateAdapter<EntityRecipientValue>(database) {
    /**
     * Rows are matched by id alone, and the entity's other fields play no part.
     */
    override fun createQuery(): String = "DELETE FROM `recipient_value` WHERE `id` = ?"

    override fun bind(statement: SupportSQLiteStatement, entity: EntityRecipientValue) {
        statement.bindLong(1, entity.id)
    }
}

class RecipientValueUpdater(database: RoomDatabase) : EntityDeletionOrUpdateAdapter<EntityRecipientValue>(database) {
    /**
     * The id appears twice: placeholder 1 sets the column and placeholder 10 selects the row. OR
     * ABORT stops this statement on a constraint violation.
     */
    override fun createQuery(): String =
        "UPDATE OR ABORT `recipient_value` SET `id` = ?,`fieldId` = ?,`value` = ?,`amount` = ?,`filterBy` = ?,`ord` = ?,`name_en` = ?,`name_uz` = ?,`name_ru` = ? WHERE `id` = ?"

    override fun bind(statement: SupportSQLiteStatement, entity: EntityRecipientValue) {
        statement.bindLong(1, entity.id)
        val _fieldId = entity.fieldId
        if (_fieldId == null) statement.bindNull(2) else statement.bindLong(2, _fieldId)
        val _value = entity.value
        if (_value == null) statement.bindNull(3) else statement.bindString(3, _value)
        val _amount = entity.amount
        if (_amount == null) statement.bindNull(4) else statement.bindLong(4, _amount)
        val _filterBy = entity.filterBy
        if (_filterBy == null) statement.bindNull(5) else statement.bindString(5, _filterBy)
        val _ord = entity.ord
        if (_ord == null) statement.bindNull(6) else statement.bindLong(6, _ord.toLong())
        val _name_en = entity.name_en
        if (_name_en == null) statement.bindNull(7) else statement.bindString(7, _name_en)
        val _name_uz = entity.name_uz
        if (_name_uz == null) statement.bindNull(8) else statement.bindString(8, _name_uz)
        val _name_ru = entity.name_ru
        if (_name_ru == null) statement.bindNull(9) else statement.bindString(9, _name_ru)
        // Binding the same id for the WHERE clause keeps the key as it was. For example, an entity
        // with id 7 updates row 7 and writes 7 back into its id.
        statement.bindLong(10, entity.id)
    }
}
