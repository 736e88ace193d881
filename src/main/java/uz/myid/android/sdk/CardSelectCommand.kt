package uz.myid.android.sdk

import android.os.Bundle
import android.view.View
import androidx.core.os.BundleCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import dev.chrisbanes.insetter.OnApplyInsetsListener
import dev.chrisbanes.insetter.ViewState
import androidx.fragment.app.FragmentResultListener
import uz.gallenex.retail.ui.auth.fragments.seconddevice.SecondDeviceDialogResult

/**
 * A fragment result listener that stands for several screens' listeners; kind picks the screen.
 * Kind 5: a second-device sheet's result, which runs [first] on the primary button and [second]
 * on the secondary one.
 * Kind 4: the my-home create-group screen's insets listener: while the keyboard is open, the
 * screen's root is padded by the part of the keyboard above the navigation bar, so the list and
 * the buttons stay above it.
 */
class CardSelectCommand(
    private val kind: Int,
    private val first: Any,
    private val second: Any,
) : FragmentResultListener, OnApplyInsetsListener {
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

    override fun onApplyInsets(view: View, insets: WindowInsetsCompat, initialState: ViewState) {
        when (kind) {
            4 -> {
                val ime = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
                val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
                view.updatePadding(bottom = initialState.paddings.bottom + (ime - bars).coerceAtLeast(0))
            }
            else -> throw IllegalStateException("No insets listener of kind $kind")
        }
    }
}
