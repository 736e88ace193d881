package uz.myid.android.sdk

import androidx.fragment.app.FragmentActivity
import uz.gallenex.feature.astrasend.receiving.confirmation.args.AstraSendReceivingConfirmationArgs

/**
 * Navigation callbacks keyed to the calling fragment, whose type is FragmentActivity.
 */
interface ConfirmationNavigator {
    /**
     * Returns a loader of NavResult bound to that fragment.
     */
    fun observeResult(fragment: FragmentActivity): ResultLoader<NavResult>

    fun showSheet(fragment: FragmentActivity)

    fun openConfirmation(args: AstraSendReceivingConfirmationArgs)

    fun showMessage(message: String)

    fun dismiss(fragment: FragmentActivity)
}
