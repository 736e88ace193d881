/*
 * Reads passport birthdate, full name and phone number from shared preferences and assembles a
 * PersonalData, using an in-memory store by default.
 */
package uz.myid.android.sdk

import android.content.SharedPreferences
import uz.gallenex.common.account.manager.data.model.PersonalData

class PersonalDataStorage(
    private val sharedPreferences: SharedPreferences = InMemorySharedPreferences(),
) : PersonalDataSource {

    /**
     * A missing key, or a birthdate that parseLocalDate returns null for, fails requireNotNull
     * inside runCatching, so the whole result is null and never partial data.
     */
    override fun getPersonalData(): PersonalData? {
        return runCatching {
            PersonalData(
                birthdate = requireNotNull(
                    parseLocalDate(sharedPreferences.getString("PASSPORT_BIRTH", null),
                        PatternFormatter.DatePattern)
                ),
                fullName = requireNotNull(sharedPreferences.getString("PASSPORT_NAME_FAMILY", null)),
                phoneNumber = requireNotNull(sharedPreferences.getString("AUTH_PHONE_NUMBER", null)),
            )
        }.getOrNull()
    }
}
