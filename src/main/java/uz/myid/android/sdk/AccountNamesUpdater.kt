/*
 * Works as a one-argument callback on an account response, writing its name parts into references
 * that the caller owns.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.fragments.profile.model.AccountResponse

/** Copies the name parts of the account into the given references. */
class AccountNamesUpdater(
    private val firstNameRef: MutableRef<String>,
    private val familyRef: MutableRef<String>,
    private val patronymicRef: MutableRef<String>
) : Function1<AccountResponse, Unit> {
    override fun invoke(response: AccountResponse) {
        firstNameRef.value = response.additionalInfo.firstName
        familyRef.value = response.additionalInfo.family
        // A null patronymic is stored as an empty string. First name and family are written as
        // they come.
        patronymicRef.value = response.additionalInfo.patronymic.orEmpty()
    }
}
