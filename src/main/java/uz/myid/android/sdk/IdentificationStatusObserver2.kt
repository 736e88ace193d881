/*
 * Updates the main menu's identification card whenever the client role changes. The role only sets
 * the card's look. The current identification status in the view model decides whether anything is
 * touched at all, so a role arriving while the status is WAITING leaves the card as it is.
 */
package uz.myid.android.sdk

import android.view.View
import uz.gallenex.retail.ui.main.model.IdentificationStatus
import uz.anormobile.retail.R

internal class IdentificationStatusObserver2(
    private val fragment: MainMenuFragment) : Function1<AppConstants.ClientRole?, Unit> {

    override fun invoke(it: AppConstants.ClientRole?) {
        // The status is read from the view model at call time, not passed in, so the same role can
        // give different results depending on when it arrives.
        when (fragment.mainViewModel.identificationStatus.value) {
            IdentificationStatus.WAITING -> Unit
            else -> {
                // These three updates run for every non-waiting status, even when the role is null
                // or unmatched; in that case the role-specific views keep whatever they showed
                // before.
                fragment.binding.profileCard.isClickable = true
                fragment.binding.identificationProgress.visibility = View.GONE
                fragment.binding.identificationContainer.visibility = View.VISIBLE
                when (it) {
                    // An unidentified client gets a red background, red icon and red subtitle, and
                    // both identification buttons are shown so the user can start either route.
                    AppConstants.ClientRole.ROLE_NOT_CLIENT -> {
                        fragment.binding.profileCard.setBackgroundResource(R.drawable.bc_prof_not_identified)
                        fragment.binding.identificationTitle.text = fragment.getString(R.string.not_identified_user)
                        fragment.binding.identificationIcon.setImageResource(R.drawable.icon_person_red)
                        fragment.binding.identificationSubtitle.setTextColor(
                            ResourceColors.getColor(fragment.resources, R.color.red)
                        )
                        fragment.binding.identifyButton.visibility = View.VISIBLE
                        fragment.binding.buttonRemoteIden.visibility = View.VISIBLE
                    }
                    // A remote-identified client looks like a fully identified one and has both
                    // buttons hidden; only the title string differs.
                    AppConstants.ClientRole.ROLE_ONLINE_CLIENT -> {
                        fragment.binding.profileCard.setBackgroundResource(R.drawable.bc_prof_identified)
                        fragment.binding.identificationTitle.text = fragment.getString(R.string.remote_identified_user)
                        fragment.binding.identificationIcon.setImageResource(R.drawable.icon_person)
                        fragment.binding.identificationSubtitle.setTextColor(
                            ResourceColors.getColor(fragment.resources, R.color.textColorSecondary)
                        )
                        fragment.binding.identifyButton.visibility = View.GONE
                        fragment.binding.buttonRemoteIden.visibility = View.GONE
                    }
                    // Same visuals as the online role, with the full identification title.
                    AppConstants.ClientRole.ROLE_FULL_CLIENT -> {
                        fragment.binding.profileCard.setBackgroundResource(R.drawable.bc_prof_identified)
                        fragment.binding.identificationTitle.text = fragment.getString(R.string.identified_user)
                        fragment.binding.identificationIcon.setImageResource(R.drawable.icon_person)
                        fragment.binding.identificationSubtitle.setTextColor(
                            ResourceColors.getColor(fragment.resources, R.color.textColorSecondary)
                        )
                        fragment.binding.identifyButton.visibility = View.GONE
                        fragment.binding.buttonRemoteIden.visibility = View.GONE
                    }
                    else -> Unit
                }
            }
        }
    }
}
