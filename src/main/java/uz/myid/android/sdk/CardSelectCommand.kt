package uz.myid.android.sdk

import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.fragment.app.FragmentResultListener
import uz.gallenex.retail.ui.auth.fragments.seconddevice.SecondDeviceDialogResult

/**
 * A fragment result listener that stands for several screens' listeners; kind picks the screen.
 * Kind 5: a second-device sheet's result, which runs [first] on the primary button and [second]
 * on the secondary one.
 */
class CardSelectCommand(
    private val kind: Int,
    private val first: Any,
    private val second: Any,
) : FragmentResultListener {
    @Suppress("UNCHECKED_CAST")
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        when (kind) {
            5 -> when (BundleCompat.getParcelable(result, "second_device_dialog_result", SecondDeviceDialogResult::class.java)) {
                SecondDeviceDialogResult.PrimaryButtonClicked -> (first as () -> Unit)()
                SecondDeviceDialogResult.SecondaryButtonClicked -> (second as () -> Unit)()
                else -> Unit
            }
            else -> throw IllegalStateException("No result listener of kind $kind")
        }
    }
}
