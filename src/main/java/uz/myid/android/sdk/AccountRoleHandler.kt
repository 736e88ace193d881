/*
 * Updates the user role from an account response, but only while the role is still the not-client
 * value. It triggers authentication, then maps the response's client type onto the matching role.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.MainActivity
import uz.gallenex.retail.ui.main.fragments.profile.model.AccountResponse

internal class AccountRoleHandler(val activity: MainActivity) : Function1<AccountResponse, Unit> {
    override fun invoke(response: AccountResponse) {
        if (activity.viewModel.userRoleLiveData.value == AppConstants.ClientRole.ROLE_NOT_CLIENT) {
            activity.viewModel.authenticate()
            // A client type matching none of the three constants leaves the role unchanged.
            if (response.clientType == AppConstants.ROLE_NOT_CLIENT) {
                activity.viewModel.userRoleLiveData.setValue(AppConstants.ClientRole.ROLE_NOT_CLIENT)
            } else if (response.clientType == AppConstants.ROLE_ONLINE_CLIENT) {
                activity.viewModel.userRoleLiveData.setValue(AppConstants.ClientRole.ROLE_ONLINE_CLIENT)
            } else if (response.clientType == AppConstants.ROLE_FULL_CLIENT) {
                activity.viewModel.userRoleLiveData.setValue(AppConstants.ClientRole.ROLE_FULL_CLIENT)
            }
        }
    }
}
