/*
 * Backs UserProfileRepository with the Room database. Construction builds the insert, delete and
 * update adapters and the clear statement. runInTransaction wraps a block in a database
 * transaction, and the phone lookup returns a Flow that re-queries when user_profile changes.
 */
package uz.myid.android.sdk

import androidx.room.RoomSQLiteQuery
import uz.gallenex.retail.database.model.UserProfile
import kotlinx.coroutines.flow.Flow
import java.util.concurrent.Callable
import androidx.room.CoroutinesRoom
import androidx.annotation.NonNull

import uz.gallenex.retail.database.AnorDatabase

/**
 * Implementation of the [UserProfileRepository] interface.
 */
class UserProfileRepositoryImpl(
    @NonNull val database: AnorDatabase
) : UserProfileRepository {

    val userProfileDao: UserProfileClearStatement

    init {
        UserProfileInsertAdapter(database)
        UserProfileDeleteAdapter(database)
        UserProfileUpdateAdapter(database)
        userProfileDao = UserProfileClearStatement(database)
    }

    override fun <R> runInTransaction(block: (UserProfileRepository) -> R): R {
        // The block receives this repository, so the calls it makes run inside the same
        // transaction.
        return database.runInTransaction(Callable { block(this) })
    }

    override fun findUserProfileByPhone(phoneNumber: String): Flow<UserProfile?> {
        // Acquires one argument slot so that bindString at index 1 fills the single placeholder.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM user_profile WHERE phone_number = ?", 1)
        query.bindString(1, phoneNumber)
        val tables = arrayOf("user_profile")
        val callable = UserProfileByPhoneCallable(this, query)
        // false runs the query outside a transaction. Listing user_profile makes the flow re-run
        // whenever that table changes.
        return CoroutinesRoom.createFlow(database, false, tables, callable)
    }
}
