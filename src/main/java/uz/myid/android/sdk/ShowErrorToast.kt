/*
 * Shows an error's message as a long toast, using the scanner fragment's context; requireContext
 * throws if the fragment is not attached.
 */
package uz.myid.android.sdk

import android.widget.Toast

internal class ShowErrorToast(private val fragment: ScannerFragment) : Function1<Throwable, Unit> {
    override fun invoke(error: Throwable) {
        Toast.makeText(
            fragment.requireContext(),
            error.message,
            Toast.LENGTH_LONG
        ).show()
    }
}
