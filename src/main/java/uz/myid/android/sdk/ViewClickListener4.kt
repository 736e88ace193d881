/*
 * Forwards any click on a view to the fragment's view model.
 */
package uz.myid.android.sdk

import android.view.View

class ViewClickListener4(private val fragment: MerchantPayFragment) : (View) -> Unit {
    override fun invoke(it: View) {
        fragment.viewModel.onViewClicked()
    }
}
