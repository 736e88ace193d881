/*
 * Shows the scanner's loading view for true and removes it from layout for false; a null argument
 * throws.
 */
package uz.myid.android.sdk

import android.view.View

class LoadingVisibilityHandler2(
    private val fragment: ScannerFragment,
) : Function1<Boolean?, Unit> {
    override fun invoke(p1: Boolean?) {
        fragment.requireBinding().viewLoading.visibility =
            when (p1!!) {
                true -> View.VISIBLE
                false -> View.GONE
            }
    }
}
