/*
 * Shows one second-device sheet inside a non-cancelable fragment and reports which of its two
 * buttons was pressed. The sheet type comes from a SecondDeviceDialogArgs parcel in the arguments.
 * A click sends PrimaryButtonClicked or SecondaryButtonClicked under the fragment's tag, then
 * dismisses the fragment unless the type is CLIENT_FACE_CHECK.
 */
package uz.gallenex.retail.ui.auth.fragments.seconddevice

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.compose.runtime.Composable
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import uz.myid.android.sdk.BaseDiFragment
import androidx.compose.material3.MaterialTheme as LightTheme
import uz.myid.android.sdk.SecondDeviceDialog

class SecondDeviceDialogFragment : BaseDiFragment() {
    /**
     * Read on first composition, and throws if the arguments hold no SecondDeviceDialogArgs.
     */
    private val dialogTypeDelegate = lazy(LazyThreadSafetyMode.NONE) {
        (arguments?.secondDeviceDialogArgs() ?: throw IllegalArgumentException("Required value was null.")).type
    }

    init {
        // Back presses and outside taps can't close it, so it leaves only through a button.
        isCancelable = false
    }

    /** Stores [args] under their class name, where the sheet reads them. */
    fun setParcelableArgument(args: Parcelable?) {
        // Keyed by the runtime class name, which is the key secondDeviceDialogArgs reads; a null
        // argument clears the arguments.
        arguments = args?.let { bundleOf(it::class.java.name to it) }
    }

    @Composable
    override fun Content() {
        LightTheme {
            SecondDeviceDialog(
                secondDeviceDialogType = dialogTypeDelegate.value,
                onPrimaryButtonClick = { sendResultAndDismiss(this@SecondDeviceDialogFragment, SecondDeviceDialogResult.PrimaryButtonClicked) },
                onSecondaryButtonClick = { sendResultAndDismiss(this@SecondDeviceDialogFragment, SecondDeviceDialogResult.SecondaryButtonClicked) }
            )
        }
    }

    companion object {
        fun sendResultAndDismiss(dialog: SecondDeviceDialogFragment, result: SecondDeviceDialogResult) {
            dialog.tag?.let { targetTag ->
                dialog.setFragmentResult(targetTag, bundleOf("second_device_dialog_result" to result))
            }

            // A CLIENT_FACE_CHECK sheet stays open after reporting its result.
            if (dialog.dialogTypeDelegate.value != SecondDeviceDialogType.CLIENT_FACE_CHECK) {
                dialog.dismiss()
            }
        }
    }
}

private fun Bundle.secondDeviceDialogArgs(): SecondDeviceDialogArgs? =
    if (Build.VERSION.SDK_INT >= 33) {
        getParcelable(SecondDeviceDialogArgs::class.java.name, SecondDeviceDialogArgs::class.java)
    } else {
        @Suppress("DEPRECATION")
        getParcelable(SecondDeviceDialogArgs::class.java.name)
    }
