/*
 * Maps EntityRecipientGroup objects to and from rows of the recipient_groups table. The insertion
 * adapter adds or replaces a group, the deletion adapter removes one by id, and the update adapter
 * rewrites all eight columns of the row with a matching id. RecipientGroupsQueryCallable runs a
 * prepared query and turns each row into a group with Cursor.toEntityRecipientGroup.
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
import uz.gallenex.retail.database.model.EntityRecipientGroup

// Room's adapters and query of recipient_groups, as its generated DAO code builds them.

class RecipientGroupInsertAdapter(database: RoomDatabase) : EntityInsertionAdapter<EntityRecipientGroup>(database) {
    /**
     * The eight placeholders are bound by position. A row that breaks a uniqueness constraint
     * replaces the existing one rather than being rejected.
     */
    override fun createQuery(): String =
        "INSERT OR REPLACE INTO `recipient_groups` (`id`,`logo`,`ord`,`parentId`,`parentShortName`,`name_en`,`name_uz`,`name_ru`) VALUES (?,?,?,?,?,?,?,?)"

    /**
     * Only id is non-null; every other property binds SQL NULL when it is null.
     */
    override fun bind(statement: SupportSQLiteStatement, entity: EntityRecipientGroup) {
        statement.bindLong(1, entity.id)
        val _logo = entity.logo
        if (_logo == null) statement.bindNull(2) else statement.bindString(2, _logo)
        val _ord = entity.ord
        // ord and parentId are already Longs, so they bind without widening. A null in either
        // stays NULL and reads back as null through getLong's null check.
        if (_ord == null) statement.bindNull(3) else statement.bindLong(3, _ord)
        val _parentId = entity.parentId
        if (_parentId == null) statement.bindNull(4) else statement.bindLong(4, _parentId)
        val _parentShortName = entity.parentShortName
        if (_parentShortName == null) statement.bindNull(5) else statement.bindString(5, _parentShortName)
        val _name_en = entity.name_en
        if (_name_en == null) statement.bindNull(6) else statement.bindString(6, _name_en)
        val _name_uz = entity.name_uz
        if (_name_uz == null) statement.bindNull(7) else statement.bindString(7, _name_uz)
        val _name_ru = entity.name_ru
        if (_name_ru == null) statement.bindNull(8) else statement.bindString(8, _name_ru)
    }
}

class RecipientGroupDeleteAdapter(database: RoomDatabase) : EntityDeletionOrUpdateAdapter<EntityRecipientGroup>(database) {
    /**
     * Only id is bound; the rest of the entity is ignored.
     */
    override fun createQuery(): String = "DELETE FROM `recipient_groups` WHERE `id` = ?"

    override fun bind(statement: SupportSQLiteStatement, entity: EntityRecipientGroup) {
        statement.bindLong(1, entity.id)
    }
}

class RecipientGroupUpdateAdapter(database: RoomDatabase) : EntityDeletionOrUpdateAdapter<EntityRecipientGroup>(database) {
    /**
     * OR ABORT means a constraint violation stops the statement and undoes its change. Column id
     * is both set and matched, giving nine placeholders.
     */
    override fun createQuery(): String =
        "UPDATE OR ABORT `recipient_groups` SET `id` = ?,`logo` = ?,`ord` = ?,`parentId` = ?,`parentShortName` = ?,`name_en` = ?,`name_uz` = ?,`name_ru` = ? WHERE `id` = ?"

    /**
     * Positions 1 to 8 repeat the insertion binding, so a change to the column list must be made
     * in both adapters.
     */
    override fun bind(statement: SupportSQLiteStatement, entity: EntityRecipientGroup) {
        statement.bindLong(1, entity.id)
        val _logo = entity.logo
        if (_logo == null) statement.bindNull(2) else statement.bindString(2, _logo)
        val _ord = entity.ord
        if (_ord == null) statement.bindNull(3) else statement.bindLong(3, _ord)
        val _parentId = entity.parentId
        if (_parentId == null) statement.bindNull(4) else statement.bindLong(4, _parentId)
        val _parentShortName = entity.parentShortName
        if (_parentShortName == null) statement.bindNull(5) else statement.bindString(5, _parentShortName)
        val _name_en = entity.name_en
        if (_name_en == null) statement.bindNull(6) else statement.bindString(6, _name_en)
        val _name_uz = entity.name_uz
        if (_name_uz == null) statement.bindNull(7) else statement.bindString(7, _name_uz)
        val _name_ru = entity.name_ru
        if (_name_ru == null) statement.bindNull(8) else statement.bindString(8, _name_ru)
        // Position 9 is the WHERE id. Because it equals the id set at position 1, the matched row
        // keeps its id.
        statement.bindLong(9, entity.id)
    }
}

/** Reads the cursor's current row of recipient_groups; the query selects every column. */
fun Cursor.toEntityRecipientGroup(): EntityRecipientGroup = EntityRecipientGroup(
    id = getColumnIndexOrThrow(this, "id").let { i -> getLong(i) },
    logo = getColumnIndexOrThrow(this, "logo").let { i -> if (isNull(i)) null else getString(i) },
    ord = getColumnIndexOrThrow(this, "ord").let { i -> if (isNull(i)) null else getLong(i) },
    parentId = getColumnIndexOrThrow(this, "parentId").let { i -> if (isNull(i)) null else getLong(i) },
    parentShortName = getColumnIndexOrThrow(this, "parentShortName").let { i -> if (isNull(i)) null else getString(i) },
    name_en = getColumnIndexOrThrow(this, "name_en").let { i -> if (isNull(i)) null else getString(i) },
    name_uz = getColumnIndexOrThrow(this, "name_uz").let { i -> if (isNull(i)) null else getString(i) },
    name_ru = getColumnIndexOrThrow(this, "name_ru").let { i -> if (isNull(i)) null else getString(i) },
)

class RecipientGroupsQueryCallable(private val dao: RecipientGroupDaoImpl, private val statement: RoomSQLiteQuery) : Callable<ArrayList<EntityRecipientGroup>> {
    override fun call(): ArrayList<EntityRecipientGroup> {
        // The finally block closes the cursor even if a row fails to map, for example when
        // getColumnIndexOrThrow finds a column missing.
        val cursor = query(dao.database, statement, false, null)
        try {
            // Returns all rows in cursor order as an ArrayList sized to the row count; it is empty
            // when the query matches nothing.
            val result = ArrayList<EntityRecipientGroup>(cursor.count)
            while (cursor.moveToNext()) result.add(cursor.toEntityRecipientGroup())
            return result
        } finally {
            cursor.close()
        }
    }

    // The query is released only at finalization, so call may run several times on the same bound
    // query.
    protected fun finalize() {
        statement.release()
    }
}
