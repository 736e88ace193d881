package uz.myid.android.sdk

import kotlinx.coroutines.flow.Flow
import uz.gallenex.retail.database.model.UserProfile

/**
 * The signed-in user's profile (table user_profile), kept by phone number.
 */
interface UserProfileRepository {
    fun <R> runInTransaction(block: (UserProfileRepository) -> R): R

    fun findUserProfileByPhone(phoneNumber: String): Flow<UserProfile?>
}
