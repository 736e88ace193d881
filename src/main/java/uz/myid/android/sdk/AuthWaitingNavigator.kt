/*
 * Declares the screen actions an auth-waiting flow calls on the host: observing navigation results
 * for an activity, showing or hiding a dialog, going back, showing errors and opening the screen.
 */
package uz.myid.android.sdk

import androidx.fragment.app.FragmentActivity
import uz.gallenex.feature.auth.waiting.ui.args.AuthWaitingUiArgs

public interface AuthWaitingNavigator {
    public fun observeResults(activity: FragmentActivity): ResultLoader<NavResult>

    public fun showDialog(activity: FragmentActivity, message: String)

    public fun hideDialog(activity: FragmentActivity)

    public fun onBackPressed()

    public fun showError(message: String?)

    public fun openScreen(args: AuthWaitingUiArgs)
}
