/*
 * Shows a yes/no dialog asking the user to update passport details each time it is invoked,
 * ignoring the Boolean argument, and passes OpenPassportUpdate to the dialog as its action. On the
 * first call it also subscribes the activity to the view model's passportUpdated and
 * passportUpdateError LiveData.
 */
package uz.myid.android.sdk

import androidx.lifecycle.Observer
import uz.anormobile.retail.R
import uz.gallenex.retail.ui.main.MainActivity

class PassportUpdatePrompt(private val activity: MainActivity) : (Boolean?) -> Unit {

    private var observersAdded = false

    override fun invoke(value: Boolean?) {
        val onUpdate = OpenPassportUpdate(activity)
        val title = activity.getString(R.string.update_your_passport_details)
        val message = activity.getString(R.string.to_use_app_without_restrictions_info)
        // A new dialog is shown on every call, under the fragment tag yesNo, with update and later
        // labels.
        YesNoDialog(
            title!!,
            message,
            onUpdate,
            R.string.updateLC,
            R.string.later,
            R.drawable.cross_mark
        ).show(activity.supportFragmentManager, "yesNo")
        // Observers are added only on the first call, so repeated invocations do not stack extra
        // observers on the same LiveData.
        if (!observersAdded) {
            observersAdded = true
            // Bound to the activity, so these observers are removed when its lifecycle is
            // destroyed.
            activity.viewModel.passportUpdated.observe(activity, Observer(PassportUpdatedObserver(activity)))
            activity.viewModel.passportUpdateError.observe(activity, Observer(PassportUpdateErrorObserver(activity)))
        }
    }
}
