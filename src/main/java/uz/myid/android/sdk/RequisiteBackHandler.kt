/*
 * When invoked with a view, it ignores the view and asks the fragment's activity to handle a back
 * press.
 */
package uz.myid.android.sdk

import android.view.View

import uz.gallenex.retail.ui.main.fragments.payments.requisite.sub.RequisitePayFragment2

class RequisiteBackHandler(private val fragment: RequisitePayFragment2) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.requireActivity().onBackPressed()
    }
}
