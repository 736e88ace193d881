/*
 * Click handler that turns any click into a back press on the fragment's activity.
 */
package uz.myid.android.sdk

import android.view.View

class OnBackClickListener(private val fragment: PaymentByRequisiteFragment) : (View) -> Unit {
    override fun invoke(it: View) {
        fragment.requireActivity().onBackPressed()
    }
}
