/*
 * Shows the passport series button for every role except ROLE_NOT_CLIENT, and a null role also
 * counts as visible. For visible roles, the action button's enabled state follows the
 * CAN_CHANGE_PINFL flag and it gets a click listener. Otherwise it is disabled and not clickable.
 */
package uz.myid.android.sdk

import android.view.View

class PassportSeriesVisibilityAction(
    val owner: ProfileFragment
) : Function1<Any?, Unit> {

    override fun invoke(userRole: Any?) {
        val role = userRole as ClientProfile.ClientRole?
        val isVisible = role != ClientProfile.ClientRole.ROLE_NOT_CLIENT
        val binding = owner.binding

        binding.btnChangePassportSeries.visibility =
            if (isVisible) View.VISIBLE else View.GONE

        val changeButton = binding.actionButton

        if (isVisible) {
            changeButton.isEnabled = AppContainer.get().featureFlags().state(FeatureFlag.CAN_CHANGE_PINFL).enabled

            changeButton.setOnClickListener(ViewClickActions(owner, 29))
        } else {
            changeButton.isEnabled = false
            changeButton.isClickable = false
        }
    }
}
