/*
 * Closes the credits activity, first posting a microloan-approved event with the activity's
 * application id when the shown message is the approval string.
 */
package uz.myid.android.sdk

import androidx.annotation.StringRes
import uz.gallenex.retail.ui.credit.CreditsActivity
import uz.anormobile.retail.R

class CreditsCloseAction(
    @StringRes private val resId: Int,
    private val activity: CreditsActivity
): () -> Unit {

    override fun invoke() {
        if (resId == R.string.the_application_for_microloan_has_been_approved) {
            AppProvider.get().eventBus().post(MicroloanApprovedEvent(activity.applicationId))
        }
        activity.finish()
    }
}
