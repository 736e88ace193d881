/*
 * Builds the SQL that inserts, updates, deletes and clears user_profile rows, and reads one row
 * back by phone number. Each adapter's createQuery gives SQL with positional placeholders, and its
 * bind fills them from a UserProfile in column order. Cursor.toUserProfile maps a row back to a
 * UserProfile by column name. The by-phone callable runs its prepared query on the repository's
 * database and releases that query when the callable is finalized.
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
import uz.gallenex.retail.database.model.UserProfile

// Room's adapters and queries of user_profile, as its generated DAO code builds them.

class UserProfileInsertAdapter(database: RoomDatabase) : EntityInsertionAdapter<UserProfile>(database) {
    /**
     * With OR REPLACE, a row that clashes with an existing one on a unique or primary key replaces
     * it instead of failing the insert.
     */
    override fun createQuery(): String =
        "INSERT OR REPLACE INTO `user_profile` (`phone_number`,`first_name`,`last_name`,`middle_name`,`passport_series`,`passport_number`,`birth_date`,`pinfl`,`trans_id`) VALUES (?,?,?,?,?,?,?,?,?)"

    /**
     * Placeholders are 1-based and follow the column list's order, so a change to that list must
     * be matched here.
     */
    override fun bind(statement: SupportSQLiteStatement, entity: UserProfile) {
        statement.bindString(1, entity.phoneNumber)
        statement.bindString(2, entity.firstName)
        statement.bindString(3, entity.lastName)
        val _middleName = entity.middleName
        // middle_name is the only nullable field, so it binds SQL NULL when absent; every other
        // field is bound as a string.
        if (_middleName == null) statement.bindNull(4) else statement.bindString(4, _middleName)
        statement.bindString(5, entity.passportSeries)
        statement.bindString(6, entity.passportNumber)
        statement.bindString(7, entity.birthDate)
        statement.bindString(8, entity.pinfl)
        statement.bindString(9, entity.transId)
    }
}

class UserProfileDeleteAdapter(database: RoomDatabase) : EntityDeletionOrUpdateAdapter<UserProfile>(database) {
    /**
     * Only phone_number is bound, so rows are matched for deletion by phone number alone.
     */
    override fun createQuery(): String = "DELETE FROM `user_profile` WHERE `phone_number` = ?"

    override fun bind(statement: SupportSQLiteStatement, entity: UserProfile) {
        statement.bindString(1, entity.phoneNumber)
    }
}

class UserProfileUpdateAdapter(database: RoomDatabase) : EntityDeletionOrUpdateAdapter<UserProfile>(database) {
    /**
     * With OR ABORT, a constraint violation stops this statement and undoes its changes.
     */
    override fun createQuery(): String =
        "UPDATE OR ABORT `user_profile` SET `phone_number` = ?,`first_name` = ?,`last_name` = ?,`middle_name` = ?,`passport_series` = ?,`passport_number` = ?,`birth_date` = ?,`pinfl` = ?,`trans_id` = ? WHERE `phone_number` = ?"

    override fun bind(statement: SupportSQLiteStatement, entity: UserProfile) {
        statement.bindString(1, entity.phoneNumber)
        statement.bindString(2, entity.firstName)
        statement.bindString(3, entity.lastName)
        val _middleName = entity.middleName
        if (_middleName == null) statement.bindNull(4) else statement.bindString(4, _middleName)
        statement.bindString(5, entity.passportSeries)
        statement.bindString(6, entity.passportNumber)
        statement.bindString(7, entity.birthDate)
        statement.bindString(8, entity.pinfl)
        statement.bindString(9, entity.transId)
        // Placeholder 10 is the WHERE key and takes the same phoneNumber as placeholder 1, so this
        // adapter finds the row by its current phone number and cannot change that number.
        statement.bindString(10, entity.phoneNumber)
    }
}

/** Reads the cursor's current row of user_profile; the query selects every column. */
fun Cursor.toUserProfile(): UserProfile = UserProfile(
    phoneNumber = getColumnIndexOrThrow(this, "phone_number").let { i -> getString(i) },
    firstName = getColumnIndexOrThrow(this, "first_name").let { i -> getString(i) },
    lastName = getColumnIndexOrThrow(this, "last_name").let { i -> getString(i) },
    middleName = getColumnIndexOrThrow(this, "middle_name").let { i -> if (isNull(i)) null else getString(i) },
    passportSeries = getColumnIndexOrThrow(this, "passport_series").let { i -> getString(i) },
    passportNumber = getColumnIndexOrThrow(this, "passport_number").let { i -> getString(i) },
    birthDate = getColumnIndexOrThrow(this, "birth_date").let { i -> getString(i) },
    pinfl = getColumnIndexOrThrow(this, "pinfl").let { i -> getString(i) },
    transId = getColumnIndexOrThrow(this, "trans_id").let { i -> getString(i) },
)

class UserProfileClearStatement(database: RoomDatabase) : SharedSQLiteStatement(database) {
    // Removes every row of the table; as a shared statement it is compiled once and reused.
    override fun createQuery(): String = "DELETE FROM user_profile"
}

class UserProfileByPhoneCallable(private val dao: UserProfileRepositoryImpl, private val statement: RoomSQLiteQuery) : Callable<UserProfile?> {
    override fun call(): UserProfile? {
        val cursor = query(dao.database, statement, false, null)
        try {
            // Only the first row is read, and an empty result gives null; the cursor is closed in
            // finally even when mapping throws, for example on a missing column.
            return if (cursor.moveToFirst()) cursor.toUserProfile() else null
        } finally {
            cursor.close()
        }
    }

    /**
     * The query is released only when the callable is garbage-collected, so it must not be called
     * after that.
     */
    protected fun finalize() {
        statement.release()
    }
}
