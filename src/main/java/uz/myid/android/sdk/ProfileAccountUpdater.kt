/*
 * Applies an account response to the main menu fragment by showing the account name and loading
 * the profile image.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.fragments.profile.model.AccountResponse

internal class ProfileAccountUpdater(
    private val fragment: MainMenuFragment,
) : (AccountResponse) -> Unit {
    override fun invoke(response: AccountResponse) {
        // Without a name nothing is updated, not even the image, even when imageUrl is present.
        if (response.additionalInfo.name != null) {
            fragment.binding.tvNameSurname.text = response.additionalInfo.name
            response.imageUrl?.let(fragment::loadProfileImage)
        }
    }
}
