/*
 * Starts the cheque share coroutine in the fragment's view lifecycle scope, so it is cancelled
 * with the view. It then shows a short Share toast without waiting for the coroutine.
 */
package uz.myid.android.sdk

import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import uz.gallenex.legacy.tinkoff.presenter.screens.cheque.ChequeFragment

class ShareClickListener(private val fragment: ChequeFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.viewLifecycleOwner.lifecycleScope.launch(block = ChequeShareContinuation(fragment))

        Toast.makeText(view.context, "Share", Toast.LENGTH_SHORT).show()
    }
}
