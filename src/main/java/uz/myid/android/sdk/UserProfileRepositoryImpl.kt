package uz.myid.android.sdk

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
        // These adapters are built but not kept.
        UserProfileInsertAdapter(database)
        UserProfileDeleteAdapter(database)
        UserProfileUpdateAdapter(database)
        userProfileDao = UserProfileClearStatement(database)
    }

    override fun <R> runInTransaction(block: TransactionBlock<UserProfileRepository, R>): R {
        val callable = TransactionCallable(this)
        // The block runs inside a database transaction and receives this repository.
        return CancellationUtils.execute(database, callable, block)
    }

    override fun findUserProfileByPhone(phoneNumber: String): WalletFlow<UserProfileRepository?> {
        // The query takes one argument, the phone number, bound at index 1.
        val query = RoomSqlQuery.acquire(1, "SELECT * FROM user_profile WHERE phone_number = ?")
        query.bindString(1, phoneNumber)
        // The flow emits again whenever the user_profile table changes.
        val tables = arrayOf("user_profile")
        val callable = UserProfileByPhoneCallable(this, query)
        return CancellationUtils.createFlow(database, false, tables, callable)
    }
}
