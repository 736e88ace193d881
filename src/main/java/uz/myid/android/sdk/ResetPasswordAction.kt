/*
 * A no-argument callback that asks owner's viewModel to reset the password using the stored phone
 * number and both typed passwords, then sets owner's isLoading.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.auth.model.ResetPasswordRequest

class ResetPasswordAction(private val owner: CodeWordFragment) : Function0<Unit> {

    override fun invoke() {
        owner.viewModel.resetPassword(
            owner.requireContext(),
            ResetPasswordRequest(owner.authViewModel.getPhoneNumber(),
                owner.getNewPassword(), owner.getConfirmPassword())
        )
        owner.isLoading.set(true)
    }
}
