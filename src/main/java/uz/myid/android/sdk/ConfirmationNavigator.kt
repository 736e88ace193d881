package uz.myid.android.sdk

import androidx.fragment.app.f
import uz.gallenex.feature.astrasend.receiving.confirmation.args.AstraSendReceivingConfirmationArgs

/**
 * Navigation callbacks keyed to the calling fragment, whose type is f.
 */
interface ConfirmationNavigator {
    /**
     * Returns a loader of NavResult bound to that fragment.
     */
    fun observeResult(fragment: f): ResultLoader<NavResult>

    fun showSheet(fragment: f)

    fun openConfirmation(args: AstraSendReceivingConfirmationArgs)

    fun showMessage(message: String)

    fun dismiss(fragment: f)
}
