/*
 * Handles the cheque screen's download tap: the cheque is captured as a bitmap at once, then saved
 * in a coroutine tied to the fragment's view lifecycle, with a toast on success and any exception
 * logged.
 */
package uz.myid.android.sdk

import android.view.View
import android.widget.Toast
import androidx.core.view.drawToBitmap
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import uz.gallenex.legacy.tinkoff.presenter.screens.cheque.ChequeFragment

/** The Tinkoff cheque's download button: saves the cheque as drawn to the gallery. */
class FragmentViewCallback(private val fragment: ChequeFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        // Drawn before the coroutine starts, so the bitmap shows the cheque as it is at the tap;
        // drawToBitmap requires the root to be laid out.
        val bitmap = fragment.binding.root.drawToBitmap()
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            try {
                bitmap.saveScreenshot(view.context)
                Toast.makeText(view.context, "Saved", Toast.LENGTH_SHORT).show()
            } catch (e: Exception) {
                Logger3.e(e)
            }
        }
    }
}
