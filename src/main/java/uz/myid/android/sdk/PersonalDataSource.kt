package uz.myid.android.sdk

import uz.gallenex.common.account.manager.data.model.PersonalData

/**
 * Gives the signed-in user's personal data, or null when it is not all stored.
 */
interface PersonalDataSource {
    fun getPersonalData(): PersonalData?
}
