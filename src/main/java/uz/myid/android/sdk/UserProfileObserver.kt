package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.fragments.profile.model.AccountResponse

/**
 * The signed-in user's profile: its id is the user id the home's analytics events carry, and it
 * tells whether the user is a bank client.
 */
class UserProfileObserver(private val fragment: HomeFragment) : (AccountResponse) -> Unit {
    override fun invoke(account: AccountResponse) {
        fragment.analyticsUserId = account.userId.toString()
        fragment.isClientUser = account.isClient
    }
}
